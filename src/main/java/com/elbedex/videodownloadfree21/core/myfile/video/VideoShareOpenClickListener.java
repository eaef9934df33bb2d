/*
 * Click listener bound to one VideoEntity. Kind 0 passes its path to Utils.scanMediaFile, and any
 * other kind shows the file-location dialog for that path, both using the fragment's hostActivity.
 */
package com.elbedex.videodownloadfree21.core.myfile.video;

import android.view.View;

import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity;
import com.elbedex.videodownloadfree21.utils.Utils;

public final class VideoShareOpenClickListener implements View.OnClickListener {

    public final int kind;
    public final AllVideosFragment fragment;
    public final VideoEntity entity;

    /**
     * The path is read from the entity at click time, so a rename applied through setPath is
     * reflected.
     */
    public VideoShareOpenClickListener(AllVideosFragment fragment, VideoEntity entity, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Utils.scanMediaFile(fragment.hostActivity, entity.getPath());
                return;
            default:
                Utils.showFileLocationDialog(fragment.hostActivity, entity.getPath());
                return;
        }
    }
}
