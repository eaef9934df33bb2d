/*
 * Verifies or changes the vault PIN through a PasswordView set up with the stored password.
 * Callbacks from the view write changes to preferences and finish the activity. The back key is
 * always consumed: with Constant.featureEnabled it sends the user to MainActivity while no PIN has
 * matched, otherwise it finishes.
 */
package com.elbedex.videodownloadfree21.core.myfile.vault;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldevik.logeventlib.LogEventLibs;
import com.elbedex.videodownloadfree21.MainActivity;
import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.base.BaseActivity;
import com.elbedex.videodownloadfree21.databinding.ActivityVaultPasswordBinding;
import com.elbedex.videodownloadfree21.utils.Constant;

/**
 * @Description: vault password verify
 */
public class VaultPasswordActivity extends BaseActivity<ActivityVaultPasswordBinding> {

    public static final int initialState = 0;

    @Override
    public final ViewBinding createBinding() {
        // Same lookup chain as the other bindings; im_lock must exist, but it is only checked and
        // not kept in the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_vault_password, null, false);
        int id = R.id.im_lock;
        if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
            id = R.id.passwordView;
            PasswordView passwordView = (PasswordView) ViewBindings.findChildViewById(view, id);
            if (passwordView != null) {
                id = R.id.tv_message;
                TextView tvMessage = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvMessage != null) {
                    id = R.id.tv_title;
                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvTitle != null) {
                        return new ActivityVaultPasswordBinding((LinearLayout) view, passwordView, tvMessage, tvTitle);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        LogEventLibs.trackActivityOpened("VaultPasswordActivity");
        PasswordView passwordManager = binding.passwordView;
        // The stored password is what the view compares entries against; in debug mode init is
        // called again with an empty string.
        passwordManager.init(preferences.getVaultPassword());
        if(Constant.debugMode){
            passwordManager.init("");
        }

        // Unlock finishes; a confirmed new PIN is stored and a checked PIN removed, each then
        // finishing; the confirm step retitles the screen.
        binding.passwordView.successCallback = new PasswordView.PasswordSuccess() {
            @Override
            public void onSuccess() {
                finish();
            }

            @Override
            public void changePassword(String newPassword) {
                // The new PIN is saved where init reads it the next time this screen opens.
                preferences.setVaultPassword(newPassword);
                finish();
            }

            @Override
            public void changeMessageConfirm(String title, String confirm) {
                binding.tvTitle.setText(title);
                binding.tvMessage.setText(confirm);
            }

            @Override
            public void cancelRemovePassword() {
                // Storing an empty string is what VaultSettingFragment reads as no password: its
                // switch goes off and the change row is dimmed.
                preferences.setVaultPassword("");
                finish();
            }
        };
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true in every branch stops the default back handling, so the screen only
        // leaves through the paths below.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PasswordView passwordManager = binding.passwordView;
            if(Constant.featureEnabled){
                // When a PIN has already matched, back does nothing while the feature flag is on.
                if(!passwordManager.passwordMatched){
                    Intent goToMain = new Intent(this, MainActivity.class);
                    // CLEAR_TOP closes any activities above an existing MainActivity in the task;
                    // this activity is not finished here.
                    goToMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(goToMain);
                }
            }else{
                if (Constant.debugMode) {
                    // Debug mode is switched off before leaving, so it lasts only one visit.
                    Constant.debugMode = false;
                    finish();
                } else {
                    finish();
                }
            }
            return true;
        }
        // Keys other than back keep their default behaviour.
        return super.onKeyDown(keyCode, event);
    }
}
