package com.elbedex.videodownloadfree21.core.myfile

import android.Manifest
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity
import com.elbedex.videodownloadfree21.data.local.AppRoomDB
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Video and Audio tabs as the app shows them: their fragment in an activity, storage granted. */
object MyFilesTests {
    /**
     * The first-run seed AppApplication writes (row 0 of each playlist table is the favourites),
     * holding the given files; what earlier tests added to the database goes.
     */
    fun favourites(videos: List<String> = emptyList(), audios: List<String> = emptyList()): AppRoomDB {
        MyFileMindControl.instance = null
        val db = AppRoomDB.getDatabase(RuntimeEnvironment.getApplication())
        val video = db.videoPlaylistDAO()
        val audio = db.audioPlaylistDAO()
        waitFor { runBlocking { video.getVideoPlaylistSnapshot().isNotEmpty() && audio.getAudioPlaylistSnapshot().isNotEmpty() } }
        runBlocking {
            val videoRows = video.getAllVideoPlaylists()
            videoRows.drop(1).forEach { video.deleteVideoPlaylistById(it.id) }
            video.updateVideoPlaylist(videoRows[0].apply { listVideo.clear(); videos.forEach { listVideo.add(VideoEntity().apply { path = it }) } })
            val audioRows = audio.getAllAudioPlaylists()
            audioRows.drop(1).forEach { audio.deleteAudioPlaylistById(it.id) }
            audio.updateAudioPlaylist(audioRows[0].apply { listAudio.clear(); audios.forEach { listAudio.add(AudioEntity("", "", "", it, "", "", "", 0)) } })
        }
        return db
    }

    fun open(tab: Fragment): AppCompatActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        return activity
    }

    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
}
