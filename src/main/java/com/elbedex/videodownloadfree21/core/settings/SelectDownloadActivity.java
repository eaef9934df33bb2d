/*
 * Shows a screen for choosing where downloads go. It has a phone-storage row and an SD-card row,
 * and the SD-card row is visible only when Utils reports an external card; each row is labelled
 * with used / total space. The back icon and the two rows each get a SelectDownloadClickListener
 * with its own action code, and the phone row opens DownloadPathFragment inside
 * fl_setting_fragment. That listener sets the public viewState and downloadPathFragment fields
 * when the overlay opens, and onKeyDown reads them to close the overlay before it leaves the
 * activity.
 */
package com.elbedex.videodownloadfree21.core.settings;

import android.os.StatFs;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldevik.logeventlib.LogEventLibs;
import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.base.BaseActivity;
import com.elbedex.videodownloadfree21.core.settings.downloadpath.DownloadPathFragment;
import com.elbedex.videodownloadfree21.databinding.ActivitySelectDownloadBinding;
import com.elbedex.videodownloadfree21.utils.Utils;

import java.io.File;

public class SelectDownloadActivity extends BaseActivity<ActivitySelectDownloadBinding> {
    /**
     * Action code for the back icon; the phone row uses 1, and the SD-card row uses 2, which
     * reaches the listener's default branch.
     */
    public static final int ACTION_CLOSE = 0;
    public DownloadPathFragment downloadPathFragment;
    /**
     * View.VISIBLE while the download-path fragment overlay is showing, View.GONE otherwise; the
     * back key checks it to choose between closing the overlay and finishing.
     */
    public int viewState = View.GONE;

    @Override
    public final ViewBinding createBinding() {
        // Each required child is looked up in turn, and id is overwritten before every lookup, so
        // when one is missing the exception below names the first missing view; tv_title is
        // checked for presence only and is not kept in the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_select_download, null, false);
        int id = R.id.fl_setting_fragment;
        FrameLayout flSettingFragment = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (flSettingFragment != null) {
            id = R.id.im_back;
            ImageView imBack = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imBack != null) {
                id = R.id.ll_phone;
                LinearLayout llPhone = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (llPhone != null) {
                    id = R.id.ll_sd_card;
                    LinearLayout llSdCard = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (llSdCard != null) {
                        id = R.id.tv_title;
                        if (ViewBindings.findChildViewById(view, id) != null) {
                            id = R.id.txt_info_phone;
                            TextView txtInfoPhone = (TextView) ViewBindings.findChildViewById(view, id);
                            if (txtInfoPhone != null) {
                                id = R.id.txt_info_sd_card;
                                TextView txtInfoSdCard = (TextView) ViewBindings.findChildViewById(view, id);
                                if (txtInfoSdCard != null) {
                                    // The root is cast to RelativeLayout, so the layout's
                                    // top-level view must be one.
                                    return new ActivitySelectDownloadBinding((RelativeLayout) view, flSettingFragment,
                                            imBack, llPhone, llSdCard, txtInfoPhone, txtInfoSdCard);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        LogEventLibs.trackActivityOpened("SelectDownloadActivity");
        if (Utils.hasExternalSdCard(this)) { binding.llSdCard.setVisibility(View.VISIBLE); }
        else{ binding.llSdCard.setVisibility(View.GONE); }
        binding.txtInfoPhone.setText(Utils.getUsedStorageSize() + " / " + Utils.getTotalStorageSize());
        String sdCardUsed;
        try {
            if (Utils.hasExternalSdCard(this)) {
                File file = new File(Utils.getSdCardPath(this));
                StatFs statFs = new StatFs(file.getPath());
                long blockSize = statFs.getBlockSizeLong();
                // Used bytes are total blocks minus available blocks, times the block size, all
                // computed as long; for example, 4096-byte blocks with 1,000,000 total and 250,000
                // available give 750,000 × 4096 = 3,072,000,000 bytes before formatting.
                sdCardUsed = Utils.formatFileSize(statFs.getBlockCountLong() * blockSize - statFs.getAvailableBlocksLong() * blockSize);
            } else {
                sdCardUsed = "ERROR";
            }
        } catch (Exception e) {
            // If resolving the card path or reading StatFs throws, the exception goes to a_2.D and
            // the label falls back to ERROR.
            androidx.media3.extractor.text.ttml.a_2.D(e);
            sdCardUsed = "ERROR";
        }
        // Starts as ERROR so it stays that way when there is no card or the lookup throws; the
        // card is queried a second time here instead of reusing the first StatFs.
        String sdCardTotal = "ERROR";
        try {
            if (Utils.hasExternalSdCard(this)) {
                File file = new File(Utils.getSdCardPath(this));
                StatFs statFs = new StatFs(file.getPath());
                long blockSize = statFs.getBlockSizeLong();
                sdCardTotal = Utils.formatFileSize(statFs.getBlockCountLong() * blockSize);
            }
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
        binding.txtInfoSdCard.setText(sdCardUsed + " / " + sdCardTotal);
        binding.imBack.setOnClickListener(new SelectDownloadClickListener(this,ACTION_CLOSE));
        binding.llPhone.setOnClickListener(new SelectDownloadClickListener(this,1));
        binding.llSdCard.setOnClickListener(new SelectDownloadClickListener(this,2));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here: with the overlay shown it only closes the overlay,
        // otherwise it finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (viewState == View.GONE){
                finish();
            }else {
                viewState = View.GONE;
                // Resetting viewState first means the next back press finishes the activity; the
                // instance held in downloadPathFragment is removed from the container before the
                // back stack is popped.
                binding.flSettingFragment.setVisibility(View.GONE);
                final FragmentManager fm = getSupportFragmentManager();
                final DownloadPathFragment downloadFragment = downloadPathFragment;
                fm.beginTransaction().remove(downloadFragment).commit();
                fm.popBackStack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
