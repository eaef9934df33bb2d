/*
 * Fragment that lists conversions in progress and switches between that list and an empty-state
 * layout. createBinding builds the view binding by hand, and initViews attaches a
 * ConvertingAdapter over the fragment's own items list. updateList later replaces that list's
 * contents and tells the adapter to redraw.
 */
package com.elbedex.videodownloadfree21.core.videotomp3.converting;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.inputmethod.a_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.base.BaseFragment;
import com.elbedex.videodownloadfree21.databinding.FragmentConvertingBinding;
import com.elbedex.videodownloadfree21.databinding.ListEmptyViewBinding;

import java.util.ArrayList;

public class ConvertingFragment extends BaseFragment<FragmentConvertingBinding> {

    public ConvertingAdapter adapter = null;
    /**
     * The same list instance is handed to the adapter, so updateList edits it in place rather than
     * replacing it.
     */
    public final ArrayList items = new ArrayList();

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.fragment_converting, null, false);
        // id of the child currently looked up, reported if it is missing
        int missingId = R.id.ll_empty;
        View emptyView = ViewBindings.findChildViewById(view, missingId);
        // ll_empty is an included layout, so it is wrapped in its own ListEmptyViewBinding.
        if (emptyView != null) {
            ListEmptyViewBinding emptyBinding = ListEmptyViewBinding.bind(emptyView);
            missingId = R.id.rv_converting;
            RecyclerView rvConverting = (RecyclerView) ViewBindings.findChildViewById(view, missingId);
            if (rvConverting != null) {
                return new FragmentConvertingBinding((ConstraintLayout) view, emptyBinding, rvConverting);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        adapter = new ConvertingAdapter(items, new a_2(this, 16));
        binding.rvConverting.setAdapter(adapter);
    }

    public final void updateList(ArrayList newItems) {
        // An empty update hides the RecyclerView and shows the empty-state layout in its place.
        if (newItems.isEmpty()) {
            binding.rvConverting.setVisibility(View.GONE);
            binding.llEmpty.contentLayout.setVisibility(View.VISIBLE);
        } else {
            // clear and addAll keep the adapter's reference valid, and notifyDataSetChanged then
            // rebinds all rows.
            items.clear();
            items.addAll(newItems);
            adapter.notifyDataSetChanged();

            // Visibility is switched back only when an earlier empty update had hidden the list.
            if (binding.rvConverting.getVisibility() == View.GONE) {
                binding.llEmpty.contentLayout.setVisibility(View.GONE);
                binding.rvConverting.setVisibility(View.VISIBLE);
            }
        }
    }
}
