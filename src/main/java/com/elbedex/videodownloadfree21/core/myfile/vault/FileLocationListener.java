/*
 * Click handler for a media item's file-location row, which opens Utils.showFileLocationDialog
 * with the item's path and the fragment's host activity. Action 0 expects a VaultMusicFragment
 * holding an AudioEntity. Any other value expects a VaultVideoFragment with a VideoEntity, which
 * is how VaultVideoFragment builds it with action 1.
 */
package com.elbedex.videodownloadfree21.core.myfile.vault;

import android.view.View;

import com.elbedex.videodownloadfree21.base.BaseFragment;
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity;
import com.elbedex.videodownloadfree21.core.myfile.entity.MediaObject;
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity;
import com.elbedex.videodownloadfree21.utils.Utils;

public final class FileLocationListener implements View.OnClickListener {
    public final int action;
    public final BaseFragment fragment;
    public final MediaObject item;

    public FileLocationListener(BaseFragment baseFragment, MediaObject mediaObject, int i) {
        this.action = i;
        this.fragment = baseFragment;
        this.item = mediaObject;
    }

    @Override
    public final void onClick(View view) {
        MediaObject mediaObject;
        switch (this.action) {
            case 0:
                VaultMusicFragment vaultMusicFragment = (VaultMusicFragment) this.fragment;
                // A fragment or item of the wrong type throws ClassCastException when the row is
                // clicked, not when the listener is created.
                mediaObject = (AudioEntity) this.item;
                Utils.showFileLocationDialog(vaultMusicFragment.hostActivity, mediaObject.getPath());
                return;
            default:
                VaultVideoFragment vaultVideoFragment = (VaultVideoFragment) this.fragment;
                mediaObject = (VideoEntity) this.item;
                Utils.showFileLocationDialog(vaultVideoFragment.hostActivity, mediaObject.getPath());
                return;
        }
    }
}
