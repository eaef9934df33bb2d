/*
 * Forwards a tap on one row of a video item's bottom-sheet menu to the listener held by the list
 * row's holder, and dismisses that menu. The mode fixed at construction picks the listener method
 * that receives the video entity. The two constructors fill the same fields with their arguments
 * in different orders.
 */
package app.playlist.dialog;

import android.view.View;

import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity;
import com.elbedex.videodownloadfree21.core.myfile.playlist.adapter.VideoLocalAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class VideoPlaylistActionListener implements View.OnClickListener {

    public final VideoLocalAdapter.VideoLocalVideoHolder holder;
    public final VideoEntity entity;
    public final BottomSheetDialog dialog;
    public final int mode;

    public VideoPlaylistActionListener(VideoLocalAdapter.VideoLocalVideoHolder mItemClick, VideoEntity entity, BottomSheetDialog dialog, int mode) {
        this.mode = mode;
        this.holder = mItemClick;
        this.entity = entity;
        this.dialog = dialog;
    }

    public VideoPlaylistActionListener(BottomSheetDialog dialog, VideoLocalAdapter.VideoLocalVideoHolder mItemClick, VideoEntity entity, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.holder = mItemClick;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        // Delete and rename (0 and 1) call the listener before dismissing, and the other actions
        // dismiss first. Every mode outside 0 to 5 goes to the default branch, such as the 6 used
        // for the add-to-playlist row. These codes differ from the audio listener's, where delete
        // is 1 rather than 0.
        switch (mode){
            case 0:
                this.holder.listener.onDeleteVideo(entity);
                this.dialog.dismiss();
                break;
            case 1:
                this.holder.listener.onRenameVideo(entity);
                this.dialog.dismiss();
                break;
            case 2:
                this.dialog.dismiss();
                this.holder.listener.onShareVideo(entity);
                break;
            case 3:
                this.dialog.dismiss();
                this.holder.listener.onVideoFileLocation(entity);
                break;
            case 4:
                this.dialog.dismiss();
                this.holder.listener.onCutVideo(entity);
                break;
            case 5:
                this.dialog.dismiss();
                this.holder.listener.onVideoToMp3(entity);
                break;
            default:
                this.dialog.dismiss();
                this.holder.listener.onAddVideoToPlaylist(entity);
                break;
        }

    }

}
