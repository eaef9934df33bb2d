/*
 * Wires the search screen to its inflated layout. Each required view is found, cast to its widget
 * class and stored on the activity. The clear and back images also get debounced listeners, and
 * both listeners call clickSearchResult. This binding keeps both clickable views so that unbind
 * can detach them later. Construct it only after the layout is inflated, because a missing id or a
 * wrong view class throws here.
 */
package com.elbedex.videodownloadfree21.core.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.service.player.VideoPlayerNoTop;

public class SearchResultActivity_ViewBinding implements Unbinder {
    /**
     * Kept only so that unbind can remove the clear-image listener.
     */
    public final View clearSearchView;
    /**
     * Despite its name, this holds the imgBack view, and unbind clears its listener.
     */
    public final View searchResultView;

    public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
        target.edtSearch = Utils.castView(Utils.findRequiredView(source, R.id.edtSearch, "field 'edtSearch'"), R.id.edtSearch, "field 'edtSearch'", EditText.class);
        // The description names both a field and a method because this one view is stored on the
        // activity and also given a listener. The text shows up in the exception if the id is
        // missing.
        View view = Utils.findRequiredView(source, R.id.imgClearSearch, "field 'imgClearSearch' and method 'clickSearchResult'");
        target.imgClearSearch = Utils.castView(view, R.id.imgClearSearch, "field 'imgClearSearch'", ImageView.class);
        clearSearchView = view;
        view.setOnClickListener(new SearchResultActivity_ViewBinding$ClearSearchClickListener(target));
        target.tvResultFound = Utils.castView(Utils.findRequiredView(source, R.id.tvResultFound, "field 'tvResultFound'"), R.id.tvResultFound, "field 'tvResultFound'", TextView.class);
        target.rcSuggestion = Utils.castView(Utils.findRequiredView(source, R.id.rcSuggestion, "field 'rcSuggestion'"), R.id.rcSuggestion, "field 'rcSuggestion'", RecyclerView.class);
        target.vpNoTop = Utils.castView(Utils.findRequiredView(source, R.id.vpNoTop, "field 'vpNoTop'"), R.id.vpNoTop, "field 'vpNoTop'", VideoPlayerNoTop.class);
        target.rcAllSearch = Utils.castView(Utils.findRequiredView(source, R.id.rcAllSearch, "field 'rcAllSearch'"), R.id.rcAllSearch, "field 'rcAllSearch'", RecyclerView.class);
        target.prAllSearch = Utils.castView(Utils.findRequiredView(source, R.id.prAllSearch, "field 'prAllSearch'"), R.id.prAllSearch, "field 'prAllSearch'", ProgressBar.class);
        target.prLoadMore = Utils.castView(Utils.findRequiredView(source, R.id.prLoadMore, "field 'prLoadMore'"), R.id.prLoadMore, "field 'prLoadMore'", ProgressBar.class);
        target.fragmentRequestUpdate = Utils.castView(Utils.findRequiredView(source, R.id.fragment_request_update, "field 'fragmentRequestUpdate'"), R.id.fragment_request_update, "field 'fragmentRequestUpdate'", FragmentContainerView.class);
        // imgBack gets a listener but no activity field, so this reference is the binding's only
        // handle on it.
        View view2 = Utils.findRequiredView(source, R.id.imgBack, "method 'clickSearchResult'");
        searchResultView = view2;
        view2.setOnClickListener(new SearchResultActivity_ViewBinding$BackClickListener(target));
    }

    @Override
    public void unbind() {
        // Removing the listeners drops the views' references to the activity, while the activity's
        // view fields stay set. A second call just sets null again.
        clearSearchView.setOnClickListener(null);
        searchResultView.setOnClickListener(null);
    }
}
