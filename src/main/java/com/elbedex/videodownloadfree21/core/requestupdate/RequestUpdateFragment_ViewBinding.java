/*
 * Looks up the update prompt's icon, title, body text, install card and install label in an
 * inflated layout and assigns each one to the matching fragment field. It must run after the
 * layout exists, because a missing id or a view of the wrong class throws.
 */
package com.elbedex.videodownloadfree21.core.requestupdate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbedex.videodownloadfree21.R;

public class RequestUpdateFragment_ViewBinding implements Unbinder {
    /**
     * Each field goes through findRequiredView, then castView, so the check for a missing id comes
     * before the type check.
     */
    public RequestUpdateFragment_ViewBinding(RequestUpdateFragment target, View source) {
        target.imgAppIcon = Utils.castView(Utils.findRequiredView(source, R.id.imgAppIcon, "field 'imgAppIcon'"), R.id.imgAppIcon, "field 'imgAppIcon'", ImageView.class);
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.castView(Utils.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'", TextView.class);
        target.cvInstall = Utils.castView(Utils.findRequiredView(source, R.id.cvInstall, "field 'cvInstall'"), R.id.cvInstall, "field 'cvInstall'", CardView.class);
        target.tvInstall = Utils.castView(Utils.findRequiredView(source, R.id.tvInstall, "field 'tvInstall'"), R.id.tvInstall, "field 'tvInstall'", TextView.class);
    }

    /**
     * No listeners were set, so there is nothing to detach; the fragment's fields keep their
     * views.
     */
    @Override
    public void unbind() {
    }
}
