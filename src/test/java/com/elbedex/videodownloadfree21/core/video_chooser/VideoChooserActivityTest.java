package com.elbedex.videodownloadfree21.core.video_chooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.elbedex.videodownloadfree21.core.myfile.FakeMediaStore;


import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoChooserActivityTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void theTappedVideosPathGoesBackToTheCaller() throws Exception {
        FakeMediaStore media = FakeMediaStore.install();
        media.add("video", dir.getRoot(), "a.mp4", 2);
        String b = media.add("video", dir.getRoot(), "b.mp4", 1);
        VideoChooserActivity activity = Robolectric.buildActivity(VideoChooserActivity.class).setup().get();
        RecyclerView grid = activity.binding.rvVideo;
        for (int i = 0; i < 500 && grid.getChildCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(b, shadowOf(activity).getResultIntent().getStringExtra("VIDEO_PATH"));
    }
}
