/*
 * Inflates one row of a download list and exposes its premium badge, its name-type text and its
 * size text. inflate checks four children in order and throws naming the first absent one; one
 * image must exist but no field keeps it.
 */
package com.elbedex.videodownloadfree21.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbedex.videodownloadfree21.R;

public final class ItemDownloadBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final ImageView imgPremium;
    /**
     * This is the same RelativeLayout as rootView, because inflate passes the root for both.
     */
    public final RelativeLayout itemLayout;
    public final TextView txtNameType;
    public final TextView txtSize;

    public ItemDownloadBinding(RelativeLayout relativeLayout, ImageView imageView, RelativeLayout relativeLayout2, TextView textView, TextView textView2) {
        this.rootView = relativeLayout;
        this.imgPremium = imageView;
        this.itemLayout = relativeLayout2;
        this.txtNameType = textView;
        this.txtSize = textView2;
    }

    public static ItemDownloadBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The parent is passed so that layout params suited to it are built, but attachToRoot is
        // false so the caller adds the row itself.
        View inflate = layoutInflater.inflate(R.layout.item_download, viewGroup, false);
        // img_existed is checked first, and its absence fails inflate even though no field holds
        // it.
        int i = R.id.img_existed;
        if (((ImageView) ViewBindings.findChildViewById(inflate, i)) != null) {
            i = R.id.img_premium;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i);
            if (imageView != null) {
                // The root is cast once and reused as both rootView and itemLayout; the cast
                // throws ClassCastException unless the top view is a RelativeLayout.
                RelativeLayout relativeLayout = (RelativeLayout) inflate;
                i = R.id.txt_name_type;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
                if (textView != null) {
                    i = R.id.txt_size;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i);
                    if (textView2 != null) {
                        return new ItemDownloadBinding(relativeLayout, imageView, relativeLayout, textView, textView2);
                    }
                }
            }
        }
        // For example, if every view but txt_size is present, i holds R.id.txt_size when the last
        // check fails and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
