package com.elbedex.videodownloadfree21

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.dormevia.downloadvideobrowserfree.download.DownloadItem
import com.dormevia.downloadvideobrowserfree.download.event.EventBusItem
import com.elbedex.videodownloadfree21.data.local.AppRoomDB
import com.elbedex.videodownloadfree21.service.music.MusicService
import com.elbedex.videodownloadfree21.service.videotomp3.VideoToMp3Service
import com.elbedex.videodownloadfree21.utils.SharedPreferencesAES256Helper
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import us.britevel.giga.service.DownloadManagerService
import java.time.Duration

// The manifest's application (AppApplication) is the host here, as the launcher starts it.
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun applicationStartSetsTheDownloadFoldersAndSeedsOneFavouritePerTable() {
        val app = RuntimeEnvironment.getApplication() as AppApplication
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        assertTrue(prefs.getString(app.getString(R.string.download_path_video_key), "")!!.endsWith("/Movies/DownloadVideo"))
        assertTrue(prefs.getString(app.getString(R.string.download_path_audio_key), "")!!.endsWith("/Music/DownloadVideo"))
        val db = AppRoomDB.getDatabase(app)
        val end = System.currentTimeMillis() + 30_000
        // row 0 of each table is the favourites; earlier tests in this JVM may have added later rows
        val favourite = app.getString(R.string.favorite_untranslatable)
        fun seeded() = runBlocking {
            db.videoPlaylistDAO().getVideoPlaylistSnapshot().let { it.firstOrNull()?.title to it.count { row -> row.title == favourite } } to
                db.audioPlaylistDAO().getAudioPlaylistSnapshot().let { it.firstOrNull()?.title to it.count { row -> row.title == favourite } }
        }
        val expected = (favourite to 1) to (favourite to 1)
        while (seeded() != expected && System.currentTimeMillis() < end) Thread.sleep(50)
        assertEquals(expected, seeded())
    }

    @Test
    fun splashHandsOverToMainWithNoAdAndOtherwiseByItsTimer() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        // no purchase from the billing stand-in: ads stay on
        assertTrue(SharedPreferencesAES256Helper.getInstance(splash).isEnabled)
        // nothing answers here (no config server): the 12 s timer hands over
        assertNull(shadowOf(splash).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)

        // a config that arrives asks for no welcome ad: Main opens at once
        val second = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        second.runOnUiThread(StartupRunnable(second, 0))
        idle()
        assertEquals(MainActivity::class.java.name, shadowOf(second).nextStartedActivity.component!!.className)
    }

    /** The main screen, set up; the host connects none of the music, video-to-MP3 and download services here. */
    private fun mainScreen(): ActivityController<MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        for (service in listOf(MusicService::class.java, VideoToMp3Service::class.java, DownloadManagerService::class.java))
            shadowOf(app).declareComponentUnbindable(ComponentName(app, service))
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @Test
    fun mainScreenSwitchesItsFiveTabsAndBackOnHomeAsksBeforeLeaving() {
        val screen = mainScreen()
        val main = screen.get()
        idle()
        val items = intArrayOf(R.id.item_download, R.id.item_video, R.id.item_audio, R.id.item_more, R.id.item_home)
        val tabs = listOf(main.downloadFragment!!, main.videoFragment!!, main.audioFragment!!, main.moreFragment!!, main.homeFragment!!)
        val codes = intArrayOf(1001, 1002, 1003, 1004, 1000)
        for (i in items.indices) {
            main.binding.navMain.selectedItemId = items[i]
            idle()
            assertEquals(codes[i], main.currentTab)
            // only the selected tab shows (Home too is hidden on the first switch)
            tabs.forEachIndexed { j, tab -> assertEquals(j == i, !tab.isHidden) }
        }

        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.exitDialog.isShowing)
        assertFalse(main.isFinishing)
        main.exitDialog.findViewById<TextView>(R.id.tv_yes)!!.performClick()
        assertTrue(main.isFinishing)
        screen.destroy()
    }

    @Test
    fun aMainScreenMadeAgainHandsEachBrowserDownloadOnOnce() {
        val app = RuntimeEnvironment.getApplication()
        // as after a restart of the app (night mode or language in Settings)
        mainScreen().destroy()
        val screen = mainScreen()
        idle()
        while (shadowOf(app).nextStartedService != null) Unit
        EventBus.getDefault().post(EventBusItem(DownloadItem().apply { url = "http://127.0.0.1/clip.mp4"; fileName = "clip.mp4" }))
        // the hand-off runs on EventBus's own threads: the first start, then a second for any other
        val runs = ArrayList<Intent>()
        fun collect(ms: Long) {
            val end = System.currentTimeMillis() + ms
            while (System.currentTimeMillis() < end) shadowOf(app).nextStartedService?.let { if (it.action == Intent.ACTION_RUN) runs.add(it) } ?: Thread.sleep(50)
        }
        val end = System.currentTimeMillis() + 30_000
        while (runs.isEmpty() && System.currentTimeMillis() < end) collect(50)
        collect(1_000)
        assertEquals(listOf(DownloadManagerService::class.java.name), runs.map { it.component!!.className })
        screen.destroy()
    }
}
