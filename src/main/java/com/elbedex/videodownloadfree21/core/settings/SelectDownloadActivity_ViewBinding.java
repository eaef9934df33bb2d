/*
 * Binds the download-location screen. It finds the SD card row, the two info texts and the
 * settings frame in the layout and stores them on the activity. The SD card row, the error image
 * and the phone row each get a debounced listener, and all three listeners call clickSetting. The
 * three clickable views are kept here so that unbind can detach their listeners.
 */
package com.elbedex.videodownloadfree21.core.settings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbedex.videodownloadfree21.R;

public class SelectDownloadActivity_ViewBinding implements Unbinder {
    public final View sdCardView;
    /**
     * Holds ivBtnError, and settingTwoView holds llPhone. Neither is stored on the activity.
     */
    public final View settingOneView;
    public final View settingTwoView;

    public SelectDownloadActivity_ViewBinding(final SelectDownloadActivity target, View source) {
        // llSDCard is both an activity field and a click target, so one lookup serves the cast,
        // the stored reference and the listener.
        View view = Utils.findRequiredView(source, R.id.llSDCard, "field 'llSDCard' and method 'clickSetting'");
        target.llSDCard = Utils.castView(view, R.id.llSDCard, "field 'llSDCard'", LinearLayout.class);
        sdCardView = view;
        view.setOnClickListener(new SelectDownloadActivity_ViewBinding$SdCardClickListener(target));
        target.txt_info_phone = Utils.castView(Utils.findRequiredView(source, R.id.txt_info_phone, "field 'txt_info_phone'"), R.id.txt_info_phone, "field 'txt_info_phone'", TextView.class);
        target.txt_info_sd_card = Utils.castView(Utils.findRequiredView(source, R.id.txt_info_sd_card, "field 'txt_info_sd_card'"), R.id.txt_info_sd_card, "field 'txt_info_sd_card'", TextView.class);
        target.flSetting = Utils.castView(Utils.findRequiredView(source, R.id.flSetting, "field 'flSetting'"), R.id.flSetting, "field 'flSetting'", FrameLayout.class);
        // From here on, views get only listeners, so this binding's fields are the only way unbind
        // can reach them.
        View view2 = Utils.findRequiredView(source, R.id.ivBtnError, "method 'clickSetting'");
        settingOneView = view2;
        view2.setOnClickListener(new SelectDownloadActivity_ViewBinding$ErrorButtonClickListener(target));
        View view3 = Utils.findRequiredView(source, R.id.llPhone, "method 'clickSetting'");
        settingTwoView = view3;
        view3.setOnClickListener(new SelectDownloadActivity_ViewBinding$PhoneClickListener(target));
    }

    @Override
    public void unbind() {
        // The activity's fields are left set, and only the click listeners are removed.
        sdCardView.setOnClickListener(null);
        settingOneView.setOnClickListener(null);
        settingTwoView.setOnClickListener(null);
    }
}
