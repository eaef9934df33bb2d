/*
 * Implements ViewBinding with no fields; getRoot returns null, so it offers no root view to
 * attach.
 */
package com.elbedex.videodownloadfree21.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DialogRenameBinding implements ViewBinding {
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return null;
    }
}
