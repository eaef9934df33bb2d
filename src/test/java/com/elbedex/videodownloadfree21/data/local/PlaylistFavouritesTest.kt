package com.elbedex.videodownloadfree21.data.local

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.elbedex.videodownloadfree21.core.myfile.MyFilesTests
import com.elbedex.videodownloadfree21.core.myfile.audio.AllAudioViewModel
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity
import com.elbedex.videodownloadfree21.core.myfile.video.AllVideosViewModel
import com.elbedex.videodownloadfree21.utils.playlist.PlaylistUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlaylistFavouritesTest {
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun video(path: String) = VideoEntity().apply { setPath(path) }
    private fun audio(path: String) = AudioEntity("", "", "", path, "", "", "", 0)

    @Test
    fun aVideoAndAnAudioMarkedFavouriteAreReadBackAsFavourites() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val db = MyFilesTests.favourites()

        AllVideosViewModel().updateFavorite(activity, video("/sdcard/Movies/a.mp4"))
        AllAudioViewModel().updateFavorite(activity, audio("/sdcard/Music/b.mp3"))
        waitFor { runBlocking {
            db.videoPlaylistDAO().getAllVideoPlaylists()[0].listVideo.size == 1 &&
                db.audioPlaylistDAO().getAllAudioPlaylists()[0].listAudio.size == 1
        } }

        val videos = arrayListOf(video("/sdcard/Movies/a.mp4"), video("/sdcard/Movies/c.mp4"))
        val audios = arrayListOf(audio("/sdcard/Music/b.mp3"), audio("/sdcard/Music/d.mp3"))
        var loaded = 0
        PlaylistUtils.getFavoriteVideo(activity, videos) { loaded++ }
        PlaylistUtils.getFavoriteAudio(activity, audios) { loaded++ }
        waitFor { loaded == 2 }

        assertEquals(listOf(true, false), videos.map { it.isFavorite })
        assertEquals(listOf(true, false), audios.map { it.isFavorite })
    }
}
