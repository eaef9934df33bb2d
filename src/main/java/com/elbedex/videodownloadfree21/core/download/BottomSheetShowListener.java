/*
 * Stretches a bottom sheet dialog to full height when it is shown. It finds the sheet's container
 * view, sets the peek height to the device display height and moves the behavior to state 3, which
 * is BottomSheetBehavior's expanded state.
 */
package com.elbedex.videodownloadfree21.core.download;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.FrameLayout;

import com.elbedex.videodownloadfree21.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The cast assumes the listener is only attached to a BottomSheetDialog. The lookup can
        // return null, for example when the sheet has no design container, and then nothing is
        // changed.
        FrameLayout frameLayout = (FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
        if (frameLayout != null) {
            BottomSheetBehavior behaviour = BottomSheetBehavior.from(frameLayout);
            // System display metrics give the height of the whole screen rather than of this
            // window, so the peek height is never shorter than the visible area.
            behaviour.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
            behaviour.setState(3);
        }
    }
}
