package com.elbedex.videodownloadfree21.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elbedex.videodownloadfree21.R;

/**
 * Binding for the search screen: search bar, suggestion list, result list with its progress bars,
 * and the container of the request-update screen.
 */
public final class ActivitySearchResultBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView imgBack;
    public final EditText edtSearch;
    public final ImageView imgClearSearch;
    public final TextView tvResultFound;
    public final RecyclerView rcSuggestion;
    public final RecyclerView rcAllSearch;
    public final ProgressBar prAllSearch;
    public final ProgressBar prLoadMore;
    public final FragmentContainerView fragmentRequestUpdate;

    public ActivitySearchResultBinding(View root) {
        this.rootView = (LinearLayout) root;
        this.imgBack = root.findViewById(R.id.imgBack);
        this.edtSearch = root.findViewById(R.id.edtSearch);
        this.imgClearSearch = root.findViewById(R.id.imgClearSearch);
        this.tvResultFound = root.findViewById(R.id.tvResultFound);
        this.rcSuggestion = root.findViewById(R.id.rcSuggestion);
        this.rcAllSearch = root.findViewById(R.id.rcAllSearch);
        this.prAllSearch = root.findViewById(R.id.prAllSearch);
        this.prLoadMore = root.findViewById(R.id.prLoadMore);
        this.fragmentRequestUpdate = root.findViewById(R.id.fragment_request_update);
    }

    public static ActivitySearchResultBinding inflate(LayoutInflater inflater) {
        return new ActivitySearchResultBinding(inflater.inflate(R.layout.activity_search_result, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
