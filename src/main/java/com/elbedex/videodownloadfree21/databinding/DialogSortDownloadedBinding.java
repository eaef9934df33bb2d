/*
 * Inflates a sort dialog and exposes its four option rows, one each for A-Z, Z-A, newest and
 * oldest ordering. inflate looks up each row in turn and stops at the first missing one, throwing
 * an exception that names it. The title text must exist, but no field keeps it.
 */
package com.elbedex.videodownloadfree21.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbedex.videodownloadfree21.R;

public final class DialogSortDownloadedBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final LinearLayout layoutSortAz;
    public final LinearLayout layoutSortNewest;
    public final LinearLayout layoutSortOldest;
    public final LinearLayout layoutSortZa;

    public DialogSortDownloadedBinding(LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5) {
        this.rootView = linearLayout;
        this.layoutSortAz = linearLayout2;
        this.layoutSortNewest = linearLayout3;
        this.layoutSortOldest = linearLayout4;
        this.layoutSortZa = linearLayout5;
    }

    public static DialogSortDownloadedBinding inflate(LayoutInflater layoutInflater) {
        // The layout is inflated without a parent and is not attached, so the caller places the
        // root view in the dialog.
        View inflate = layoutInflater.inflate(R.layout.dialog_sort_downloaded, null, false);
        // i always holds the id being looked up, so after a failed check it still names the view
        // that was missing.
        int i = R.id.layout_sort_az;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
        if (linearLayout != null) {
            i = R.id.layout_sort_newest;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
            if (linearLayout2 != null) {
                i = R.id.layout_sort_oldest;
                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
                if (linearLayout3 != null) {
                    i = R.id.layout_sort_za;
                    LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
                    if (linearLayout4 != null) {
                        // The title view must be present for inflate to succeed, but only its
                        // presence is checked.
                        i = R.id.tvTitle;
                        if (((TextView) ViewBindings.findChildViewById(inflate, i)) != null) {
                            return new DialogSortDownloadedBinding((LinearLayout) inflate, linearLayout, linearLayout2, linearLayout3, linearLayout4);
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. For example, if layout_sort_oldest is
        // absent, the first two checks pass, i is R.id.layout_sort_oldest, and the message ends
        // with that view's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
