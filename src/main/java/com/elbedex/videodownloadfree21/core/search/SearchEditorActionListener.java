/*
 * Starts a search when the keyboard's search action fires. The trimmed text becomes the activity
 * keyword and performSearch is called, while blank or whitespace-only input shows a toast instead.
 */
package com.elbedex.videodownloadfree21.core.search;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.utils.Utils;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final SearchResultActivity activity;

    public SearchEditorActionListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Trimming means input such as "   " counts as empty and takes the toast branch.
            String keyword = activity.binding.edtSearch.getText().toString().trim();

            if (!TextUtils.isEmpty(keyword)) {

                Utils.hideKeyboard(activity.binding.edtSearch);
                activity.keyword = keyword;
                activity.performSearch();
            } else {
                Toast.makeText(activity, activity.getString(R.string.txt_enter_search_terms), Toast.LENGTH_SHORT).show();
            }
            // The search action is consumed even for blank input; any other action returns false
            // so the default editor handling still runs.
            return true;
        }
        return false;
    }
}
