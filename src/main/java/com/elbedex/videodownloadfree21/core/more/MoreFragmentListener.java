/*
 * Serves as one callback class for four roles in MoreFragment, picked by the kind each caller
 * passes: 0 reports AdMob paid events, 1 handles the trimmer's result, 2 follows the sleep picker,
 * and any other kind (3 in use) handles the video chooser's result. A chosen video flows from the
 * chooser into the trimmer, and a successful cut reloads the video list in MainActivity.
 */
package com.elbedex.videodownloadfree21.core.more;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.elbedex.videodownloadfree21.MainActivity;
import com.elbedex.videodownloadfree21.core.myfile.video.VideoFragment;
import com.elbedex.videodownloadfree21.core.trimmer.TrimmerActivity;
import com.elbedex.videodownloadfree21.core.video_chooser.VideoChooserActivity;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.elbedex.videodownloadfree21.utils.Utils;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.elvarel.utils.ElvaRelUtils;

public final class MoreFragmentListener implements OnPaidEventListener, ActivityResultCallback, CircleSeekBar.OnSeekBarChangeListener {
    /**
     * Only onActivityResult reads kind; the other callbacks run the same way whatever kind the
     * instance was built with.
     */
    private final int kind;
    private final MoreFragment fragment;
    public MoreFragmentListener(MoreFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onSleepProgressChanged(int sleepProgressSeconds) {
        // The picker value goes straight into the shared static, so the next switch-on starts
        // SleepTimer from it; zero is shown as 00:00 whatever formatDuration returns.
        MoreFragment.sleepRemainingSeconds = sleepProgressSeconds;
        this.fragment.sleepTimeText.setText(Utils.formatDuration(sleepProgressSeconds));
        if (MoreFragment.sleepRemainingSeconds == 0) {
            this.fragment.sleepTimeText.setText("00:00");
        }
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult it;
        switch (this.kind) {
            case 1:
                it = (ActivityResult) result;
                // -1 is Activity.RESULT_OK; cancelled results and results without data are
                // ignored.
                if ((it.getResultCode() == -1) && it.getData() != null) {
                    Intent intent = it.getData();
                    boolean hasCutVideo = intent.getBooleanExtra("HAS_CUT_VIDEO", false);
                    if(hasCutVideo && this.fragment.getActivity() != null) {
                        // The host is cast to MainActivity, and the reload runs only when the
                        // trimmer reported HAS_CUT_VIDEO and both the video fragment and its
                        // all-videos child exist.
                        VideoFragment videoFragment = ((MainActivity) this.fragment.getActivity()).videoFragment;
                        if(videoFragment != null && videoFragment.allVideosFragment != null) videoFragment.allVideosFragment.loadVideos(true);
                    }
                }
                break;
            default:
                it = (ActivityResult) result;
                if ((it.getResultCode() == -1) && it.getData() != null) {
                    int requestCode = VideoChooserActivity.REQUEST_CODE;
                    Intent data =  it.getData();
                    String videoPath = data.getStringExtra("VIDEO_PATH");
                    if (videoPath == null) {
                        return;
                    }
                    // hasW turns true on the first non-whitespace code point, so an empty or blank
                    // path never opens the trimmer.
                    boolean hasW = false;
                    for (int i = 0; i < videoPath.length(); ) {
                        int codePoint = videoPath.codePointAt(i);
                        if (!Character.isWhitespace(codePoint)) {
                            hasW = true;
                            break;
                        }
                        i += Character.charCount(codePoint);
                    }
                    if (hasW) {
                        Intent intent = new Intent(this.fragment.hostActivity, TrimmerActivity.class);
                        intent.putExtra("VIDEO_PATH", videoPath);
                        // Started through trimmerLauncher so its result comes back to the kind 1
                        // branch above.
                        this.fragment.trimmerLauncher.launch(intent);
                    }
                }

        }
    }

    @Override
    public void onPaidEvent(AdValue it) {
        // Skipped once the fragment is detached; otherwise the revenue goes to both
        // FirebaseEventUtils and ElvaRelUtils with the same response info and placement names.
        if (fragment.getContext() == null) {
            return;
        }
        FirebaseEventUtils.getInstance().logAdRevenue(fragment.hostActivity, it, fragment.adMobBannerView.getResponseInfo(), "banner", "banner_setting");
        ElvaRelUtils.logAdRevenueEvent(fragment.getContext(), it, fragment.adMobBannerView.getResponseInfo(), "banner", "banner_setting");
    }


}
