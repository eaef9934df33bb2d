package com.elbedex.videodownloadfree21.core.myfile.audio

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elbedex.videodownloadfree21.R
import com.elbedex.videodownloadfree21.core.myfile.FakeMediaStore
import com.elbedex.videodownloadfree21.core.myfile.MyFilesTests.favourites
import com.elbedex.videodownloadfree21.core.myfile.MyFilesTests.open
import com.elbedex.videodownloadfree21.core.myfile.MyFilesTests.waitFor
import com.elbedex.videodownloadfree21.databinding.FragmentAudioBinding
import com.elbedex.videodownloadfree21.databinding.FragmentMyFileMusicBinding
import com.elbedex.videodownloadfree21.service.music.MusicPlayerRemote
import com.elbedex.videodownloadfree21.service.music.MusicService
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AudioTabTest {
    @get:Rule val dir = TemporaryFolder()
    private lateinit var media: FakeMediaStore
    private val paths = ArrayList<String>()

    @Before
    fun setUp() {
        media = FakeMediaStore.install()
        listOf("one.mp3", "two.mp3").forEach { paths.add(media.add("audio", dir.root, it, 100)) }
    }

    @After
    fun tearDown() {
        MusicPlayerRemote.service = null
    }

    private fun openTab(): AudioFragment {
        val tab = AudioFragment()
        open(tab)
        waitFor { tab.allAudioFragment.items.size == 2 }
        return tab
    }

    private fun list(tab: AudioFragment): RecyclerView = (tab.allAudioFragment.binding as FragmentMyFileMusicBinding).rcMyFileMusic

    @Test
    fun theAudioTabListsTheDevicesAudioAndATapHandsTheQueueToTheMusicService() {
        favourites()
        val service = Robolectric.setupService(MusicService::class.java)
        MusicPlayerRemote.service = service
        val tab = openTab()
        val rv = list(tab)
        // Newest first (the default sort) and, for equal dates, by the store's order (_id DESC).
        val shown = (0 until rv.adapter!!.itemCount).map {
            rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.txt_music_name)!!.text.toString()
        }
        assertEquals(listOf("two.mp3", "one.mp3"), shown)

        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(listOf(paths[1], paths[0]), service.playingQueue.map { it.path })
        assertEquals(1, service.position)
    }

    @Test
    fun theSheetShowsInfoAndMarksAFavouriteAndSelectionHidesEverySong() {
        val db = favourites()
        val tab = openTab()
        val rv = list(tab)

        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.img_music_more)!!.performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<View>(R.id.ll_favorite)!!.performClick()
        waitFor { runBlocking { db.audioPlaylistDAO().getAllAudioPlaylists()[0].listAudio.size == 1 } }
        sheet.findViewById<View>(R.id.ll_music_info)!!.performClick()
        assertEquals("two", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.edt_music_info_title)!!.text.toString())

        val binding = tab.binding as FragmentAudioBinding
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        binding.imgChoseFile.performClick()
        assertTrue(binding.tvTitleMyFiles.text.startsWith("2/2"))
        binding.imgLock.performClick()
        waitFor { tab.allAudioFragment.items.isEmpty() }
        val hidden = RuntimeEnvironment.getApplication().getSharedPreferences("SHARE_PREFERENCE_NAME", 0).getString("HiddenAudio", "")!!
        assertTrue(hidden.contains("one.mp3") && hidden.contains("two.mp3"))
    }
}
