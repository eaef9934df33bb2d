/*
 * Fills an update prompt from the config returned by ConfigUtils.fetchConfig. Glide loads the icon
 * URL into the image view, and the title, body and install-button texts come from the same
 * ConfigEntity. A tap on the install card is handled by a DialogActionClickListener built with
 * this fragment and code 18.
 */
package com.elbedex.videodownloadfree21.core.requestupdate;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.elbedex.videodownloadfree21.base.BaseFragment;
import com.elbedex.videodownloadfree21.core.alertdialog.DialogActionClickListener;
import com.elbedex.videodownloadfree21.databinding.FragmentRequestUpdateBinding;
import com.elbedex.videodownloadfree21.utils.ads.ConfigEntity;
import com.elbedex.videodownloadfree21.utils.ads.ConfigUtils;

public class RequestUpdateFragment extends BaseFragment<FragmentRequestUpdateBinding> {

    public ConfigEntity configEntity;

    @Override
    public final ViewBinding createBinding() {
        return FragmentRequestUpdateBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initViews() {
        // configEntity is only assigned here, so it stays null until initViews has run.
        configEntity = ConfigUtils.fetchConfig(hostActivity);
        Glide.with(this).load(configEntity.iconUrl).into(binding.imgAppIcon);
        binding.tvTitle.setText(configEntity.title);
        binding.tvContent.setText(configEntity.content);
        binding.tvInstall.setText(configEntity.installText);
        binding.cvInstall.setOnClickListener(new DialogActionClickListener(this, 18));
    }
}
