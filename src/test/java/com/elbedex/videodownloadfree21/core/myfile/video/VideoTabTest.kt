package com.elbedex.videodownloadfree21.core.myfile.video

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elbedex.videodownloadfree21.R
import com.elbedex.videodownloadfree21.core.alertdialog.RenameAlertDialog
import com.elbedex.videodownloadfree21.core.myfile.FakeMediaStore
import com.elbedex.videodownloadfree21.core.myfile.MyFilesTests.favourites
import com.elbedex.videodownloadfree21.core.myfile.MyFilesTests.open
import com.elbedex.videodownloadfree21.core.myfile.MyFilesTests.waitFor
import com.elbedex.videodownloadfree21.databinding.FragmentMyFileVideoBinding
import com.elbedex.videodownloadfree21.databinding.FragmentVideosBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.obnerex.player.PlayerActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class VideoTabTest {
    @get:Rule val dir = TemporaryFolder()
    private lateinit var media: FakeMediaStore
    private val paths = HashMap<String, String>()

    @Before
    fun setUp() {
        media = FakeMediaStore.install()
        listOf("b.mp4" to 100L, "a.mp4" to 300L, "c.mp4" to 200L).forEach { (name, date) ->
            paths[name] = media.add("video", dir.root, name, date)
        }
    }

    private fun openTab(): VideoFragment {
        val tab = VideoFragment()
        open(tab)
        waitFor { tab.allVideosFragment.isLoaded && tab.allVideosFragment.currentPaths.size == 3 }
        return tab
    }

    private fun list(tab: VideoFragment) = (tab.allVideosFragment.binding as FragmentMyFileVideoBinding).rcMyFileVideo

    private fun shownTitles(rv: RecyclerView) = (0 until rv.adapter!!.itemCount).map {
        rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.txt_video_name)!!.text.toString()
    }

    private fun title(tab: VideoFragment) = (tab.binding as FragmentVideosBinding).tvTitleMyFiles.text.toString()

    @Test
    fun theVideoTabListsTheDevicesVideosInTheStoredOrderAndATapPlaysOne() {
        RuntimeEnvironment.getApplication().getSharedPreferences("SHARE_PREFERENCE_NAME", Context.MODE_PRIVATE)
            .edit().putInt("KEY_0023", 1).apply()
        favourites(videos = listOf(paths["c.mp4"]!!))
        val tab = openTab()
        val rv = list(tab)

        assertEquals(listOf("a.mp4", "b.mp4", "c.mp4"), shownTitles(rv))
        assertEquals(listOf(false, false, true), tab.allVideosFragment.items.map { (it as com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity).isFavorite })

        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = shadowOf(tab.requireActivity()).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component!!.className)
        assertEquals(paths["b.mp4"], started.getStringExtra("KEY_CURRENT_PATHS"))
        val queued = RuntimeEnvironment.getApplication().getSharedPreferences("SHARE_PREFERENCE_NAME", 0).getString("KEY_CURRENT_PATHS", "")
        assertEquals(Gson().toJson(listOf("a.mp4", "b.mp4", "c.mp4").map { paths[it] }), queued)
    }

    @Test
    fun theSheetDeletesAVideoAndAsksForANewName() {
        favourites()
        val tab = openTab()
        val rv = list(tab)
        val row = shownTitles(rv).indexOf("a.mp4")

        rv.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<android.view.View>(R.id.img_music_more)!!.performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<android.view.View>(R.id.ll_rename)!!.performClick()
        val rename = ShadowDialog.getLatestDialog() as RenameAlertDialog
        assertEquals("a.mp4", rename.editText.text.toString())
        rename.editText.setText("holiday.mp4")
        rename.binding.tvConfirm.performClick()
        // From Android 11 the system asks the user before the row is renamed (request 301).
        assertEquals(java.io.File(paths["a.mp4"]!!.replace("a.mp4", "holiday.mp4")), tab.allVideosFragment.pendingFile)

        rv.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<android.view.View>(R.id.img_music_more)!!.performClick()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<android.view.View>(R.id.ll_delete_file)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_confirm_confirm)!!.performClick()
        waitFor { tab.allVideosFragment.currentPaths.size == 2 }

        assertEquals(listOf("b.mp4", "c.mp4"), shownTitles(rv).sorted())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun longPressSelectAllAndHideMovesEveryVideoToTheVaultList() {
        favourites()
        val tab = openTab()
        val rv = list(tab)
        val binding = tab.binding as FragmentVideosBinding

        rv.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        assertTrue(title(tab).startsWith("1/3"))
        binding.imgChoseFile.performClick()
        assertTrue(title(tab).startsWith("3/3"))

        // Bulk delete goes to the system's delete request: nothing goes before the user consents.
        binding.imgMore.performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_confirm_confirm)!!.performClick()
        assertEquals(3, tab.allVideosFragment.items.size)

        binding.imgLock.performClick()
        waitFor { tab.allVideosFragment.items.isEmpty() }
        val hidden = RuntimeEnvironment.getApplication().getSharedPreferences("SHARE_PREFERENCE_NAME", 0).getString("HiddenVideo", "")!!
        listOf("a.mp4", "b.mp4", "c.mp4").forEach { assertTrue(hidden.contains(it)) }
        assertEquals(title(tab), tab.getString(R.string.txt_my_files))
    }
}
