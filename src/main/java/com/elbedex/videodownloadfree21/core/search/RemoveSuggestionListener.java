/*
 * Handles the dialog button that deletes one keyword from search history. It takes the keyword out
 * of the activity's history, removes the first suggestion whose text equals it and refreshes the
 * suggestion adapter. It then writes the history out through FileUtils and dismisses the dialog.
 */
package com.elbedex.videodownloadfree21.core.search;

import android.content.DialogInterface;

import com.elbedex.videodownloadfree21.core.search.suggestion.entity.SuggestionEntity;
import com.elbedex.videodownloadfree21.utils.FileUtils;

import java.util.ArrayList;

public final class RemoveSuggestionListener implements DialogInterface.OnClickListener {

    public final SearchResultActivity activity;
    public final String keyword;

    public RemoveSuggestionListener(SearchResultActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ArrayList<SuggestionEntity> suggestionEntities = activity.suggestions;
        activity.searchHistory.remove(keyword);

        // The linear scan stops at the first match, so only one suggestion is removed even if
        // several share the text; an empty list or no match leaves the list unchanged.
        int i = 0;
        do {
            if (i >= suggestionEntities.size()) {
                break;
            }
            SuggestionEntity entity = suggestionEntities.get(i);
            if (entity.text.equals(keyword)) {
                suggestionEntities.remove(i);
                break;
            }
            i++;
        } while (true);
        activity.suggestionAdapter.notifyDataSetChanged();
        // The history is written only after the in-memory removal, so the saved copy no longer
        // holds the keyword.
        FileUtils.saveSearchHistory(activity, activity.searchHistory);
        dialog.dismiss();
    }
}
