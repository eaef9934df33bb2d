/*
 * Wires a VaultActivity to its layout: the tab strip, the view pager, the locker row, a frame
 * container, the title text, three header icons, a music controller widget and a sliding panel are
 * found under the root view and stored in the activity's fields. The locker row and the back,
 * choose and setting icons also get debouncing click listeners that all call clickVault with the
 * tapped view. The binding keeps those four clickable views in its own final fields. The first
 * missing or wrongly typed view stops binding with an IllegalStateException, leaving every field
 * after it unassigned.
 */
package com.elbedex.videodownloadfree21.core.myfile.vault;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.service.music.MusicController;
import com.elbedex.videodownloadfree21.widget.DisableViewPager;
import com.google.android.material.tabs.TabLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class VaultActivity_ViewBinding implements Unbinder {
    /**
     * lockerView, backView, chooseView and settingView hold the four views whose taps go to
     * clickVault.
     */
    public final View lockerView;

    public final View backView;

    public final View chooseView;

    public final View settingView;

    public VaultActivity_ViewBinding(final VaultActivity target, View source) {
        // The tab strip and the pager get no listeners here; any link between them has to be made
        // by the activity.
        target.tl_vault = Utils.castView(Utils.findRequiredView(source, R.id.vault_tabs, "field 'tl_vault'"), R.id.vault_tabs, "field 'tl_vault'", TabLayout.class);
        target.vp_vault = Utils.castView(Utils.findRequiredView(source, R.id.view_pager_vault, "field 'vp_vault'"), R.id.view_pager_vault, "field 'vp_vault'", DisableViewPager.class);
        // The locker row is both a field and a click target, and one object feeds the field,
        // lockerView and the listener.
        View view = Utils.findRequiredView(source, R.id.ll_vault_locker, "field 'll_vault_locker' and method 'clickVault'");
        target.ll_vault_locker = Utils.castView(view, R.id.ll_vault_locker, "field 'll_vault_locker'", LinearLayout.class);
        lockerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four clickable views share clickVault, so the handler can tell them apart
                // only by v.
                target.clickVault(v);
            }
        });
        target.fl_vault = Utils.castView(Utils.findRequiredView(source, R.id.fl_vault, "field 'fl_vault'"), R.id.fl_vault, "field 'fl_vault'", FrameLayout.class);
        target.tv_title_vault = Utils.castView(Utils.findRequiredView(source, R.id.tv_title_vault, "field 'tv_title_vault'"), R.id.tv_title_vault, "field 'tv_title_vault'", TextView.class);
        view = Utils.findRequiredView(source, R.id.im_vault_back, "field 'im_vault_back' and method 'clickVault'");
        target.im_vault_back = Utils.castView(view, R.id.im_vault_back, "field 'im_vault_back'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickVault(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_vault_choose, "field 'im_vault_choose' and method 'clickVault'");
        target.im_vault_choose = Utils.castView(view, R.id.im_vault_choose, "field 'im_vault_choose'", ImageView.class);
        chooseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickVault(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_vault_setting, "field 'im_vault_setting' and method 'clickVault'");
        target.im_vault_setting = Utils.castView(view, R.id.im_vault_setting, "field 'im_vault_setting'", ImageView.class);
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickVault(v);
            }
        });
        // castView throws unless the layout declares MusicController at music_controller and a
        // SlidingUpPanelLayout at sliding_layout.
        target.musicController = Utils.castView(Utils.findRequiredView(source, R.id.music_controller, "field 'musicController'"), R.id.music_controller, "field 'musicController'", MusicController.class);
        target.sliding = Utils.castView(Utils.findRequiredView(source, R.id.sliding_layout, "field 'sliding'"), R.id.sliding_layout, "field 'sliding'", SlidingUpPanelLayout.class);
    }

    @Override
    public void unbind() {
        // Views stay bound; nothing to release.
    }
}
