/*
 * Click handler for an in-progress row's retry control. Each click builds an
 * InProgressVideoCallback from the adapter, item, position and holder, and passes it with the
 * stored context to NetworkUtils.checkInternet.
 */
package com.dormevia.downloadvideobrowserfree.view.inprogress;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dormevia.downloadvideobrowserfree.download.DownloadItem;
import com.dormevia.downloadvideobrowserfree.helper.utils.NetworkUtils;

public final class RetryDownloadClickListener implements View.OnClickListener {
    public final InProgressAdapter adapter;
    public final DownloadItem item;
    public final int position;
    public final RecyclerView.ViewHolder holder;
    public final Context context;

    public RetryDownloadClickListener(Context context, InProgressAdapter adapter, DownloadItem item, int position, RecyclerView.ViewHolder holder) {
        this.context = context;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // A new callback is made for each click, and it carries the row position captured when
        // this listener was built.
        InProgressVideoCallback callBack = new InProgressVideoCallback(adapter, item, position, holder);
        NetworkUtils.checkInternet(context, callBack);
    }

}
