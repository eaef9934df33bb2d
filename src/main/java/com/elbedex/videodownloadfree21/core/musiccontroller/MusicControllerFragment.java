/*
 * Sets up the music controller view: it first passes two values from MusicPlayerRemote to the
 * controller's sliding view, then waits for the first layout pass to attach
 * miniPlayerClickListener. The layout callback runs once and removes itself, so the listener field
 * must be assigned before that first layout or it is never applied.
 */
package com.elbedex.videodownloadfree21.core.musiccontroller;

import android.view.View;
import android.view.ViewTreeObserver;

import com.elbedex.videodownloadfree21.base.BaseFragment;
import com.elbedex.videodownloadfree21.databinding.FragmentMusicControllerBinding;
import com.elbedex.videodownloadfree21.service.music.MusicPlayerRemote;

public class MusicControllerFragment extends BaseFragment<FragmentMusicControllerBinding> {
    public View.OnClickListener miniPlayerClickListener = null;

    @Override
    public void initViews() {
        int indexMax = MusicPlayerRemote.getPosition();
        // Integer division by 1000 drops the remainder, so 65432 becomes 65.
        int progressTime = MusicPlayerRemote.getCurrentPosition() / 1000;

        if (binding != null) {
            ((FragmentMusicControllerBinding) binding).musicController.setSlidingView(indexMax, progressTime);
        }
        ((FragmentMusicControllerBinding) binding).musicController.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ((FragmentMusicControllerBinding) binding).musicController.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (miniPlayerClickListener != null) {
                    ((FragmentMusicControllerBinding) binding).musicController.setMiniPlayerOnClickListener(miniPlayerClickListener);
                }
            }
        });
    }

    @Override
    public FragmentMusicControllerBinding createBinding() {
        return FragmentMusicControllerBinding.inflate(getLayoutInflater());
    }
}
