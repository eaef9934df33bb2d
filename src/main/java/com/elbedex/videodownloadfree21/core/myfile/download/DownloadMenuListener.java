/*
 * Opens the "more" popup for DownloadFragment, anchored to binding.imgMore and built from
 * R.menu.mnu_download_my_files with icons forced visible. Selected items go to
 * DownloadFragmentMenuCallback. Any exception while building or showing the menu is caught and
 * handed to a_2.D.
 */
package com.elbedex.videodownloadfree21.core.myfile.download;

import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.media3.extractor.text.ttml.a_2;

import com.elbedex.videodownloadfree21.R;

public final class DownloadMenuListener implements View.OnClickListener {
    public final DownloadFragment fragment;

    public DownloadMenuListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        try {
            // The menu, inflater and popup all use the fragment's hostActivity as their context.
            var popup = new MenuBuilder(this.fragment.hostActivity);
            new MenuInflater(this.fragment.hostActivity).inflate(R.menu.mnu_download_my_files, popup);

            var optionsPopup = new MenuPopupHelper(this.fragment.hostActivity, popup, this.fragment.binding.imgMore);

            optionsPopup.setForceShowIcon(true);

            // The callback is set before show so selections are routed from the first display.
            popup.setCallback(new DownloadFragmentMenuCallback(this.fragment));
            optionsPopup.show();
        } catch (Exception e) {
            a_2.D(e);
        }
    }

}
