/*
 * Click listener for one video row's option buttons, keyed by kind and a row position in
 * fragment.items. Kind 0 asks for delete confirmation through a VideoPathConsumer, kind 1 opens a
 * rename dialog, kind 2 opens the trimmer, and any other kind queues a video-to-MP3 conversion and
 * shows the conversion sheet. Kinds other than 0 read items.get(position) as a VideoEntity, so
 * position must point at a video row, not an ad.
 */
package com.elbedex.videodownloadfree21.core.myfile.video;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.elbedex.videodownloadfree21.MainActivity;
import com.elbedex.videodownloadfree21.core.alertdialog.RenameAlertDialog;
import com.elbedex.videodownloadfree21.core.bottomsheet.NewVideoToMp3BottomSheet;
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity;
import com.elbedex.videodownloadfree21.core.trimmer.TrimmerActivity;
import com.elbedex.videodownloadfree21.service.videotomp3.VideoToMp3Service;
import com.elbedex.videodownloadfree21.utils.FileUtils;

import java.io.File;

public final class VideoMenuClickListener implements View.OnClickListener {

    public final int kind;
    public final AllVideosFragment fragment;
    public final int position;

    /**
     * The constructor takes position before kind: new VideoMenuClickListener(f, 5, 2) opens the
     * trimmer for row 5.
     */
    public VideoMenuClickListener(AllVideosFragment allVideosFragment, int i2, int i3) {
        this.kind = i3;
        this.fragment = allVideosFragment;
        this.position = i2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AllVideosFragment allVideosFragment = this.fragment;
                int i2 = this.position;
                // VideoPathConsumer keeps the position, not the entity, and reads items at that
                // index when it runs.
                allVideosFragment.showConfirmDeleteDialog(new VideoPathConsumer(allVideosFragment, i2));
                return;
            case 1:
                AllVideosFragment allVideosFragment2 = this.fragment;
                // Without a Context, for example when the fragment is detached, nothing happens.
                if (allVideosFragment2.getContext() != null) {
                    String path = ((VideoEntity) allVideosFragment2.items.get(this.position)).getPath();
                    File file = new File(path);
                    Context context = allVideosFragment2.getContext();
                    // MyFileVideoCallback kind 1, built for this file, is passed to the rename
                    // dialog as its callback.
                    MyFileVideoCallback myFileVideoCallback = new MyFileVideoCallback(allVideosFragment2, file, 1);
                    new RenameAlertDialog(context, file, myFileVideoCallback).show();
                    return;
                }
                return;
            case 2:
                int i3 = this.position;
                AllVideosFragment allVideosFragment3 = this.fragment;
                String path2 = ((VideoEntity) allVideosFragment3.items.get(i3)).getPath();
                Context context2 = allVideosFragment3.getContext();
                Intent intent = new Intent(context2, TrimmerActivity.class);
                intent.putExtra("VIDEO_PATH", path2);
                // The options dialog closes before the trim screen starts. The result returns
                // through activityLauncher.
                allVideosFragment3.infoSheet.dismiss();
                allVideosFragment3.activityLauncher.launch(intent);
                return;
            default:
                int i4 = this.position;
                AllVideosFragment allVideosFragment4 = this.fragment;
                VideoEntity videoEntity = (VideoEntity) allVideosFragment4.items.get(i4);
                String path3 = videoEntity.getPath();
                // parseTime turns the stored duration text into an int, which is queued together
                // with the path.
                int duration = FileUtils.parseTime(videoEntity.getVideoDuration());
                if (allVideosFragment4.getActivity() != null) {
                    FragmentActivity activity = allVideosFragment4.getActivity();
                    // Only a MainActivity host has videoToMp3Service. Any other host, or no
                    // activity, queues nothing and leaves infoSheet open.
                    if (activity instanceof MainActivity) {
                        VideoToMp3Service videoToMp3Service = ((MainActivity) activity).videoToMp3Service;
                        // A null service skips queuing but still dismisses infoSheet and shows the
                        // conversion sheet.
                        if (videoToMp3Service != null) {
                            videoToMp3Service.enqueueConversion(duration, path3);
                        }
                        allVideosFragment4.infoSheet.dismiss();
                        FragmentActivity activity2 = allVideosFragment4.getActivity();
                        VideoListActionHandler videoListActionHandler = new VideoListActionHandler(allVideosFragment4, 4);
                        NewVideoToMp3BottomSheet newVideoToMp3BottomSheet = new NewVideoToMp3BottomSheet(activity2, videoListActionHandler);
                        newVideoToMp3BottomSheet.show();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
