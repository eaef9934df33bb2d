/*
 * Handles the two click targets of the local video search screen by action code: 0 closes the
 * search through the parent VideoFragment, and any other value empties the search box so the
 * fragment's watcher removes the results.
 */
package com.elbedex.videodownloadfree21.core.myfile.searchlocal;

import android.view.View;

import com.elbedex.videodownloadfree21.core.myfile.video.VideoFragment;
import com.elbedex.videodownloadfree21.utils.Utils;

public final class SearchVideoLocalClickListener implements View.OnClickListener {

    public final int action;
    public final SearchVideoLocalFragment fragment;

    public SearchVideoLocalClickListener(SearchVideoLocalFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                Utils.hideKeyboard(fragment.binding.edtSearch);
                // With no parent, or a parent that is not a VideoFragment, only the keyboard is
                // hidden.
                if (fragment.getParentFragment() == null) {
                    return;
                }
                if (fragment.getParentFragment() instanceof VideoFragment) {
                    VideoFragment videoFragment = (VideoFragment) fragment.getParentFragment();
                    // Popping the parent's child back stack removes this search screen, and the
                    // parent's child container is then hidden.
                    videoFragment.getChildFragmentManager().popBackStack();
                    videoFragment.binding.childContainer.setVisibility(View.GONE);
                }
                break;
            default:
                // Setting empty text runs the fragment's watcher, which cancels any pending search
                // and removes a shown result list.
                fragment.binding.edtSearch.setText("");
                break;
        }
    }
}
