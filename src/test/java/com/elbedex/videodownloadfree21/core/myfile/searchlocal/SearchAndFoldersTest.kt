package com.elbedex.videodownloadfree21.core.myfile.searchlocal

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elbedex.videodownloadfree21.core.myfile.FakeMediaStore
import com.elbedex.videodownloadfree21.core.myfile.MyFilesTests.favourites
import com.elbedex.videodownloadfree21.core.myfile.MyFilesTests.open
import com.elbedex.videodownloadfree21.core.myfile.MyFilesTests.waitFor
import com.elbedex.videodownloadfree21.core.myfile.audio.AudioFragment
import com.elbedex.videodownloadfree21.core.myfile.entity.MediaObject
import com.elbedex.videodownloadfree21.core.myfile.playlist.VideoPlaylistActivity
import com.elbedex.videodownloadfree21.core.myfile.video.VideoFragment
import com.elbedex.videodownloadfree21.databinding.FragmentAudioBinding
import com.elbedex.videodownloadfree21.databinding.FragmentSearchAudioLocalBinding
import com.elbedex.videodownloadfree21.databinding.FragmentSearchVideoLocalBinding
import com.elbedex.videodownloadfree21.databinding.FragmentVideoFolderBinding
import com.elbedex.videodownloadfree21.databinding.FragmentVideosBinding
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchAndFoldersTest {
    @get:Rule val dir = TemporaryFolder()

    private fun titles(list: List<Any?>) = list.map { (it as MediaObject).title }.sorted()

    @Test
    fun aTypedKeywordFiltersTheVideosAndTheAudio() {
        val media = FakeMediaStore.install()
        listOf("holiday.mp4", "work.mp4").forEach { media.add("video", dir.root, it, 1) }
        val music = dir.newFolder("Music")
        listOf("beach.mp3", "rain.mp3").forEach { media.add("audio", music, it, 1) }
        media.add("audio", dir.root, "note.mp3", 1)
        favourites()

        val videos = VideoFragment()
        open(videos)
        (videos.binding as FragmentVideosBinding).imgSearch.performClick()
        waitFor { videos.childFragmentManager.fragments.any { it is SearchVideoLocalFragment && it.isResumed } }
        val videoSearch = videos.childFragmentManager.fragments.first { it is SearchVideoLocalFragment } as SearchVideoLocalFragment
        (videoSearch.binding as FragmentSearchVideoLocalBinding).edtSearch.setText("holi")
        waitFor { videoSearch.videoResultFragment?.currentPaths?.size == 1 }
        assertEquals(listOf("holiday.mp4"), titles(videoSearch.videoResultFragment!!.items))

        // The audio keyword matches the whole path, so a folder name finds the songs inside it.
        val audio = AudioFragment()
        open(audio)
        (audio.binding as FragmentAudioBinding).imgSearch.performClick()
        waitFor { audio.searchFragment?.isResumed == true }
        (audio.searchFragment!!.binding as FragmentSearchAudioLocalBinding).edtSearch.setText("Music")
        waitFor { audio.searchFragment!!.audioResultFragment?.items?.size == 2 }
        assertEquals(listOf("beach.mp3", "rain.mp3"), titles(audio.searchFragment!!.audioResultFragment!!.items))
    }

    @Test
    fun theFolderTabGroupsVideosByFolderAndATapOpensThatFolder() {
        val media = FakeMediaStore.install()
        val movies = dir.newFolder("Movies")
        val clips = dir.newFolder("Clips")
        media.add("video", movies, "a.mp4", 1)
        media.add("video", movies, "b.mp4", 2)
        media.add("video", clips, "c.mp4", 3)
        favourites()

        val tab = VideoFragment()
        val activity = open(tab)
        (tab.binding as FragmentVideosBinding).vpMyFile.currentItem = 2
        val rv: RecyclerView = (tab.folderFragment.binding as FragmentVideoFolderBinding).recyclerView
        waitFor { rv.adapter!!.itemCount == 2 && rv.findViewHolderForAdapterPosition(1) != null }

        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VideoPlaylistActivity::class.java.name, started.component!!.className)
        // Newest first: c.mp4 makes Clips the first group.
        assertEquals(clips.path, started.getStringExtra("KEY_NAME"))
        assertEquals(0, started.getIntExtra("KEY_TYPE", -1))
    }
}
