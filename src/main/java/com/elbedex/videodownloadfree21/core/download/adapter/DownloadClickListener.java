/*
 * Click handler for one row of the video download list. It reports the row's position to the
 * owning adapter's listener through onStreamSelected, passing true when built with mode 0 and
 * false for any other mode.
 */
package com.elbedex.videodownloadfree21.core.download.adapter;

import android.view.View;

import com.pridedex.source1.common.model.Stream;

public final class DownloadClickListener implements View.OnClickListener {

    public final int mode;
    public final int position;
    public final ItemVideoDownloadAdapter.DownloadHolder holder;

    public DownloadClickListener(ItemVideoDownloadAdapter.DownloadHolder holder, Stream stream, int position, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        // ItemVideoDownloadAdapter passes mode 0 for rows it marks as premium and mode 1 for every
        // other row.
        switch (mode) {
            case 0:
                holder.adapter.listener.onStreamSelected(position, true);
                break;
            default:
                holder.adapter.listener.onStreamSelected(position, false);
                break;
        }
    }
}
