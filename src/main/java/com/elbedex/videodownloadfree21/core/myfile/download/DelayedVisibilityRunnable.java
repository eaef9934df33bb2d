/*
 * Makes the parent DownloadFragment's bottom container visible again when run.
 * DownloadActionListener posts it to the main looper with a 500 ms delay. The mode decides how the
 * DownloadingFragment is reached from the target. If that fragment has no parent, or the parent is
 * not a DownloadFragment, running it changes nothing.
 */
package com.elbedex.videodownloadfree21.core.myfile.download;

import android.view.View;

import androidx.fragment.app.Fragment;


public final class DelayedVisibilityRunnable implements Runnable {

    // 0: target is the service connection, otherwise the fragment itself
    public final int mode;
    public final Object target;

    public DelayedVisibilityRunnable(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // The cast must match the mode; a target of the other type throws
                // ClassCastException here.
                Fragment fragment = ((DownloadingFragment.DownloadServiceConnection) target).fragment;
                if (fragment.getParentFragment() != null) {
                    Fragment parentFragment = fragment.getParentFragment();
                    if (parentFragment instanceof DownloadFragment) {
                        ((DownloadFragment) parentFragment).binding.bottomContainer.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                // Any mode other than 0 expects the DownloadingFragment itself as the target.
                Fragment fragment1 = (DownloadingFragment) target;
                if (fragment1.getParentFragment() != null) {
                    Fragment parentFragment = fragment1.getParentFragment();
                    if (parentFragment instanceof DownloadFragment) {
                        ((DownloadFragment) parentFragment).binding.bottomContainer.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

}
