/*
 * Fragment that lets the user pick videos from local storage, search them by name and send the
 * picks to conversion. initViews starts an asynchronous video load whose VideosLoadedConsumer
 * fills the videos list. It also wires the back, clear and convert buttons to
 * VideosChooserClickListener and debounces the search box with a Timer. Both the loader callback
 * and the debounced search end in setupAdapter, which builds a fresh VideosChooserAdapter from the
 * current videos and searchQuery. The helper classes read videos, selectedVideos and searchQuery
 * directly as shared state.
 */
package com.elbedex.videodownloadfree21.core.videotomp3.videoschooser;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.base.BaseFragment;
import com.elbedex.videodownloadfree21.core.myfile.data.GetMediaLocal;
import com.elbedex.videodownloadfree21.databinding.FragmentVideosChooserBinding;
import com.elbedex.videodownloadfree21.databinding.ListEmptyViewBinding;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class VideosChooserFragment extends BaseFragment<FragmentVideosChooserBinding> {

    /**
     * Null until the first setupAdapter call, and replaced on every call after that.
     */
    public VideosChooserAdapter adapter;
    /**
     * VideosLoadedConsumer fills this with VideosChooserItem wrappers, and each adapter receives
     * it by reference.
     */
    public final ArrayList videos = new ArrayList();
    /**
     * Read by the convert button handler, which treats its elements as VideoEntity.
     */
    public final ArrayList selectedVideos = new ArrayList();
    /**
     * Holds the pending search task. Each text change cancels it and it is replaced with a new
     * Timer, because a cancelled Timer cannot schedule again.
     */
    public Timer searchTimer = new Timer();
    /**
     * Last text of the search box, read by setupAdapter; empty or blank text shows every video.
     */
    public String searchQuery = "";


    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.fragment_videos_chooser, null, false);
        // id of the child currently looked up, reported if it is missing
        int missingId = R.id.cl_video;
        // Each lookup runs only after the previous one succeeded. Some children, like this one,
        // are only checked for presence and are not kept in the binding, but missingId still names
        // the first one that is absent.
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, missingId) != null) {
            missingId = R.id.cv_count;
            CardView cvCount = (CardView) ViewBindings.findChildViewById(view, missingId);
            if (cvCount != null) {
                missingId = R.id.edt_search;
                EditText edtSearch = (EditText) ViewBindings.findChildViewById(view, missingId);
                if (edtSearch != null) {
                    missingId = R.id.img_back;
                    ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, missingId);
                    if (imgBack != null) {
                        missingId = R.id.img_clear_search;
                        ImageView imgClearSearch = (ImageView) ViewBindings.findChildViewById(view, missingId);
                        if (imgClearSearch != null) {
                            missingId = R.id.img_search_hint;
                            if ((ImageView) ViewBindings.findChildViewById(view, missingId) != null) {
                                missingId = R.id.img_thumbnail;
                                ImageView imgThumbnail = (ImageView) ViewBindings.findChildViewById(view, missingId);
                                if (imgThumbnail != null) {
                                    missingId = R.id.ll_action_bar;
                                    if ((LinearLayout) ViewBindings.findChildViewById(view, missingId) != null) {
                                        missingId = R.id.ll_empty;
                                        View emptyView = ViewBindings.findChildViewById(view, missingId);
                                        if (emptyView != null) {
                                            // ll_empty is an included layout, so it gets its own
                                            // binding.
                                            ListEmptyViewBinding emptyBinding = ListEmptyViewBinding.bind(emptyView);
                                            missingId = R.id.pr_loading;
                                            ProgressBar prLoading = (ProgressBar) ViewBindings.findChildViewById(view, missingId);
                                            if (prLoading != null) {
                                                missingId = R.id.rl_search_home;
                                                if ((RelativeLayout) ViewBindings.findChildViewById(view, missingId) != null) {
                                                    missingId = R.id.rv_video;
                                                    RecyclerView rvVideo = (RecyclerView) ViewBindings.findChildViewById(view,
                                                            missingId);
                                                    if (rvVideo != null) {
                                                        missingId = R.id.tv_convert;
                                                        TextView tvConvert = (TextView) ViewBindings.findChildViewById(view,
                                                                missingId);
                                                        if (tvConvert != null) {
                                                            missingId = R.id.tv_count;
                                                            TextView tvCount = (TextView) ViewBindings.findChildViewById(view,
                                                                    missingId);
                                                            if (tvCount != null) {
                                                                missingId = R.id.tv_selected;
                                                                TextView tvSelected = (TextView) ViewBindings.findChildViewById(
                                                                        view, missingId);
                                                                if (tvSelected != null) {
                                                                    return new FragmentVideosChooserBinding(
                                                                            (ConstraintLayout) view, cvCount,
                                                                            edtSearch, imgBack, imgClearSearch,
                                                                            imgThumbnail, emptyBinding, prLoading,
                                                                            rvVideo, tvConvert, tvCount, tvSelected);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; getResourceName turns the last missingId into a
        // readable name for the exception.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        // An empty string is passed as the loader's second argument. Results arrive in
        // VideosLoadedConsumer, which fills videos, hides the loading bar and then calls
        // setupAdapter.
        GetMediaLocal.loadVideoAsync(hostActivity, "", new VideosLoadedConsumer(this));
        binding.imgBack.setOnClickListener(new VideosChooserClickListener(this, 0));
        binding.edtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cancels any task scheduled by an earlier keystroke, so a burst of typing
                // produces only one rebuild.
                searchTimer.cancel();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is saved before scheduling so the delayed rebuild reads the latest
                // text.
                searchQuery = s.toString();
                // The clear icon is shown only while the box has text.
                if (searchQuery.isEmpty()) {
                    binding.imgClearSearch.setVisibility(View.GONE);
                } else if (binding.imgClearSearch.getVisibility() == View.GONE) {
                    binding.imgClearSearch.setVisibility(View.VISIBLE);
                }

                // Debounce example: typing a and then b within 100 ms cancels the first timer in
                // onTextChanged. Only the timer started after b fires, and it rebuilds with the
                // query ab.
                searchTimer = new Timer();
                searchTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on the Timer's background thread, so the view work is
                        // posted to the main looper.
                        new Handler(Looper.getMainLooper()).post(new ShowVideosRunnable(
                                VideosChooserFragment.this));
                    }
                }, 100);
            }
        });
        binding.imgClearSearch.setOnClickListener(new VideosChooserClickListener(this, 1));
        // Mode 2 falls into the handler's default branch, which queues the selected videos for
        // conversion.
        binding.tvConvert.setOnClickListener(new VideosChooserClickListener(this, 2));
    }

    /**
     * Builds a new adapter each time because VideosChooserAdapter takes the query only at
     * construction; non-matching rows are blanked through its view types. Called from the loader
     * callback and from the debounced search.
     */
    public final void setupAdapter() {
        adapter = new VideosChooserAdapter(videos, searchQuery, new VideosChooserListener(this));
        binding.rvVideo.setAdapter(adapter);
        // The list is made visible only if it was GONE; other visibility states are left as they
        // are.
        if (binding.rvVideo.getVisibility() == View.GONE) {
            binding.rvVideo.setVisibility(View.VISIBLE);
        }
    }

}
