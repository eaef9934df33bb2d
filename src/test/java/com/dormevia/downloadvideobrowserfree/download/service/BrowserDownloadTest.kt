package com.dormevia.downloadvideobrowserfree.download.service

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dormevia.downloadvideobrowserfree.R
import com.dormevia.downloadvideobrowserfree.download.DownloadItem
import com.dormevia.downloadvideobrowserfree.download.event.EventBusItem
import com.dormevia.downloadvideobrowserfree.download.utils.Utils
import com.dormevia.downloadvideobrowserfree.helper.SharedPreferencesHelper
import com.dormevia.downloadvideobrowserfree.model.entity.VideoItem
import com.dormevia.downloadvideobrowserfree.row
import com.dormevia.downloadvideobrowserfree.view.alertdialog.DeleteAllAlertDialog
import com.dormevia.downloadvideobrowserfree.view.bottomsheet.DownloadBottomSheet
import com.dormevia.downloadvideobrowserfree.view.downloading.DownloadingActivity
import com.dormevia.downloadvideobrowserfree.view.browser.BrowserActivity
import com.dormevia.downloadvideobrowserfree.waitUntil
import com.elbedex.videodownloadfree21.StartApp
import com.liulishuo.okdownload.OkDownloadProvider
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.time.Duration
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.nio.ByteBuffer
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowStatFs

// The browser's download service takes its database from the app's Hilt graph. Files are served
// by a server on this machine.
@RunWith(RobolectricTestRunner::class)
class BrowserDownloadTest {
    private val app = RuntimeEnvironment.getApplication()
    private val served = HashMap<String, ByteArray>()
    private val requests = CopyOnWriteArrayList<String>()
    private val recorded = CopyOnWriteArrayList<DownloadItem>()
    // the slow file and the broken segment and list are served only once this opens, so their
    // download stays in progress meanwhile
    private val slow = CountDownLatch(1)
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val base get() = "http://127.0.0.1:${server.address.port}"
    private val folder get() = File(SharedPreferencesHelper(app).getDownloadLocation())

    @Subscribe
    fun onRecorded(event: EventBusItem) {
        recorded.add(event.payload as DownloadItem)
    }

    @Before
    fun start() {
        server.createContext("/") { exchange ->
            requests.add(exchange.requestURI.path)
            if (exchange.requestURI.path == "/slow.mp4" || exchange.requestURI.path.startsWith("/broken")) slow.await()
            val body = served[exchange.requestURI.path]
            val status = if (exchange.requestURI.path.startsWith("/broken")) 500 else if (body == null) 404 else 200
            exchange.sendResponseHeaders(status, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        server.start()
        // the manifest's OkDownload provider, as the host creates it (androidx.startup's stays out:
        // the tests of one sandbox share one process-wide lifecycle owner, AppOpenAdTest has it)
        StartApp.installProviders(app, OkDownloadProvider::class.java.name)
        // the service is bound anew for each test
        DownloadUtil.service = null
        val service = Robolectric.buildService(DownloadService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, DownloadService::class.java), service.onBind(Intent()))
        EventBus.getDefault().register(this)
    }

    @After
    fun stop() {
        EventBus.getDefault().unregister(this)
        slow.countDown()
        server.stop(0)
    }

    /** The browser's download button, as the download sheet calls it for the chosen video. */
    private fun download(name: String, url: String) {
        val video = VideoItem(name).apply {
            this.url = url
            extension = "mp4"
            pageUrl = "https://example.org/page"
        }
        Utils.downloadVideo(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), SharedPreferencesHelper(app), video, "")
    }

    /** Lets the service's later updaters and the database's threads run. */
    private fun settle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Thread.sleep(100)
    }

    /** The rows of the browser's database that record this file. */
    private fun rows(file: File) = SQLiteDatabase.openDatabase(app.getDatabasePath("BrowserDatabase").path, null, SQLiteDatabase.OPEN_READONLY).use {
        DatabaseUtils.longForQuery(it, "SELECT COUNT(*) FROM Video WHERE file_local_path = ?", arrayOf(file.path))
    }

    private fun ffmpeg(vararg args: String) =
        assertEquals(0, ProcessBuilder(listOf("ffmpeg", "-v", "error", "-y") + args).inheritIO().start().waitFor())

    @Test
    fun theSheetsChosenQualityDownloadsUnderItsNameWithItsNoticesAndIsRecorded() {
        served["/low.mp4"] = ByteArray(10_000) { 1 }
        served["/high.mp4"] = ByteArray(40_000) { it.toByte() }
        val qualities = arrayListOf("low", "high").mapTo(ArrayList()) { q ->
            VideoItem("Clip").apply { url = "$base/$q.mp4"; extension = "mp4"; pageUrl = "https://example.org/page"; quality = q }
        }
        // the browser's download button opens the sheet with the detected qualities
        val browser = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 600, 600)
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250)
        val sheet = DownloadBottomSheet.newInstance(qualities)
        sheet.show(browser.supportFragmentManager, "sheet")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Clip", sheet.binding.tvName.text.toString())
        assertEquals("25%" + app.getString(R.string.available), sheet.binding.txtAvi.text.toString())
        assertEquals(2, sheet.binding.rvQuality.adapter!!.itemCount)
        row(sheet.binding.rvQuality, 1).findViewById<View>(R.id.container)!!.performClick()
        sheet.binding.rlDownload.performClick()
        waitUntil { DownloadUtil.service?.items?.isEmpty() == true }
        // the success notice comes a second after the download's end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitUntil { recorded.isNotEmpty() }

        val file = File(folder, "Clip.mp4")
        assertEquals(served["/high.mp4"]!!.toList(), file.readBytes().toList())
        // recorded once and handed on once, however long the service goes on
        settle()
        assertEquals(listOf(file.path), recorded.map { it.filePath })
        assertEquals(1, rows(file))
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        assertEquals(app.getString(R.string.download_success), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Clip.mp4", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE })
    }

    @Test
    fun anEncryptedHlsStreamDownloadsItsBestVariantAndIsRemuxed() {
        // a two-second clip cut in AES-128 segments by ffmpeg, offered in two qualities
        val dir = File(app.cacheDir, "hls").apply { mkdirs() }
        val key = ByteArray(16) { (it * 7).toByte() }
        File(dir, "key.bin").writeBytes(key)
        File(dir, "keyinfo").writeText("key.bin\n${dir}/key.bin\n000102030405060708090a0b0c0d0e0f\n")
        ffmpeg("-f", "lavfi", "-i", "testsrc=duration=2:size=64x48:rate=5", "-c:v", "libx264", "-g", "5", "-f", "hls", "-hls_time", "1",
            "-hls_list_size", "0", "-hls_key_info_file", "$dir/keyinfo", "-hls_segment_filename", "$dir/h%d.ts", "$dir/high.m3u8")
        dir.listFiles()!!.forEach { served["/" + it.name] = it.readBytes() }
        // the key tag names its IV before its URI: attributes may stand in any order
        served["/high.m3u8"] = File(dir, "high.m3u8").readText().replace(Regex("(URI=\"[^\"]*\"),(IV=0x\\w+)"), "\$2,\$1").toByteArray()
        served["/master.m3u8"] = ("#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=300000,RESOLUTION=32x24\nlow.m3u8\n" +
            "#EXT-X-STREAM-INF:RESOLUTION=64x48,BANDWIDTH=900000\nhigh.m3u8\n").toByteArray()

        download("Hls.mp4", "$base/master.m3u8")
        val output = File(folder, "Hls.mp4")
        waitUntil { shadowOf(app).broadcastIntents.any { it.data?.path == File(folder, "Hls.ts").path } }

        assertFalse(requests.contains("/low.m3u8"))
        // the remuxed file ends as a plain download: out of the in-progress list, recorded once
        waitUntil { DownloadUtil.service?.items?.isEmpty() == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitUntil { recorded.isNotEmpty() }
        settle()
        assertEquals(listOf(output.path), recorded.map { it.filePath })
        assertEquals(1, rows(output))
        val probe = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type,width", "-of", "csv=p=0", output.path).start()
        assertEquals("video,64\n", String(probe.inputStream.readBytes()))
        // each segment is decrypted with the IV that its key tag gives
        val plain = (0..1).map {
            Cipher.getInstance("AES/CBC/PKCS5Padding").apply { init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(ByteArray(16) { it.toByte() })) }.doFinal(served["/h$it.ts"])
        }
        assertArrayEquals(plain[0] + plain[1], File(folder, "Hls.ts").readBytes())
    }

    @Test
    fun anEncryptedHlsListWithNoIvDecryptsEachSegmentByItsSequenceNumber() {
        val dir = File(app.cacheDir, "noiv").apply { mkdirs() }
        ffmpeg("-f", "lavfi", "-i", "testsrc=duration=2:size=64x48:rate=5", "-c:v", "libx264", "-g", "5", "-f", "hls", "-hls_time", "1",
            "-hls_list_size", "0", "-hls_segment_filename", "$dir/n%d.ts", "$dir/list.m3u8")
        // the key tag gives no IV: the list starts at number 7, and segment n is encrypted with IV 7 + n
        val key = SecretKeySpec(ByteArray(16) { (it * 3).toByte() }, "AES")
        served["/key.bin"] = key.encoded
        val plain = (0..1).map { File(dir, "n$it.ts").readBytes() }
        plain.forEachIndexed { n, bytes ->
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(ByteBuffer.allocate(16).putLong(8, 7L + n).array()))
            served["/n$n.ts"] = cipher.doFinal(bytes)
        }
        served["/list.m3u8"] = File(dir, "list.m3u8").readText()
            .replace("#EXT-X-MEDIA-SEQUENCE:0", "#EXT-X-MEDIA-SEQUENCE:7\n#EXT-X-KEY:METHOD=AES-128,URI=\"key.bin\"").toByteArray()

        download("NoIv.mp4", "$base/list.m3u8")
        val ts = File(folder, "NoIv.ts")
        waitUntil { shadowOf(app).broadcastIntents.any { it.data?.path == ts.path } }
        assertArrayEquals(plain[0] + plain[1], ts.readBytes())
    }

    @Test
    fun aPlainHlsListWithAKeyTagOfMethodNoneAndASegmentUnderTheHostsRootDownloadsEachSegment() {
        served["/lists/plain.m3u8"] = "#EXTM3U\n#EXT-X-KEY:METHOD=NONE\n#EXTINF:1,\np0.ts\n#EXTINF:1,\n/media/p1.ts\n#EXT-X-ENDLIST\n".toByteArray()
        served["/lists/p0.ts"] = ByteArray(100) { 1 }
        served["/media/p1.ts"] = ByteArray(100) { 2 }
        download("Plain.mp4", "$base/lists/plain.m3u8")
        waitUntil { requests.contains("/media/p1.ts") && DownloadUtil.service?.items?.isEmpty() == true }
        assertArrayEquals(served["/lists/p0.ts"]!! + served["/media/p1.ts"]!!, File(folder, "Plain.mp4").readBytes())
    }

    @Test
    fun anHlsSegmentOrListTheServerFailsEndsTheDownloadAsFailed() {
        served["/list.m3u8"] = "#EXTM3U\n#EXTINF:1,\ns0.ts\n#EXTINF:1,\nbroken.ts\n#EXTINF:1,\ns2.ts\n#EXT-X-ENDLIST\n".toByteArray()
        served["/s0.ts"] = ByteArray(100) { 1 }
        served["/s2.ts"] = ByteArray(100) { 2 }
        download("Broken.mp4", "$base/list.m3u8")
        waitUntil { DownloadUtil.service?.items?.size == 1 }
        // the in-progress screen is open when the failing segment answers
        Robolectric.buildActivity(DownloadingActivity::class.java).setup()
        slow.countDown()
        waitUntil { DownloadUtil.service?.items?.singleOrNull()?.isError == true }
        // a list that the server fails ends the same way
        download("Lost.mp4", "$base/broken.m3u8")
        waitUntil { DownloadUtil.service?.items?.getOrNull(1)?.isError == true }
        settle()
        assertTrue(recorded.isEmpty())
    }

    @Test
    fun theInProgressScreenPausesAndResumesARowAndDeletesAll() {
        served["/slow.mp4"] = ByteArray(1000)
        download("Slow.mp4", "$base/slow.mp4")
        waitUntil { DownloadUtil.service?.items?.size == 1 }
        val item = DownloadUtil.service!!.items[0]
        // the browser menu's "Downloads"
        val screen = Robolectric.buildActivity(DownloadingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = screen.inProgressFragment!!.binding.rvVideo
        assertEquals("Slow.mp4", row(list, 0).findViewById<TextView>(R.id.tvName)!!.text.toString())

        row(list, 0).findViewById<View>(R.id.imgPause)!!.performClick()
        assertTrue(item.isPaused)
        assertEquals(View.VISIBLE, row(list, 0).findViewById<View>(R.id.imgResume)!!.visibility)
        row(list, 0).findViewById<View>(R.id.imgResume)!!.performClick()
        waitUntil { !item.isPaused }

        screen.binding.imgMenu.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.itemDelete))
        (ShadowDialog.getLatestDialog() as DeleteAllAlertDialog).binding.tvConfirm.performClick()
        assertTrue(DownloadUtil.service!!.items.isEmpty())
        assertEquals(View.VISIBLE, screen.inProgressFragment!!.binding.llEmpty.visibility)
    }
}
