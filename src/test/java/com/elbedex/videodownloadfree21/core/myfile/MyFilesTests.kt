package com.elbedex.videodownloadfree21.core.myfile

import android.Manifest
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.elbedex.videodownloadfree21.R
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity
import com.elbedex.videodownloadfree21.data.local.AppRoomDB
import com.elbedex.videodownloadfree21.data.model.AudioPlaylist
import com.elbedex.videodownloadfree21.data.model.VideoPlaylist
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Video and Audio tabs as the app shows them: their fragment in an activity, storage granted. */
object MyFilesTests {
    /** Writes AppApplication's first-run seed (row 0 of each playlist table is the favourites). */
    fun favourites(videos: List<String> = emptyList(), audios: List<String> = emptyList()): AppRoomDB {
        val app = RuntimeEnvironment.getApplication()
        // A fresh database and tab state for each test's application.
        AppRoomDB::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        MyFileMindControl.instance = null
        val db = AppRoomDB.getDatabase(app)
        val title = app.getString(R.string.favorite_untranslatable)
        runBlocking {
            db.videoPlaylistDAO().insertVideoPlaylist(VideoPlaylist(1L, title).apply {
                videos.forEach { listVideo.add(VideoEntity().apply { path = it }) }
            })
            db.audioPlaylistDAO().insertAudioPlaylist(AudioPlaylist(2L, title).apply {
                audios.forEach { listAudio.add(AudioEntity("", "", "", it, "", "", "", 0)) }
            })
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
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
}
