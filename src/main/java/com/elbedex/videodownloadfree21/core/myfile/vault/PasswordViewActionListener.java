package com.elbedex.videodownloadfree21.core.myfile.vault;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.utils.Constant;
import com.veltatix.passwordview.ActionListener;

/**
 * Handles finished entries in one of three modes, checked in this order: Constant.featureEnabled
 * (unlock), Constant.debugMode (set a new password), otherwise a check before removal.
 * onCompleteInput records the result and onEndJudgeAnimation acts on it, so the flags set in the
 * first must still hold when the second runs.
 */
class PasswordViewActionListener implements ActionListener {

    public final PasswordView passwordView;

    public PasswordViewActionListener(PasswordView passwordView) {
        this.passwordView = passwordView;
    }

    @Override
    public void onCompleteInput(String input) {
        // Checking the saved password to unlock the vault
        if (Constant.featureEnabled) {
            passwordView.passwordMatched = input.equals(passwordView.firstPassword);
            if (passwordView.passwordMatched) {
                passwordView.binding.passwordView.correctAnimation();
            } else {
                passwordView.binding.passwordView.incorrectAnimation();
            }

            return;
        }
        // Setting a new password: first entry, then confirmation
        if (Constant.debugMode) {
            // firstEntry only goes from true to false here, so every later entry counts as the
            // confirmation.
            if (passwordView.firstEntry) {
                passwordView.firstEntry = false;
                passwordView.successCallback.changeMessageConfirm(passwordView.getResources().getString(R.string.txt_confirm_password), passwordView.getResources().getString(R.string.txt_message_confirm_password));
                passwordView.firstPassword = input;
                passwordView.binding.passwordView.reset();
            } else {
                passwordView.confirmPassword = input;
                if (input.equals(passwordView.firstPassword)) {
                    passwordView.binding.passwordView.correctAnimation();
                } else {
                    // onEndJudgeAnimation reads an empty confirmPassword as a mismatch, so it must be cleared on
                    // failure.
                    passwordView.confirmPassword = "";
                    passwordView.binding.passwordView.incorrectAnimation();
                }
            }

            return;
        }
        // Checking the password before it is removed
        passwordView.unlockMatched = input.equals(passwordView.firstPassword);
        if (passwordView.unlockMatched) {
            passwordView.binding.passwordView.correctAnimation();
        } else {
            passwordView.binding.passwordView.incorrectAnimation();
        }
    }

    @Override
    public void onEndJudgeAnimation() {
        // Clearing featureEnabled before onSuccess means later entries fall through to the other
        // modes.
        if (Constant.featureEnabled) {

            if (passwordView.passwordMatched) {
                Constant.featureEnabled = false;
                passwordView.successCallback.onSuccess();
            } else {
                passwordView.binding.passwordView.reset();
            }
            return;
        }
        if (Constant.debugMode) {
            if (passwordView.confirmPassword.isEmpty()) {
                passwordView.binding.passwordView.reset();
                return;
            }
            // debugMode is cleared only after a matching confirmation, and then the first entry is
            // handed on as the new password.
            Constant.debugMode = false;
            passwordView.successCallback.changePassword(passwordView.firstPassword);
            return;
        }
        if (passwordView.unlockMatched) {
            passwordView.successCallback.cancelRemovePassword();
        } else {
            passwordView.binding.passwordView.reset();
        }
    }
}
