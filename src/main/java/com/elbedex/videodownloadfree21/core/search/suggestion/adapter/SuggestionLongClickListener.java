/*
 * Long-press handler that asks the owning adapter's Callback to remove a history suggestion. It
 * acts only for entities of type TYPE_HISTORY and returns true to consume the press. For any other
 * entity it returns false, so the press is not consumed and the view's default long-click handling
 * proceeds.
 */
package com.elbedex.videodownloadfree21.core.search.suggestion.adapter;

import android.view.View;

import com.elbedex.videodownloadfree21.core.search.suggestion.entity.SuggestionEntity;

public final class SuggestionLongClickListener implements View.OnLongClickListener {
    public final SuggesionAdapter.SuggestionViewHolder holder;
    public final SuggestionEntity suggestionItem;
    public final String str;

    public SuggestionLongClickListener(SuggesionAdapter.SuggestionViewHolder suggestionViewHolder, SuggestionEntity suggestionItem, String search) {
        this.holder = suggestionViewHolder;
        this.suggestionItem = suggestionItem;
        this.str = search;
    }

    @Override
    public final boolean onLongClick(View view) {
        int default_type = SuggesionAdapter.SuggestionViewHolder.DEFAULT_TYPE;
        SuggesionAdapter.SuggestionViewHolder suggestionViewHolder = holder;

        // Checks the entity captured when the row was bound, not the adapter's current list, so
        // the text sent is the one that row showed at bind time.
        if (suggestionItem.type == SuggestionEntity.TYPE.TYPE_HISTORY) {
            suggestionViewHolder.adapter.callback.onHistoryRemoved(str);
            return true;
        }
        return false;
    }
}
