/*
 * Passes a checkbox click to the owning adapter's onItemCheckClick, with the holder and position
 * captured at bind time. Type 0 targets MyFileAudioAdapter and any other value targets
 * MyFileVideoAdapter. byCheckbox is always true because the CheckBox itself was clicked and has
 * already toggled.
 */
package com.elbedex.videodownloadfree21.core.myfile.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class MyFileCheckClickListener implements View.OnClickListener {
    public final int type;
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int position;

    /**
     * The arguments are adapter, holder, position, then type; the type must match the adapter
     * class or the cast in onClick throws.
     */
    public MyFileCheckClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder viewHolder, int i, int i2) {
        this.type = i2;
        this.adapter = adapter;
        this.holder = viewHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((MyFileAudioAdapter) this.adapter).onItemCheckClick((MyFileAudioAdapter.MusicHolder) this.holder, true, this.position);
                break;
            default:
                ((MyFileVideoAdapter) this.adapter).onItemCheckClick((MyFileVideoAdapter.VideoHolder) this.holder, true, this.position);
                break;
        }
    }
}
