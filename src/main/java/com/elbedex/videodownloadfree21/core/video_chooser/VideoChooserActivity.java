/*
 * Screen for picking a local video. createBinding inflates the layout and builds the binding only
 * when every required child view is present; otherwise it throws, naming the first missing id.
 * initViews then logs the screen opening, starts GetMediaLocal.loadVideoAsync with a callback
 * built around this activity, and wires the back button.
 */
package com.elbedex.videodownloadfree21.core.video_chooser;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.location.a_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldevik.logeventlib.LogEventLibs;
import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.base.BaseActivity;
import com.elbedex.videodownloadfree21.core.alertdialog.DialogActionClickListener;
import com.elbedex.videodownloadfree21.core.myfile.data.GetMediaLocal;
import com.elbedex.videodownloadfree21.databinding.ActivityVideoChooserBinding;
import com.elbedex.videodownloadfree21.databinding.ListEmptyViewBinding;

import java.util.ArrayList;

public class VideoChooserActivity extends BaseActivity<ActivityVideoChooserBinding> {
    public static final int REQUEST_CODE = 0;
    public final ArrayList videoList = new ArrayList<>();

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent, so the root view is the layout's own ConstraintLayout, which
        // is cast at the return.
        View inflate = getLayoutInflater().inflate(R.layout.activity_video_chooser, null, false);
        // i always holds the id of the view being checked, so the exception below names the first
        // one missing.
        int i = R.id.img_back;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.img_back);
        if (imageView != null) {
            i = R.id.ll_empty;
            View emptyView = ViewBindings.findChildViewById(inflate, R.id.ll_empty);
            if (emptyView != null) {
                ListEmptyViewBinding bind = ListEmptyViewBinding.bind(emptyView);
                i = R.id.pr_loading;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.pr_loading);
                if (progressBar != null) {
                    i = R.id.rv_video;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rv_video);
                    if (recyclerView != null) {
                        i = R.id.textView;
                        // textView must exist as well, or creation fails like the views before it.
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.textView);
                        if (textView != null) {
                            return new ActivityVideoChooserBinding((ConstraintLayout) inflate, imageView, bind, progressBar, recyclerView);
                        }
                    }
                }
            }
        }
        // A missing view means the layout and this code disagree, so creation fails at once
        // instead of returning a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void initViews() {
        LogEventLibs.trackActivityOpened("VideoChooserActivity");
        GetMediaLocal.loadVideoAsync(this, "", new a_2(this, 1));
        // Back taps go to DialogActionClickListener with action 10.
        this.binding.imgBack.setOnClickListener(new DialogActionClickListener(this, 10));
    }
}
