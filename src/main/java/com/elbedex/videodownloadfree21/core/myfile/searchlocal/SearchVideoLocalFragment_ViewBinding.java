/*
 * Binds a SearchVideoLocalFragment's back icon, search text field and clear icon from its inflated
 * root view, using the same ids as the audio search binding. A missing id or a view of the wrong
 * class throws IllegalStateException during construction. No click handling is set up here.
 */
package com.elbedex.videodownloadfree21.core.myfile.searchlocal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbedex.videodownloadfree21.R;

public class SearchVideoLocalFragment_ViewBinding implements Unbinder {
    public SearchVideoLocalFragment_ViewBinding(SearchVideoLocalFragment target, View source) {
        target.imgBack = Utils.castView(Utils.findRequiredView(source, R.id.img_back, "field 'imgBack'"), R.id.img_back, "field 'imgBack'", ImageView.class);
        target.edtSearch = Utils.castView(Utils.findRequiredView(source, R.id.edt_search, "field 'edtSearch'"), R.id.edt_search, "field 'edtSearch'", EditText.class);
        // img_clear feeds imgClearSearch; castView rejects it unless it is an ImageView.
        target.imgClearSearch = Utils.castView(Utils.findRequiredView(source, R.id.img_clear, "field 'imgClearSearch'"), R.id.img_clear, "field 'imgClearSearch'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Views stay bound; nothing to release.
    }
}
