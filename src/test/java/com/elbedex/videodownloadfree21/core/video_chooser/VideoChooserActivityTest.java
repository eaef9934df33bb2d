package com.elbedex.videodownloadfree21.core.video_chooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.elbedex.videodownloadfree21.LocalVideos;

import java.io.File;
import java.nio.file.Files;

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
        File a = dir.newFile("a.mp4"), b = dir.newFile("b.mp4");
        Files.write(a.toPath(), new byte[10]);
        Files.write(b.toPath(), new byte[10]);
        LocalVideos.register(a, b);
        VideoChooserActivity activity = Robolectric.buildActivity(VideoChooserActivity.class).setup().get();
        RecyclerView grid = activity.binding.rvVideo;
        for (int i = 0; i < 100 && grid.getChildCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(b.getPath(), shadowOf(activity).getResultIntent().getStringExtra("VIDEO_PATH"));
    }
}
