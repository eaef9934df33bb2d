/*
 * Shows a search box over the local audio list and shows matching audio in a nested result
 * fragment. Each edit cancels the 100 ms timer, and a non-empty keyword restarts it. When the
 * timer finishes, a new AllAudioFragment built from the current text replaces whatever sits in the
 * result container; clearing the text removes that fragment instead. The back and clear icons
 * route through SearchAudioLocalClickListener with action codes 0 and 1. The keyword lives only in
 * the EditText.
 */
package com.elbedex.videodownloadfree21.core.myfile.searchlocal;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ads.tasks.TaskRunner;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.base.BaseFragment;
import com.elbedex.videodownloadfree21.core.myfile.audio.AllAudioFragment;
import com.elbedex.videodownloadfree21.databinding.FragmentSearchAudioLocalBinding;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;

public class SearchAudioLocalFragment extends BaseFragment<FragmentSearchAudioLocalBinding> {

    /**
     * Most recent result fragment, or null before the first timer finish; each finish overwrites
     * it, and the empty-text branch removes it only while it is added.
     */
    public AllAudioFragment audioResultFragment = null;

    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent, then each required view is looked up in turn; id always holds
        // the last one tried, so a failure names the first missing view.
        View view = getLayoutInflater().inflate(R.layout.fragment_search_audio_local, null, false);
        int id = R.id.edt_search;
        EditText edtSearch = (EditText) ViewBindings.findChildViewById(view, id);
        if (edtSearch != null) {
            id = R.id.fragment_search_audio_local;
            if ((FragmentContainerView) ViewBindings.findChildViewById(view, id) != null) {
                id = R.id.img_back;
                ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imgBack != null) {
                    id = R.id.img_clear_search;
                    ImageView imgClearSearch = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imgClearSearch != null) {
                        id = R.id.img_search_hint;
                        if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
                            id = R.id.ll_action_bar;
                            if ((LinearLayout) ViewBindings.findChildViewById(view, id) != null) {
                                id = R.id.rl_search_home;
                                if ((RelativeLayout) ViewBindings.findChildViewById(view, id) != null) {
                                    // Only the search box and the two icons are kept in the
                                    // binding; the result container, hint image, action bar and
                                    // search row are checked for presence only.
                                    return new FragmentSearchAudioLocalBinding((ConstraintLayout) view, edtSearch,
                                            imgBack, imgClearSearch);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; for example, a layout without img_clear_search
        // ends here with id equal to R.id.img_clear_search.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        // Logged on every initViews call, with an empty Bundle.
        FirebaseEventUtils.getInstance().logItemEvent(hostActivity, "USER_SEARCH_LOCAL_AUDIO", new Bundle());
        binding.imgBack.setOnClickListener(new SearchAudioLocalClickListener(this, 0));
        binding.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Cancelling on every change means a timer started for an earlier keystroke never
                // fires.
                searchDelayTimer.cancel();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String keyword = editable.toString();
                if (getActivity() != null) {
                    // Example: typing a then b within 100 ms starts the timer for a, cancels it on
                    // b and starts it again, so one search runs for ab about 100 ms after the last
                    // key.
                    if (!keyword.isEmpty()) {
                        if (binding.imgClearSearch.getVisibility() == View.GONE) {
                            binding.imgClearSearch.setVisibility(View.VISIBLE);
                        }
                        searchDelayTimer.start();
                    } else {
                        // Empty text, from the clear icon or from manual deletion, removes the
                        // current results rather than searching; any exception from the
                        // transaction is caught and passed to a_2.D.
                        try {
                            if (getActivity() != null && audioResultFragment != null) {
                                // Removal is skipped when the fragment was never attached, such as
                                // when onFinish created it but stopped at its view check.
                                if (audioResultFragment.isAdded()) {
                                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                                    transaction.remove(audioResultFragment);
                                    transaction.commit();
                                }
                            }
                        } catch (Exception e) {
                            androidx.media3.extractor.text.ttml.a_2.D(e);
                        }
                    }
                }
            }
        });
        binding.imgClearSearch.setOnClickListener(new SearchAudioLocalClickListener(this, 1));
        // Posts a TaskRunner for this fragment to the main thread 500 ms after the views are set
        // up.
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner(this, 13), 500);
    }

    // Delays the search until typing has paused briefly.
    public final CountDownTimer searchDelayTimer = new CountDownTimer(100, 100) {
        // Nothing happens per tick; only the finish triggers the search.
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // The keyword is read when the timer fires, so the latest text is used. The field is
            // set before the view check, so it updates even when nothing is shown.
            audioResultFragment = AllAudioFragment.newInstance(binding.edtSearch.getText().toString(), false);
            // Skips the transaction once the fragment is detached or has no view, since the result
            // container lives in that view.
            if (!isAdded() || getView() == null) {
                return;
            }
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // Replace rather than add, so each finished search swaps out the previous result
            // fragment instead of stacking them; no back stack entry is added.
            transaction.replace(R.id.fragment_search_audio_local, audioResultFragment, null);
            transaction.commit();
        }
    };
}
