package com.elbedex.videodownloadfree21.core.trimmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;

import com.elbedex.videodownloadfree21.FfmpegClips;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrimmerActivityTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void theChosenRangeIsCutIntoTrimmedVideo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File clip = FfmpegClips.clip(dir.getRoot(), "clip.mp4", 4);
        Intent intent = new Intent(app, TrimmerActivity.class).putExtra("VIDEO_PATH", clip.getPath());
        TrimmerActivity activity = Robolectric.buildActivity(TrimmerActivity.class, intent).setup().get();
        waitFor(() -> activity.durationReady);

        // The handles are dragged to a quarter and three quarters of the 4 s timeline.
        CustomVideoTimelinePlayView timeline = activity.binding.timelineView;
        float pad = 16 * app.getResources().getDisplayMetrics().density, width = timeline.getWidth() - 2 * pad;
        drag(timeline, pad, pad + width / 4);
        drag(timeline, pad + width, pad + width * 3 / 4);
        assertEquals("Total: 0:02.0", activity.binding.tvTotalTime.getText().toString());

        activity.binding.imgCheck.performClick();
        waitFor(() -> activity.hasCutVideo);
        File[] cut = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "DownloadVideos/TrimmedVideo").listFiles();
        assertEquals(1, cut.length);
        assertTrue(cut[0].getName(), cut[0].getName().matches("TRIM_clip_\\d{8}_\\d{6}\\.mp4"));
        assertEquals(2.0, FfmpegClips.seconds(cut[0]), 0.2);

        // Back hands the caller the news that a cut was made.
        activity.binding.imgBack.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("HAS_CUT_VIDEO", false));
    }

    private static void drag(CustomVideoTimelinePlayView view, float from, float to) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, to, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, to, 5, 0));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
