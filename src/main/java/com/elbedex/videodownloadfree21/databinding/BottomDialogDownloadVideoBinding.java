package com.elbedex.videodownloadfree21.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elbedex.videodownloadfree21.R;

/**
 * Binding for the download sheet: the video's header, then its audio and video stream lists.
 */
public final class BottomDialogDownloadVideoBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView imgVideo;
    public final LinearLayout llAudio;
    public final LinearLayout llVideo;
    public final RecyclerView rcMusicDownload;
    public final RecyclerView rcVideoDownload;
    public final TextView txtCancel;
    public final TextView txtTimeVideo;
    public final TextView txtVideoChannel;
    public final TextView txtVideoName;

    public BottomDialogDownloadVideoBinding(View root) {
        this.rootView = (LinearLayout) root;
        this.imgVideo = root.findViewById(R.id.img_video);
        this.llAudio = root.findViewById(R.id.ll_audio);
        this.llVideo = root.findViewById(R.id.ll_video);
        this.rcMusicDownload = root.findViewById(R.id.rc_music_download);
        this.rcVideoDownload = root.findViewById(R.id.rc_video_download);
        this.txtCancel = root.findViewById(R.id.txt_cancel);
        this.txtTimeVideo = root.findViewById(R.id.txt_time_video);
        this.txtVideoChannel = root.findViewById(R.id.txt_video_channel);
        this.txtVideoName = root.findViewById(R.id.txt_video_name);
    }

    public static BottomDialogDownloadVideoBinding bind(View view) {
        return new BottomDialogDownloadVideoBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
