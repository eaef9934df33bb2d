/*
 * Binds a VaultPasswordActivity's title text, message text and password input from its inflated
 * root view. Each lookup is required and type-checked, so a missing id or a wrong class throws
 * IllegalStateException. No listeners are attached.
 */
package com.elbedex.videodownloadfree21.core.myfile.vault;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbedex.videodownloadfree21.R;

public class VaultPasswordActivity_ViewBinding implements Unbinder {
    public VaultPasswordActivity_ViewBinding(VaultPasswordActivity target, View source) {
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvMessage = Utils.castView(Utils.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'"), R.id.tvMessage, "field 'tvMessage'", TextView.class);
        // With no import, PasswordView here resolves to the vault package's own class, not the
        // external widget that PasswordView_ViewBinding casts to, although both use the id
        // edit_passwordView.
        target.passwordView = Utils.castView(Utils.findRequiredView(source, R.id.edit_passwordView, "field 'passwordView'"), R.id.edit_passwordView, "field 'passwordView'", PasswordView.class);
    }

    @Override
    public void unbind() {
        // Views stay bound; nothing to release.
    }
}
