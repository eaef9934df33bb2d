/*
 * Adapter for search history rows that reports zero items, so RecyclerView never creates or binds
 * a row through it. If onBindViewHolder were called it would throw a NullPointerException.
 * onCreateViewHolder inflates item_history_search and checks that three child views exist before
 * wrapping the root in a plain holder that keeps no child references.
 */
package com.elbedex.videodownloadfree21.core.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.elbedex.videodownloadfree21.R;

public class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public final int getItemCount() {
        return 0;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        throw null;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_search, parent, false);
        // Verify that every required child view exists, like a generated view binding does
        int id = R.id.img_his;
        // Views are checked in the order img_his, img_remove_keyword, txt_history_keyword. id
        // holds the last one tried, so the exception message names the first missing view.
        if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
            id = R.id.img_remove_keyword;
            if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
                // Assumes the layout root is a RelativeLayout; any other root type throws
                // ClassCastException here.
                RelativeLayout rootLayout = (RelativeLayout) view;
                id = R.id.txt_history_keyword;
                if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                    return new SearchHistoryHolder(rootLayout);
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    public static class SearchHistoryHolder extends RecyclerView.ViewHolder {
        public SearchHistoryHolder(View inflate) {
            super(inflate);
        }
    }
}
