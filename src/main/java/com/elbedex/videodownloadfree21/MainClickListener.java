/*
 * Click handler shared by several MainActivity views, with the action code fixed at construction
 * choosing the behavior. Codes 0 and 1 serve the exit dialog: 0 logs USER_CLICK_EXIT_APP, brings
 * up the home screen and dismisses the dialog, while 1 only dismisses it. Codes 2 and 3 both
 * request storage permissions, and 4 opens this app's system settings page. Any other code toggles
 * the sliding panel between collapsed and expanded.
 */
package com.elbedex.videodownloadfree21;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.elbedex.videodownloadfree21.utils.Utils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import androidx.media3.extractor.text.ttml.a_2;

final public class MainClickListener implements View.OnClickListener {
    /**
     * Action code; every value above 4 reaches the panel toggle.
     */
    public final int action;
    public final MainActivity activity;

    public MainClickListener(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        switch (this.action) {
            case 0: {
                MainActivity.MusicStateReceiver musicStateReceiver = MainActivity.musicReceiver;
                FirebaseEventUtils instance = FirebaseEventUtils.getInstance();
                Bundle bundle = new Bundle();
                instance.getClass();
                FirebaseEventUtils.logItemEvent(mainActivity, "USER_CLICK_EXIT_APP", bundle);
                try {
                    // Leave the app by bringing the home screen to the front
                    Intent intent = new Intent("android.intent.action.MAIN");
                    // MAIN with the HOME category resolves to the launcher. The app is only moved
                    // out of view, and its process keeps running.
                    intent.addCategory("android.intent.category.HOME");
                    intent.setFlags(268435456);
                    mainActivity.startActivity(intent);
                    // The dismiss runs after startActivity, so if starting fails the exception
                    // skips it and the dialog stays open.
                    mainActivity.exitDialog.dismiss();
                } catch (Exception e) {
                    a_2.D(e);
                }
                return;
            }
            case 1:
                mainActivity.exitDialog.dismiss();
                return;
            case 2: {
                MainActivity.MusicStateReceiver musicStateReceiver = MainActivity.musicReceiver;
                Utils.requestStoragePermissions(mainActivity);
                return;
            }
            case 3: {
                MainActivity.MusicStateReceiver musicStateReceiver = MainActivity.musicReceiver;
                Utils.requestStoragePermissions(mainActivity);
                return;
            }
            case 4: {
                MainActivity.MusicStateReceiver musicStateReceiver = MainActivity.musicReceiver;
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // A package: URI with this app's own package name targets its details page, where
                // the user can change permissions.
                intent.setData(Uri.fromParts("package", mainActivity.getPackageName(), null));
                mainActivity.startActivity(intent);
                return;
            }
            default: {
                MainActivity.MusicStateReceiver musicStateReceiver = MainActivity.musicReceiver;
                // Any other panel state, such as anchored, hidden or dragging, is left unchanged.
                if (mainActivity.binding.slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    mainActivity.binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                } else if (mainActivity.binding.slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    mainActivity.binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
                return;
            }
        }
    }
}
