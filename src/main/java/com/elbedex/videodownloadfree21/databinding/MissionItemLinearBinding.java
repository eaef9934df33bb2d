/*
 * Implements ViewBinding without fields or factory; getRoot returns null instead of a view.
 */
package com.elbedex.videodownloadfree21.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class MissionItemLinearBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
