/*
 * Reports taps and long presses on RecyclerView items as adapter positions. The constructor stores
 * the instance as a tag on the RecyclerView and registers an attach listener. Each child attached
 * after that gets the shared click and long-click listeners, but only for callbacks already set at
 * that moment. Children attached before the constructor ran, or before a callback was set, are not
 * wired up, so callbacks should be set before items are laid out. from() returns the tagged
 * instance when there is one, so repeated calls do not stack listeners.
 */
package com.elbedex.videodownloadfree21.widget;

import android.view.View;

import androidx.media3.extractor.text.ttml.a_2;
import androidx.recyclerview.widget.RecyclerView;

import com.elbedex.videodownloadfree21.R;

public class ItemClickSupport {
    public final RecyclerView recyclerView;
    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            // Exceptions from getChildViewHolder or from the callback go to a_2.D and do not reach
            // the click dispatcher.
            try {
                if (onItemClickListener != null) {
                    RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(view);
                    // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while an adapter
                    // update is pending, so callbacks must handle -1.
                    onItemClickListener.onItemClick(childViewHolder.getAdapterPosition(), view);
                }
            } catch (Exception e) {
                a_2.D(e);
            }
        }
    };
    public final View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public final boolean onLongClick(View view) {
            if (onItemLongClickListener != null) {
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(view);
                onItemLongClickListener.onItemLongClick(childViewHolder.getAdapterPosition());
                // Returning true consumes the long press, so Android does not also deliver a click
                // for the same gesture.
                return true;
            }
            // With no long-click callback, returning false lets normal click handling go ahead.
            return false;
        }
    };
    public final RecyclerView.OnChildAttachStateChangeListener attachStateListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public final void onChildViewDetachedFromWindow(View view) {
        }

        @Override
        public final void onChildViewAttachedToWindow(View view) {
            if (onItemClickListener != null) {
                // The listeners are set only here, on attach; removing a callback later leaves the
                // old listener on the view, where the null checks in the listeners make it do
                // nothing.
                view.setOnClickListener(clickListener);
            }
            if (onItemLongClickListener != null) {
                view.setOnLongClickListener(longClickListener);
            }
        }
    };

    public ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The tag under R.id.item_click_support is what from() looks up to reuse this instance.
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(attachStateListener);
    }

    public static ItemClickSupport from(RecyclerView recyclerView) {
        ItemClickSupport itemClickSupport = (ItemClickSupport) recyclerView.getTag(R.id.item_click_support);
        return itemClickSupport == null ? new ItemClickSupport(recyclerView) : itemClickSupport;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
}
