/*
 * Connects a DownloadFragment to its inflated layout: it finds the more-options image and the
 * download view pager under the given root view, stores them in the fragment's fields, and sends
 * taps on the image to the fragment's clickMyFile. All of this runs once, in the constructor, so
 * the root view must already hold both ids when the binding is built.
 */
package com.elbedex.videodownloadfree21.core.myfile.download;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.widget.DisableViewPager;

public class DownloadFragment_ViewBinding implements Unbinder {
    /**
     * The same object as target.imgMore, the one that carries the click listener.
     */
    public final View imgMoreView;

    public DownloadFragment_ViewBinding(final DownloadFragment target, View source) {
        View view;
        // findRequiredView throws IllegalStateException with this description if img_more is
        // absent, so a broken layout fails when binding rather than later with a null field.
        view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'clickMyFile'");
        target.imgMore = Utils.castView(view, R.id.img_more, "field 'imgMore'", ImageView.class);
        imgMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMyFile(v);
            }
        });
        target.vpMyFile = Utils.castView(Utils.findRequiredView(source, R.id.vp_download, "field 'vpMyFile'"), R.id.vp_download, "field 'vpMyFile'", DisableViewPager.class);
    }

    @Override
    public void unbind() {
        // Views stay bound; nothing to release.
    }
}
