/*
 * Binds a VideosChooserFragment to its layout. The constructor finds eleven required views by id
 * under the given root and casts each one into the matching fragment field; these cover the search
 * box, the selection count, the list, the loading bar and the convert controls. No click listeners
 * are set. The fragment is remembered so that unbind can release it, and unbind nulls exactly the
 * fields the constructor filled.
 */
package com.elbedex.videodownloadfree21.core.videotomp3.videoschooser;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import viewbinder.ViewFinder;

public class VideosChooserFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null means the bindings have already been
     * cleared.
     */
    private VideosChooserFragment target;

    public VideosChooserFragment_ViewBinding(VideosChooserFragment videosChooserFragment, View view) {
        this.target = videosChooserFragment;
        videosChooserFragment.imgBack = ViewFinder.castView(ViewFinder.findRequiredView(view, 2131362551, "field 'imgBack'"), 2131362551, "field 'imgBack'", ImageView.class);
        videosChooserFragment.tvSelected = ViewFinder.castView(ViewFinder.findRequiredView(view, 2131363398, "field 'tvSelected'"), 2131363398, "field 'tvSelected'", TextView.class);
        videosChooserFragment.edtSearch = ViewFinder.castView(ViewFinder.findRequiredView(view, 2131362347, "field 'edtSearch'"), 2131362347, "field 'edtSearch'", EditText.class);
        videosChooserFragment.imgClearSearch = ViewFinder.castView(ViewFinder.findRequiredView(view, 2131362556, "field 'imgClearSearch'"), 2131362556, "field 'imgClearSearch'", ImageView.class);
        videosChooserFragment.llEmpty = ViewFinder.castView(ViewFinder.findRequiredView(view, 2131362664, "field 'llEmpty'"), 2131362664, "field 'llEmpty'", LinearLayout.class);
        videosChooserFragment.rvVideo = ViewFinder.castView(ViewFinder.findRequiredView(view, 2131363136, "field 'rvVideo'"), 2131363136, "field 'rvVideo'", RecyclerView.class);
        videosChooserFragment.prLoading = ViewFinder.castView(ViewFinder.findRequiredView(view, 2131363045, "field 'prLoading'"), 2131363045, "field 'prLoading'", ProgressBar.class);
        videosChooserFragment.tvConvert = ViewFinder.castView(ViewFinder.findRequiredView(view, 2131363356, "field 'tvConvert'"), 2131363356, "field 'tvConvert'", TextView.class);
        videosChooserFragment.imgThumbnail = ViewFinder.castView(ViewFinder.findRequiredView(view, 2131362574, "field 'imgThumbnail'"), 2131362574, "field 'imgThumbnail'", ImageView.class);
        videosChooserFragment.cvCount = ViewFinder.castView(ViewFinder.findRequiredView(view, 2131362301, "field 'cvCount'"), 2131362301, "field 'cvCount'", CardView.class);
        videosChooserFragment.tvCount = ViewFinder.castView(ViewFinder.findRequiredView(view, 2131363357, "field 'tvCount'"), 2131363357, "field 'tvCount'", TextView.class);
    }

    @Override
    public void unbind() {
        VideosChooserFragment target = this.target;
        // Unlike the VideoToMp3Activity binding, which returns quietly, a second unbind here
        // throws, so each binding must be unbound at most once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a repeated call hits the check above instead of
        // nulling the fields again.
        this.target = null;
        // Nulling every field releases the fragment's references to the old layout's views; any
        // use of these fields afterwards sees null.
        target.imgBack = null;
        target.tvSelected = null;
        target.edtSearch = null;
        target.imgClearSearch = null;
        target.llEmpty = null;
        target.rvVideo = null;
        target.prLoading = null;
        target.tvConvert = null;
        target.imgThumbnail = null;
        target.cvCount = null;
        target.tvCount = null;
    }
}
