/*
 * Click handler for an in-progress download row. It pauses the download through the service held
 * in DownloadUtil, when one is set, then swaps the row's pause icon for its resume icon.
 */
package com.dormevia.downloadvideobrowserfree.view.inprogress;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dormevia.downloadvideobrowserfree.download.DownloadItem;
import com.dormevia.downloadvideobrowserfree.download.service.DownloadService;
import com.dormevia.downloadvideobrowserfree.download.service.DownloadUtil;
import com.dormevia.downloadvideobrowserfree.extension.ViewExtensionKt;

public final class CancelDownloadListener implements View.OnClickListener {

    public final InProgressAdapter adapter;
    public final DownloadItem item;
    public final RecyclerView.ViewHolder holder;
    public CancelDownloadListener(InProgressAdapter adapter, DownloadItem item,
                                  int position, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // getClass throws a NullPointerException when the adapter's listener is null, which stops
        // the click before anything is paused.
        adapter.listener.getClass();
        DownloadService service = DownloadUtil.service;
        if (service != null) service.pauseDownload(item);
        InProgressAdapter.ItemHolder holder = (InProgressAdapter.ItemHolder) this.holder;
        // The icons are swapped even when no service is set and nothing was paused.
        ViewExtensionKt.hide(holder.binding.imgPause);
        ViewExtensionKt.show(holder.binding.imgResume);

    }
}
