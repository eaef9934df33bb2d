/*
 * Click handler bound to one audio entity: kind 0 passes its path to Utils.scanMediaFile, and any
 * other kind passes it to Utils.showFileLocationDialog, both with the fragment's host activity.
 */
package com.elbedex.videodownloadfree21.core.myfile.audio;

import android.view.View;

import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity;
import com.elbedex.videodownloadfree21.utils.Utils;

public final class AudioOpenShareClickListener implements View.OnClickListener {
    /**
     * Captured when the listener is built, so the click acts on this entity even if the list has
     * changed since.
     */
    public final AudioEntity entity;
    public final AllAudioFragment fragment;
    public final int kind;

    public AudioOpenShareClickListener(AllAudioFragment _fragment, AudioEntity _entity, int _kind) {
        kind = _kind;
        fragment = _fragment;
        entity = _entity;
    }


    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                Utils.scanMediaFile(fragment.hostActivity, entity.getPath());
                break;
            default:
                Utils.showFileLocationDialog(fragment.hostActivity, entity.getPath());
                break;
        }

    }
}
