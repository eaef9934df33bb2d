/*
 * Click handler that passes its stored suggestion text to the owning adapter's Callback. type 0
 * calls onSuggestionFilled, and any other value calls onSuggestionSelected.
 */
package com.elbedex.videodownloadfree21.core.search.suggestion.adapter;

import android.view.View;

public final class SuggestionClickListener implements View.OnClickListener {
    public final int type;
    public final SuggesionAdapter.SuggestionViewHolder holder;
    public final String str;

    public SuggestionClickListener(SuggesionAdapter.SuggestionViewHolder suggestionViewHolder, String str, int i) {
        this.type = i;
        this.holder = suggestionViewHolder;
        this.str = str;
    }

    @Override
    public final void onClick(View view) {
        // The callback is read through the holder's adapter reference each time the view is
        // clicked.
        switch (type) {
            case 0:
                holder.adapter.callback.onSuggestionFilled(str);
                return;

            default:
                holder.adapter.callback.onSuggestionSelected(str);
        }
    }
}
