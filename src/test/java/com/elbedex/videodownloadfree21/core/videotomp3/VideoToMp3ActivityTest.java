package com.elbedex.videodownloadfree21.core.videotomp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.elbedex.videodownloadfree21.FfmpegClips;
import com.elbedex.videodownloadfree21.core.myfile.FakeMediaStore;
import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.core.videotomp3.converting.ConvertingVideoItem;
import com.elbedex.videodownloadfree21.core.videotomp3.videoschooser.VideosChooserFragment;
import com.elbedex.videodownloadfree21.service.music.MusicService;
import com.elbedex.videodownloadfree21.service.videotomp3.VideoToMp3Service;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoToMp3ActivityTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void theChosenVideosAreQueuedForConversion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File a = FfmpegClips.clip(dir.getRoot(), "a.mp4", 2), b = FfmpegClips.clip(dir.getRoot(), "b.mp4", 2);
        FakeMediaStore media = FakeMediaStore.install();
        media.add("video", dir.getRoot(), "a.mp4", 2);
        media.add("video", dir.getRoot(), "b.mp4", 1);
        VideoToMp3Service service = Robolectric.setupService(VideoToMp3Service.class);
        Intent bind = new Intent(app, VideoToMp3Service.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), service.onBind(bind));
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, MusicService.class)); // no music is on
        VideoToMp3Activity activity = Robolectric.buildActivity(VideoToMp3Activity.class).setup().get();

        activity.binding.tvSelectToConvert.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VideosChooserFragment chooser = (VideosChooserFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.fragment_videos_chooser);
        RecyclerView list = chooser.binding.rvVideo;
        waitFor(() -> list.getChildCount() == 2);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("2/2 items selected", chooser.binding.tvSelected.getText().toString());

        chooser.binding.tvConvert.performClick();
        List<String> queued = new ArrayList<>();
        for (ConvertingVideoItem item : new ArrayList<>(service.convertingItems)) queued.add(item.path);
        assertEquals(List.of(a.getPath(), b.getPath()), queued);
        assertEquals(1, activity.binding.tabLayout.getSelectedTabPosition());
        // The Converting tab lists them once the first one reports progress.
        waitFor(() -> activity.convertingFragment.binding.rvConverting.getAdapter().getItemCount() == 2);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
