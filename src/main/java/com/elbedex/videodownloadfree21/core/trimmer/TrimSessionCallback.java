/*
 * Completion handler for an FFmpeg trim session, built with the output path and the source
 * extension. Return code 0 logs a success event, hides the loading dialog, shows a snackbar and
 * sets hasCutVideo. It then asks the media scanner to index the new file and may show an
 * interstitial. Return code 255 returns with no UI change. Any other code, or a null one, logs an
 * error event, hides the loading dialog and shows the error text.
 */
package com.elbedex.videodownloadfree21.core.trimmer;

import android.media.MediaScannerConnection;
import android.os.Bundle;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import com.obnerex.player.PlayerActivity;
import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.core.alertdialog.BaseAlertDialog;
import com.elbedex.videodownloadfree21.core.bottomsheet.BaseBottomSheet;
import com.elbedex.videodownloadfree21.service.player.VideoPlayerPiP;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.elbedex.videodownloadfree21.utils.ads.ConfigEntity;
import com.elbedex.videodownloadfree21.utils.ads.InterstitialAdsUtils;
import com.google.android.material.snackbar.Snackbar;

public final class TrimSessionCallback implements FFmpegSessionCompleteCallback {
    public final TrimmerActivity activity;
    public final String outputPath;
    public final String extension;

    public TrimSessionCallback(TrimmerActivity activity, String outputPath, String extension) {
        this.activity = activity;
        this.outputPath = outputPath;
        this.extension = extension;
    }

    @Override
    public final void apply(FFmpegSession session) {
        ReturnCode returnCode = session.getReturnCode();
        TrimmerActivity activity = this.activity;
        // A null return code falls through to the error branch below.
        if (returnCode != null && returnCode.getValue() == 0) {
            FirebaseEventUtils utils = FirebaseEventUtils.getInstance();
            Bundle bundle = new Bundle();
            utils.logItemEvent(activity, "USER_CUT_VIDEO_SUCCESS", bundle);
            // The loading dialog shown when the trim started is hidden here and in the error
            // branch, but not on cancel.
            activity.setLoadingDialog(null, false);
            String message = activity.getString(R.string.trim_success);
            // Duration 0 is Snackbar.LENGTH_LONG.
            Snackbar.make(activity.findViewById(android.R.id.content), message, 0).show();
            // TrimmerClickListener mode 0 sends this flag back as the HAS_CUT_VIDEO result extra.
            activity.hasCutVideo = true;
            // The extension keeps its leading dot, the MIME subtype does not
            String subtype = this.extension != null && this.extension.startsWith(".")
                    ? this.extension.substring(1) : this.extension;
            // scanFile pairs paths and MIME types by index, so the single output path gets the
            // single video type built from subtype.
            MediaScannerConnection.scanFile(activity, new String[]{this.outputPath},
                    new String[]{android.support.v4.media.a_2.B("video/", subtype)}, new MediaScanListener());
            // No ad is shown once the activity is finishing.
            if (!activity.isFinishing()) {
                ConfigEntity config = activity.config;
                // The ad also needs the trim flag in the loaded config, an enabled preference and
                // PlayerActivity.w0 unset; a null config skips it.
                if (config != null && config.interstitialAfterTrim && activity.encryptedPrefs.isEnabled()
                        && PlayerActivity.w0 == null) {
                    VideoPlayerPiP pip = VideoPlayerPiP.instance;
                    // Show the interstitial only while no player window, dialog or sheet is on screen
                    if (pip == null || !pip.inPictureInPicture) {
                        if (!BaseAlertDialog.isShowing) {
                            if (!BaseAlertDialog.isShowing) {
                                if (!BaseBottomSheet.isShowing) {
                                    if (!BaseBottomSheet.isShowing) {
                                        if (!BaseBottomSheet.isShowing) {
                                            InterstitialAdsUtils.showAdsGoToSearchScreen(activity, activity.config,
                                                    new TrimmerAdListener());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return;
        }
        // Cancelled sessions are ignored
        if (returnCode != null && returnCode.getValue() == 255) {
            return;
        }
        // Reached for a null code and for any nonzero code other than 255.
        FirebaseEventUtils utils = FirebaseEventUtils.getInstance();
        Bundle bundle = new Bundle();
        utils.logItemEvent(activity, "USER_CUT_VIDEO_ERROR", bundle);
        activity.setLoadingDialog(null, false);
        String message = activity.getString(R.string.error);
        Snackbar.make(activity.findViewById(android.R.id.content), message, 0).show();
    }
}
