/*
 * Wires a DownloadPathFragment to its inflated layout. The constructor looks up each required
 * child view by id under the given root, casts it into the matching fragment field, and gives
 * three views click listeners that all forward to the fragment's clickDownloadPath. The clickable
 * views are kept in fields so that unbind can detach their listeners later, while the fragment's
 * view fields are left set.
 */
package com.elbedex.videodownloadfree21.core.settings.downloadpath;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import viewbinder.ViewClickListener;
import viewbinder.ViewFinder;

public class DownloadPathFragment_ViewBinding implements Unbinder {
    public final View downloadPathView;
    public final View firstActionView;
    public final View secondActionView;

    public DownloadPathFragment_ViewBinding(DownloadPathFragment fragment, View view) {
        // The download-path text is both a bound field and a click target, so it is looked up once
        // and that one view feeds the cast, the stored field and the listener.
        View target = ViewFinder.findRequiredView(view, 2131363363, "field 'tvDownloadPath' and method 'clickDownloadPath'");
        fragment.tvDownloadPath = ViewFinder.castView(target, 2131363363, "field 'tvDownloadPath'", TextView.class);
        downloadPathView = target;
        downloadPathView.setOnClickListener(new ViewClickListener() {
            @Override
            public final void onViewClick(View view) {
                fragment.clickDownloadPath(view);
            }
        });
        fragment.rvFolders = ViewFinder.castView(ViewFinder.findRequiredView(view, 2131363132, "field 'rvFolders'"), 2131363132, "field 'rvFolders'", RecyclerView.class);
        fragment.tvCurrentSize = ViewFinder.castView(ViewFinder.findRequiredView(view, 2131363360, "field 'tvCurrentSize'"), 2131363360, "field 'tvCurrentSize'", TextView.class);
        fragment.tvTotalSize = ViewFinder.castView(ViewFinder.findRequiredView(view, 2131363405, "field 'tvTotalSize'"), 2131363405, "field 'tvTotalSize'", TextView.class);
        fragment.sbStatus = ViewFinder.castView(ViewFinder.findRequiredView(view, 2131363141, "field 'sbStatus'"), 2131363141, "field 'sbStatus'", SeekBar.class);
        // These two views are never stored on the fragment; the binding keeps them only so that
        // unbind can reach them.
        firstActionView = ViewFinder.findRequiredView(view, 2131362656, "method 'clickDownloadPath'");
        firstActionView.setOnClickListener(new ViewClickListener() {
            @Override
            public final void onViewClick(View view) {
                fragment.clickDownloadPath(view);
            }
        });
        secondActionView = ViewFinder.findRequiredView(view, 2131363396, "method 'clickDownloadPath'");
        secondActionView.setOnClickListener(new ViewClickListener() {
            @Override
            public final void onViewClick(View view) {
                fragment.clickDownloadPath(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing the listeners drops the anonymous classes, which hold the captured fragment, so
        // these views stop calling back into it.
        downloadPathView.setOnClickListener(null);
        firstActionView.setOnClickListener(null);
        secondActionView.setOnClickListener(null);
    }
}
