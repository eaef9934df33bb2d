/*
 * Implements ViewBinding with no bound views or factory; getRoot simply returns null.
 */
package com.elbedex.videodownloadfree21.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemNativeAdmobBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
