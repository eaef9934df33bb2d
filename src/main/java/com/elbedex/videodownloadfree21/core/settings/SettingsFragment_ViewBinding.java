/*
 * Binds the settings fragment to its inflated layout. Eight required views are found, cast and
 * stored on the fragment. Five views also get debounced listeners that all route to clickSetting:
 * the night mode switch, the back image, and the pip, download path and about rows. The binding
 * keeps the fragment and the five clickable views so that unbind can null the fragment's fields
 * and detach every listener. Only the first call to unbind does that work.
 */
package com.elbedex.videodownloadfree21.core.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbedex.videodownloadfree21.R;

public class SettingsFragment_ViewBinding implements Unbinder {
    public final View nightModeView;
    /**
     * settingOneView through settingFourView hold imgBack, rlPip, rlDownloadPath and rlAbout in
     * that order, and none of them is a fragment field.
     */
    public final View settingOneView;
    public final View settingTwoView;
    public final View settingThreeView;
    public final View settingFourView;
    /**
     * Set by the constructor and cleared on the first unbind. A null value means the binding has
     * already been unbound.
     */
    private SettingsFragment target;

    public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
        this.target = target;
        // A layout change that drops or retypes any view bound here fails at bind time.
        // findRequiredView throws if the id is absent from source, and castView throws if the view
        // is not the given class.
        target.swPip = Utils.castView(Utils.findRequiredView(source, R.id.swPip, "field 'swPip'"), R.id.swPip, "field 'swPip'", SwitchCompat.class);
        target.rlLanguage = Utils.castView(Utils.findRequiredView(source, R.id.rlLanguage, "field 'rlLanguage'"), R.id.rlLanguage, "field 'rlLanguage'", RelativeLayout.class);
        target.tvCurrentLanguage = Utils.castView(Utils.findRequiredView(source, R.id.tvCurrentLanguage, "field 'tvCurrentLanguage'"), R.id.tvCurrentLanguage, "field 'tvCurrentLanguage'", TextView.class);
        // swnightmode is both a field and a click target, so this single lookup is reused for the
        // cast, the stored reference and the listener.
        View nightModeView = Utils.findRequiredView(source, R.id.swnightmode, "field 'swnightmode' and method 'clickSetting'");
        target.swnightmode = Utils.castView(nightModeView, R.id.swnightmode, "field 'swnightmode'", SwitchCompat.class);
        this.nightModeView = nightModeView;
        this.nightModeView.setOnClickListener(new SettingsFragment_ViewBinding$NightModeClickListener(target));
        target.sw7 = Utils.castView(Utils.findRequiredView(source, R.id.sw7, "field 'sw7'"), R.id.sw7, "field 'sw7'", SwitchCompat.class);
        target.tvDownloadPath = Utils.castView(Utils.findRequiredView(source, R.id.tvDownloadPath, "field 'tvDownloadPath'"), R.id.tvDownloadPath, "field 'tvDownloadPath'", TextView.class);
        target.adContainer = Utils.castView(Utils.findRequiredView(source, R.id.ad_container, "field 'adContainer'"), R.id.ad_container, "field 'adContainer'", LinearLayout.class);
        target.ll_download_path = Utils.castView(Utils.findRequiredView(source, R.id.ll_download_path, "field 'll_download_path'"), R.id.ll_download_path, "field 'll_download_path'", LinearLayout.class);
        // The remaining four views only take listeners, so the binding's fields are its only
        // references to them.
        View settingOneView = Utils.findRequiredView(source, R.id.imgBack, "method 'clickSetting'");
        this.settingOneView = settingOneView;
        settingOneView.setOnClickListener(new SettingsFragment_ViewBinding$BackClickListener(target));
        View settingTwoView = Utils.findRequiredView(source, R.id.rlPip, "method 'clickSetting'");
        this.settingTwoView = settingTwoView;
        settingTwoView.setOnClickListener(new SettingsFragment_ViewBinding$PipClickListener(target));
        View settingThreeView = Utils.findRequiredView(source, R.id.rlDownloadPath, "method 'clickSetting'");
        this.settingThreeView = settingThreeView;
        settingThreeView.setOnClickListener(new SettingsFragment_ViewBinding$DownloadPathClickListener(target));
        View settingFourView = Utils.findRequiredView(source, R.id.rlAbout, "method 'clickSetting'");
        this.settingFourView = settingFourView;
        settingFourView.setOnClickListener(new SettingsFragment_ViewBinding$AboutClickListener(target));
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field before anything else makes any later
        // call stop at the null check.
        SettingsFragment target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        // The fragment no longer references views from this layout, while the fragment object
        // itself remains usable.
        target.swPip = null;
        target.rlLanguage = null;
        target.tvCurrentLanguage = null;
        target.swnightmode = null;
        target.sw7 = null;
        target.tvDownloadPath = null;
        target.adContainer = null;
        target.ll_download_path = null;
        // Each listener holds the fragment, so detaching them removes the views' references back
        // to it.
        nightModeView.setOnClickListener(null);
        settingOneView.setOnClickListener(null);
        settingTwoView.setOnClickListener(null);
        settingThreeView.setOnClickListener(null);
        settingFourView.setOnClickListener(null);
    }
}
