/*
 * One click handler shared by three views of the search screen, chosen by the type given at
 * construction. Type 0 fetches suggestions for the current text in the background. Type 1 saves
 * the history and closes the activity. Any other value clears the search box, refocuses it and
 * shows the keyboard.
 */
package com.elbedex.videodownloadfree21.core.search;

import android.view.View;

import com.elbedex.videodownloadfree21.utils.FileUtils;
import com.elbedex.videodownloadfree21.utils.MultiThreadJava;
import com.elbedex.videodownloadfree21.utils.Utils;

public final class SearchClickListener implements View.OnClickListener {

    public final int type;
    public final SearchResultActivity activity;

    public SearchClickListener(SearchResultActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                // Suggestions are fetched only while the suggestion list is hidden, so a click
                // while it is showing does nothing.
                if (activity.binding.rcSuggestion.getVisibility() == View.GONE) {
                    String str = activity.binding.edtSearch.getText().toString();
                    MultiThreadJava.executeInBackground(new SuggestionFetchCallback(activity, str));
                }
                break;
            case 1:
                // Writing the history before finish keeps the changes made on this screen when the
                // user leaves it.
                FileUtils.saveSearchHistory(activity, activity.searchHistory);
                activity.finish();
                break;
            default:
                activity.binding.edtSearch.setText("");
                activity.binding.edtSearch.requestFocus();
                Utils.focusAndShowKeyboard(activity.binding.edtSearch);
                break;
        }
    }
}
