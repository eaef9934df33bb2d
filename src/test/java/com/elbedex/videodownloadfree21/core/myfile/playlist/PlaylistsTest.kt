package com.elbedex.videodownloadfree21.core.myfile.playlist

import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.elbedex.videodownloadfree21.R
import com.elbedex.videodownloadfree21.core.alertdialog.NewPlaylistAlertDialog
import com.elbedex.videodownloadfree21.core.myfile.FakeMediaStore
import com.elbedex.videodownloadfree21.core.myfile.MyFilesTests.favourites
import com.elbedex.videodownloadfree21.core.myfile.MyFilesTests.open
import com.elbedex.videodownloadfree21.core.myfile.MyFilesTests.waitFor
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity
import com.elbedex.videodownloadfree21.core.myfile.playlist.bottomsheet.VideoPlaylistBottomSheet
import com.elbedex.videodownloadfree21.data.local.AppRoomDB
import com.elbedex.videodownloadfree21.data.model.AudioPlaylist
import com.elbedex.videodownloadfree21.data.model.VideoPlaylist
import com.elbedex.videodownloadfree21.databinding.ActivityAudioPlaylistBinding
import com.elbedex.videodownloadfree21.databinding.ActivityVideoPlaylistBinding
import com.elbedex.videodownloadfree21.databinding.FragmentAudioPlaylistBinding
import com.elbedex.videodownloadfree21.databinding.FragmentVideoPlaylistBinding
import com.elbedex.videodownloadfree21.service.music.MusicPlayerRemote
import com.elbedex.videodownloadfree21.service.music.MusicService
import com.elbedex.videodownloadfree21.service.videotomp3.VideoToMp3Service
import com.obnerex.player.PlayerActivity
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The Video and Audio tabs' "Playlists" pages and the screens, dialogs and sheets they open. */
@RunWith(RobolectricTestRunner::class)
class PlaylistsTest {
    @get:Rule val dir = TemporaryFolder()
    private lateinit var media: FakeMediaStore
    private lateinit var db: AppRoomDB
    private lateinit var a: String
    private lateinit var b: String

    @Before
    fun setUp() {
        media = FakeMediaStore.install()
        // The screens bind the video-to-MP3 and music services as the system would.
        val app = RuntimeEnvironment.getApplication()
        listOf(VideoToMp3Service::class.java, MusicService::class.java).forEach {
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                Intent(app, it), ComponentName(app, it), Robolectric.setupService(it).onBind(null))
        }
        a = media.add("video", dir.root, "a.mp4", 100)
        b = media.add("video", dir.root, "b.mp4", 200)
        db = favourites()
        playlistId = runBlocking { maxOf(db.videoPlaylistDAO().getAllVideoPlaylists()[0].id, db.audioPlaylistDAO().getAllAudioPlaylists()[0].id) } + 1
        runBlocking(Dispatchers.IO) {
            db.videoPlaylistDAO().insertVideoPlaylist(VideoPlaylist(playlistId, "Trip", mutableListOf(video(a), video(b))))
        }
    }

    // Playlists made after the first-run favourites have later ids (the time of their making).
    private var playlistId = 0L

    private fun video(path: String) = VideoEntity().apply { this.path = path; title = path.substringAfterLast('/') }
    private fun trip() = runBlocking { db.videoPlaylistDAO().getVideoPlaylistById(playlistId) }
    private fun titles(rv: RecyclerView) = (0 until rv.adapter!!.itemCount).map {
        rv.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.text_title)?.text.toString()
    }
    private fun nameDialog(name: String) = (ShadowDialog.getLatestDialog() as NewPlaylistAlertDialog).apply {
        binding.nameEdit.setText(name)
        binding.saveButton.performClick()
    }
    private fun videoScreen(count: Int = 2): VideoPlaylistActivity {
        val intent = Intent().putExtra("KEY_TYPE", 1).putExtra("KEY_NAME", playlistId)
        val screen = Robolectric.buildActivity(VideoPlaylistActivity::class.java, intent).setup().get()
        waitFor { screen.videoList.size == count }
        return screen
    }

    @Test
    fun theVideoPlaylistsPagePrunesGoneFilesCreatesAPlaylistAndOpensOne() {
        runBlocking { db.videoPlaylistDAO().insertVideoPlaylist(VideoPlaylist(playlistId, "Trip", mutableListOf(video(a), video("/gone/x.mp4")))) }
        val tab = VideoPlaylistFragment()
        val host = open(tab)
        val binding = tab.binding as FragmentVideoPlaylistBinding
        waitFor { titles(binding.recyclerViewPlaylist) == listOf("Favorite", "Trip") }
        assertEquals(listOf(a), trip()!!.listVideo.map { it.path })

        binding.layoutAddPlaylist.performClick()
        nameDialog("Road")
        waitFor { titles(binding.recyclerViewPlaylist) == listOf("Favorite", "Trip", "Road") }

        binding.recyclerViewPlaylist.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(VideoPlaylistActivity::class.java.name, started.component!!.className)
        assertEquals(playlistId, started.getLongExtra("KEY_NAME", 0))
    }

    @Test
    fun theAudioPlaylistsPageStoresANewPlaylist() {
        val tab = AudioPlaylistFragment()
        open(tab)
        val binding = tab.binding as FragmentAudioPlaylistBinding
        binding.layoutAddPlaylist.performClick()
        nameDialog("Chill")
        waitFor { titles(binding.recyclerViewPlaylist) == listOf("Favorite", "Chill") }
        assertEquals(listOf("Favorite", "Chill"), runBlocking { db.audioPlaylistDAO().getAllAudioPlaylists().map { it.title } })
    }

    @Test
    fun playAllOnAPlaylistPlaysItsFirstVideoAndKeepsIt() {
        val screen = videoScreen()
        assertEquals("Trip", (screen.binding as ActivityVideoPlaylistBinding).toolbarVideoPlaylist.title)

        (screen.binding as ActivityVideoPlaylistBinding).layoutPlayAll.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component!!.className)
        assertEquals(a, started.getStringExtra("KEY_CURRENT_PATHS"))
        assertEquals(2, trip()!!.listVideo.size)
    }

    @Test
    fun theAudioPlaylistScreensToolbarOpensTheAddScreenForThatPlaylist() {
        runBlocking { db.audioPlaylistDAO().insertAudioPlaylist(AudioPlaylist(playlistId, "Chill", mutableListOf(AudioEntity("1", "song.mp3", "", b, "", "", "", 0)))) }
        val intent = Intent().putExtra("KEY_TYPE", 1).putExtra("KEY_NAME", playlistId)
        val screen = Robolectric.buildActivity(AudioPlaylistActivity::class.java, intent).setup().get()
        waitFor { screen.audioList.size == 1 }
        val toolbar = (screen.binding as ActivityAudioPlaylistBinding).toolbarAudioPlaylist
        assertEquals("Chill", toolbar.title)

        toolbar.menu.performIdentifierAction(R.id.item_add_audio, 0)
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(AddAudioToPlaylistActivity::class.java.name, started.component!!.className)
        assertEquals(playlistId, started.getLongExtra("id", 0))
    }

    @Test
    fun aSongTappedAfterAGoneOneIsTheOneThatPlays() {
        val gone = AudioEntity("1", "a.mp3", "", dir.root.path + "/gone.mp3", "", "", "", 0)
        runBlocking { db.audioPlaylistDAO().insertAudioPlaylist(AudioPlaylist(playlistId, "Chill", mutableListOf(gone, AudioEntity("2", "b.mp3", "", b, "", "", "", 0)))) }
        val intent = Intent().putExtra("KEY_TYPE", 1).putExtra("KEY_NAME", playlistId)
        val screen = Robolectric.buildActivity(AudioPlaylistActivity::class.java, intent).setup().get()
        waitFor { screen.audioList.size == 2 && MusicPlayerRemote.service != null }

        screen.onSelect(screen.audioList[1], 1)
        assertEquals(b, MusicPlayerRemote.getPlaylist()[MusicPlayerRemote.getPosition()].path)
    }

    @Test
    fun theAddVideosScreenAddsTheChosenVideosToThePlaylistItWasSent() {
        runBlocking { db.videoPlaylistDAO().insertVideoPlaylist(VideoPlaylist(playlistId, "Trip", mutableListOf(video(a)))) }
        val screen = videoScreen(1)
        (screen.binding as ActivityVideoPlaylistBinding).toolbarVideoPlaylist.menu.performIdentifierAction(R.id.item_add_video, 0)
        val started = shadowOf(screen).nextStartedActivity
        val add = Robolectric.buildActivity(AddVideoToPlaylistActivity::class.java, started).setup().get()
        waitFor { add.adapter.videos.size == 1 }

        add.binding.toolbarAddVideo.menu.performIdentifierAction(R.id.action_select_all, 0)
        add.binding.textAdd.performClick()
        waitFor { add.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        assertEquals(listOf(a, b), trip()!!.listVideo.map { it.path })
    }

    @Test
    fun aPlaylistIsRenamedAndThenDeletedFromItsScreen() {
        val screen = videoScreen()
        val toolbar = (screen.binding as ActivityVideoPlaylistBinding).toolbarVideoPlaylist
        toolbar.menu.performIdentifierAction(R.id.item_rename, 0)
        // a name another playlist has is refused, and asking again offers the playlist's own name
        nameDialog("Favorite")
        waitFor { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.this_playlist_already_exists) }
        toolbar.menu.performIdentifierAction(R.id.item_rename, 0)
        assertEquals("Trip", (ShadowDialog.getLatestDialog() as NewPlaylistAlertDialog).binding.nameEdit.text.toString())
        nameDialog("Journey")
        waitFor { toolbar.title == "Journey" }
        assertEquals("Journey", trip()!!.title)

        toolbar.menu.performIdentifierAction(R.id.item_delete, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { screen.isFinishing }
        assertNull(trip())
    }

    @Test
    fun theAddToPlaylistSheetMarksAFavouriteAndMakesANewPlaylistWithTheVideo() {
        val host = open(androidx.fragment.app.Fragment())
        val sheet = VideoPlaylistBottomSheet(video(b), null)
        sheet.show(host.supportFragmentManager, "sheet")
        host.supportFragmentManager.executePendingTransactions()
        waitFor { titles(sheet.binding.recyclerViewPlaylist) == listOf("Favorite", "Trip") }
        sheet.binding.layoutAddPlaylist.performClick()
        nameDialog("Mix")
        waitFor { runBlocking { db.videoPlaylistDAO().getAllVideoPlaylists().any { it.title == "Mix" && it.listVideo.single().path == b } } }

        sheet.binding.recyclerViewPlaylist.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { runBlocking { db.videoPlaylistDAO().getAllVideoPlaylists()[0].listVideo.any { it.path == b && it.isFavorite } } }

        // a screen made again, as after turning the device, closes the sheet it had open
        val turned = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        VideoPlaylistBottomSheet(video(b), null).show(turned.get().supportFragmentManager, "sheet")
        turned.get().supportFragmentManager.executePendingTransactions()
        turned.recreate()
        waitFor { turned.get().supportFragmentManager.findFragmentByTag("sheet") == null }
    }
}
