/*
 * Handles clicks on the download-location screen, with one instance per view and the action code
 * choosing what happens. Code 0 finishes the activity. Code 1 opens a fresh DownloadPathFragment
 * in the activity's fl_setting_fragment container. Code 2, or any other code, shows the SD-card
 * confirmation dialog.
 */
package com.elbedex.videodownloadfree21.core.settings;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.core.myfile.vault.DialogDismissListener;
import com.elbedex.videodownloadfree21.core.settings.downloadpath.DownloadPathFragment;

public final class SelectDownloadClickListener implements View.OnClickListener {
    public final int action;
    public final SelectDownloadActivity activity;

    public SelectDownloadClickListener(SelectDownloadActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        switch (action){
            case SelectDownloadActivity.ACTION_CLOSE:{
                activity.finish();
                break;
            }
            case 1:{
                // viewState is set before the transaction, so the activity's back handling treats
                // the overlay as open even if the commit below throws.
                activity.viewState = View.VISIBLE;
                activity.binding.flSettingFragment.setVisibility(View.VISIBLE);
                // A new fragment is created on every click and stored on the activity, which
                // removes that same instance when back is pressed.
                activity.downloadPathFragment = new DownloadPathFragment();
                final FragmentManager fm = activity.getSupportFragmentManager();
                try {
                    fm.beginTransaction().replace( R.id.fl_setting_fragment,  activity.downloadPathFragment, null).commit();
                } catch (Exception e) {
                    androidx.media3.extractor.text.ttml.a_2.D(e);
                }
                break;
            }
            default:{
                try {
                    // The cancel button gets a DialogDismissListener for this dialog, and the
                    // confirm button gets a cn.jzvd.d_2 built with the activity and the dialog;
                    // any exception while building or showing it is caught and passed to a_2.D
                    // instead of leaving onClick.
                    AlertDialog alertDialog = new AlertDialog.Builder(activity,R.style.AlertDialogTheme).create();
                    View view1 = LayoutInflater.from(activity).inflate(R.layout.dialog_confirm_use_sd_card,null);
                    view1.findViewById(R.id.tv_confirm_cancel).setOnClickListener(new DialogDismissListener(alertDialog, 2));
                    view1.findViewById(R.id.tv_confirm_confirm).setOnClickListener(new cn.jzvd.d_2(3,activity,alertDialog));
                    alertDialog.setView(view1);
                    alertDialog.show();
                } catch (Exception e) {
                    androidx.media3.extractor.text.ttml.a_2.D(e);
                }
                break;
            }
        }
    }
}
