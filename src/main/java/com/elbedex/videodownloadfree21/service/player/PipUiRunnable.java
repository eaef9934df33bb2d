/*
 * Bundles several UI tasks for a VideoPlayerPiP into one Runnable, and the integer mode fixed at
 * construction picks the branch that each run executes. Every branch reads and writes the player's
 * view binding and fields directly, so it must run where those views may be touched. Modes 3 and 4
 * share one aspect-ratio selection, based on the video size when known and otherwise on the
 * control layout. Mode 3 only refreshes the PiP params. Mode 4 also dismisses the download sheet
 * and attaches a pause action before entering PiP.
 */
package com.elbedex.videodownloadfree21.service.player;

import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Icon;
import android.util.Rational;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.media3.extractor.text.ttml.a_2;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.utils.Utils;

import java.util.ArrayList;

/** UI tasks run for {@link VideoPlayerPiP}, chosen by {@code mode}. */
public final class PipUiRunnable implements Runnable {
    /**
     * Modes 0 to 4 select the cases below, and any other value runs the seek-label update in
     * default.
     */
    public final int mode;
    /** The VideoPlayerPiP the task runs for. */
    public final Object target;

    public PipUiRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> { // cap both texts at two lines, showing the expand buttons when they overflow
                VideoPlayerPiP a = (VideoPlayerPiP) target;
                // Line counts are read before setMaxLines(2) caps them, so the check sees the full
                // wrapped length; the expand buttons are only ever shown here, never hidden.
                if (a.binding.tvVideoName.getLineCount() > 2 || a.binding.tvVideoNameLand.getLineCount() > 2) {
                    a.binding.imgExpand.setVisibility(View.VISIBLE);
                    a.binding.imgExpandLand.setVisibility(View.VISIBLE);
                }
                a.binding.tvVideoName.setMaxLines(2);
                a.binding.tvVideoNameLand.setMaxLines(2);
                a.binding.tvVideoName.setTextColor(ContextCompat.getColor(a, R.color.cl_default));
                a.binding.tvVideoNameLand.setTextColor(ContextCompat.getColor(a, R.color.cl_default));
            }
            case 1 -> { // show the retry view when no stream has been loaded
                VideoPlayerPiP a = (VideoPlayerPiP) target;
                try {
                    // Both conditions must hold, no stream loaded and the info panel already gone;
                    // otherwise the views are left as they are.
                    if (a.streamInfo == null && a.binding.llInfo.getVisibility() == View.GONE) {
                        a.binding.playerControlPip.llError.setVisibility(View.VISIBLE);
                        a.binding.playerControlPip.prLoading.setVisibility(View.GONE);
                        a.binding.llInfo.setVisibility(View.GONE);
                        a.binding.llInfoLand.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    a_2.D(e);
                }
            }
            case 2 -> {
                VideoPlayerPiP a = (VideoPlayerPiP) target;
                // INVISIBLE rather than GONE keeps the control view's space in the layout.
                a.binding.playerControlPip.playerControlView.setVisibility(View.INVISIBLE);
            }
            case 3 -> { // update the PiP params with the current aspect ratio
                VideoPlayerPiP a = (VideoPlayerPiP) target;
                try {
                    if (a.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                        Rational ar = VideoPlayerPiP.wideAspectRatio;
                        // For example, 1920x1080 gives 1.78, inside 0.41841..2.39, so the exact
                        // 1920/1080 ratio is used; 400x1000 gives 0.4 and takes narrowAspectRatio;
                        // 2560x1000 gives 2.56 and keeps wideAspectRatio.
                        if (a.videoWidth > 0 && a.videoHeight > 0) {
                            double vr = a.videoWidth * 1.0 / a.videoHeight;
                            if (vr >= 0.41841 && vr <= 2.39) ar = new Rational(a.videoWidth, a.videoHeight);
                            else if (vr < 0.41841) ar = VideoPlayerPiP.narrowAspectRatio;
                            else if (!(vr > 2.39)) return; // NaN ratio: leave the params unchanged
                        } else {
                            // Without video dimensions the control root's size is used; zero
                            // height with nonzero width gives Infinity, which keeps the wide
                            // ratio, and zero by zero gives NaN.
                            double vr = a.binding.playerControlPip.getRoot().getWidth() * 1.0 / a.binding.playerControlPip.getRoot().getHeight();
                            if (vr >= 0.41841 && vr <= 2.39)
                                ar = new Rational(a.binding.playerControlPip.getRoot().getWidth(), a.binding.playerControlPip.getRoot().getHeight());
                            else if (vr < 0.41841) ar = VideoPlayerPiP.narrowAspectRatio;
                            else if (!(vr > 2.39)) return; // NaN ratio: leave the params unchanged
                        }

                        // A new builder replaces the stored one and carries only the aspect ratio.
                        a.pipParamsBuilder = new PictureInPictureParams.Builder()
                                .setAspectRatio(ar);
                        a.setPictureInPictureParams(a.pipParamsBuilder.build());
                    }
                } catch (Exception e) {
                    a_2.D(e);
                }
            }
            case 4 -> { // enterPipWithParams
                VideoPlayerPiP a = (VideoPlayerPiP) target;
                try {
                    if (a.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                        // The sheet is dismissed and cleared before entering PiP, so a later run
                        // finds it null and skips this step.
                        if (a.downloadSheet != null) {
                            a.downloadSheet.dismiss();
                            a.downloadSheet = null;
                        }
                        Rational ar = VideoPlayerPiP.wideAspectRatio;
                        if (a.videoWidth > 0 && a.videoHeight > 0) {
                            double vr = a.videoWidth * 1.0 / a.videoHeight;
                            if (vr >= 0.41841 && vr <= 2.39) ar = new Rational(a.videoWidth, a.videoHeight);
                            else if (vr < 0.41841) ar = VideoPlayerPiP.narrowAspectRatio;
                            else if (!(vr > 2.39)) return; // NaN ratio: do not enter PiP
                        } else {
                            double vr = a.binding.playerControlPip.getRoot().getWidth() * 1.0 / a.binding.playerControlPip.getRoot().getHeight();
                            if (vr >= 0.41841 && vr <= 2.39)
                                ar = new Rational(a.binding.playerControlPip.getRoot().getWidth(), a.binding.playerControlPip.getRoot().getHeight());
                            else if (vr < 0.41841) ar = VideoPlayerPiP.narrowAspectRatio;
                            else if (!(vr > 2.39)) return; // NaN ratio: do not enter PiP
                        }

                        // Pause action button that broadcasts a play/pause toggle.
                        ArrayList<RemoteAction> actions = new ArrayList<>();
                        // The broadcast carries action media_control with a control_type extra;
                        // request code 240 and FLAG_IMMUTABLE make the PendingIntent one whose
                        // intent cannot be altered when sent.
                        Intent playPause = new Intent("media_control").putExtra("control_type", "com.videoPLayerPip.togglepause");
                        PendingIntent playPausePending = PendingIntent.getBroadcast(a, 240, playPause, PendingIntent.FLAG_IMMUTABLE);
                        String pauseStr = a.getString(R.string.pause);
                        Icon pauseIcon = Icon.createWithResource(a, R.drawable.ic_pause_white);
                        // Only one action is added, always with the pause icon and label, whatever
                        // the playback state.
                        actions.add(new RemoteAction(pauseIcon, pauseStr, pauseStr, playPausePending));

                        a.pipParamsBuilder = new PictureInPictureParams.Builder()
                                .setAspectRatio(ar)
                                .setActions(actions);
                        // The built params go straight into enterPictureInPictureMode, so the
                        // ratio and the action apply from the moment PiP starts.
                        a.enterPictureInPictureMode(a.pipParamsBuilder.build());
                    }
                } catch (Exception e) {
                    a_2.D(e);
                }
            }
            default -> { // seekBarCall — update the position text while seeking
                VideoPlayerPiP a = (VideoPlayerPiP) target;
                // Outside a seek this mode does nothing; during one, the label follows the seek
                // bar's progress rather than the player position, and showControls is called.
                if (a.seeking) {
                    a.binding.playerControlPip.currentTimeTv.setText(Utils.formatHms(a.binding.playerControlPip.seekbarFullscreen.getProgress()));
                    a.showControls();
                }
            }
        }
    }
}
