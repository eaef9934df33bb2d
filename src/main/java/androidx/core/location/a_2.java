package androidx.core.location;

import android.view.View;

import com.elbedex.videodownloadfree21.core.video_chooser.VideoChooserActivity;
import com.elbedex.videodownloadfree21.core.video_chooser.VideoChooserAdapter;
import com.elbedex.videodownloadfree21.databinding.ActivityVideoChooserBinding;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Merged lambdas. Kind 1: the video chooser's consumer of the loaded videos (on the UI thread),
 * which fills its grid; it is also the grid's listener, so a cell reaches the activity (target).
 */
public final class a_2 implements Consumer, VideoChooserAdapter.Listener {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object videos) {
        VideoChooserActivity activity = (VideoChooserActivity) target;
        ActivityVideoChooserBinding binding = activity.binding;
        activity.videoList.clear();
        activity.videoList.addAll((ArrayList) videos);
        binding.prLoading.setVisibility(View.GONE);
        if (activity.videoList.isEmpty()) {
            binding.llEmpty.contentLayout.setVisibility(View.VISIBLE);
        } else {
            binding.rvVideo.setAdapter(new VideoChooserAdapter(activity.videoList, this));
        }
    }
}
