/*
 * Binds a VaultMusicFragment's music list and its empty-state view from the inflated root view.
 * Both lookups are required and type-checked, so a missing id or a wrong class throws
 * IllegalStateException. Toggling between the list and the empty view is left to the fragment.
 */
package com.elbedex.videodownloadfree21.core.myfile.vault;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbedex.videodownloadfree21.R;

public class VaultMusicFragment_ViewBinding implements Unbinder {
    public VaultMusicFragment_ViewBinding(VaultMusicFragment target, View source) {
        target.rcMyFileMusic = Utils.castView(Utils.findRequiredView(source, R.id.rcMyFileMusic, "field 'rcMyFileMusic'"), R.id.rcMyFileMusic, "field 'rcMyFileMusic'", RecyclerView.class);
        // list_empty_view must stay a LinearLayout in the layout, or castView throws.
        target.list_empty_view = Utils.castView(Utils.findRequiredView(source, R.id.list_empty_view, "field 'list_empty_view'"), R.id.list_empty_view, "field 'list_empty_view'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Views stay bound; nothing to release.
    }
}
