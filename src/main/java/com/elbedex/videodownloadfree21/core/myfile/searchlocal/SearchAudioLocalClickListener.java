/*
 * Handles the two click targets of the local audio search screen, chosen by the action code given
 * at construction: 0 closes the search, and any other value clears the search text so the
 * fragment's text watcher drops the current results.
 */
package com.elbedex.videodownloadfree21.core.myfile.searchlocal;

import android.view.View;

import com.elbedex.videodownloadfree21.core.myfile.audio.AudioFragment;
import com.elbedex.videodownloadfree21.utils.Utils;

public final class SearchAudioLocalClickListener implements View.OnClickListener {

    public final int action;
    public final SearchAudioLocalFragment fragment;

    public SearchAudioLocalClickListener(SearchAudioLocalFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                Utils.hideKeyboard(fragment.binding.edtSearch);
                // With no parent there is nothing to close, so only the keyboard is hidden; a
                // parent that is not an AudioFragment gets the same result.
                if (fragment.getParentFragment() == null) {
                    return;
                }
                if (fragment.getParentFragment() instanceof AudioFragment) {
                    AudioFragment audioFragment = (AudioFragment) fragment.getParentFragment();
                    // Popping the parent's child back stack removes this search screen, and the
                    // parent's child container is then hidden.
                    audioFragment.getChildFragmentManager().popBackStack();
                    audioFragment.binding.childContainer.setVisibility(View.GONE);
                }
                break;
            // Setting empty text runs the fragment's watcher, which cancels any pending search and
            // removes a shown result list.
            default:
                fragment.binding.edtSearch.setText("");
                break;
        }
    }
}
