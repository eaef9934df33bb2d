package cn.jzvd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;
import com.dormevia.downloadvideobrowserfree.view.bookmarks.BookMarksActivity;
import com.dormevia.downloadvideobrowserfree.view.bookmarks.BookmarksViewModel;
import com.elbedex.videodownloadfree21.core.settings.SelectDownloadActivity;
import com.elbedex.videodownloadfree21.core.settings.downloadpath.DownloadPathFragment;
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity;
import com.elbedex.videodownloadfree21.core.videotomp3.VideoToMp3Activity;
import com.elbedex.videodownloadfree21.core.videotomp3.converting.ConvertingVideoItem;
import com.elbedex.videodownloadfree21.service.videotomp3.VideoToMp3Service;
import com.elbedex.videodownloadfree21.utils.Utils;

/**
 * Merged click listeners. Kind 3: the SD-card confirm stores the card as the download path.
 * Kind 4: the folder confirm stores the browsed folder. Kind 5: a video chooser cell returns its
 * path to the caller. Kind 6: a converting row's cancel button. Kind 8: the bookmarks "clear all"
 * confirm. Kind 20: FFmpeg's log lines, which are not kept.
 */
public final class d_2 implements View.OnClickListener, LogCallback {
    public final Object adapter;
    public final Object item;
    public final int position;
    public final int kind;

    public d_2(Object adapter, Object item, int position, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.kind = kind;
    }

    public d_2(int kind, Object owner, Object dialog) {
        this(owner, dialog, 0, kind);
    }

    public d_2(int kind) {
        this(null, null, 0, kind);
    }

    @Override
    public void apply(Log log) {
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3: {
                SelectDownloadActivity activity = (SelectDownloadActivity) adapter;
                ((AlertDialog) item).dismiss();
                activity.preferences.setDownloadPath(Utils.getSdCardPath(activity));
                activity.finish();
                return;
            }
            case 4: {
                DownloadPathFragment fragment = (DownloadPathFragment) adapter;
                ((AlertDialog) item).dismiss();
                fragment.preferences.setDownloadPath(fragment.currentPath);
                fragment.hostActivity.finish();
                return;
            }
            case 8: {
                BookMarksActivity activity = (BookMarksActivity) adapter;
                new ViewModelProvider(activity).get(BookmarksViewModel.class).deleteAll();
                ((AlertDialog) item).dismiss();
                return;
            }
            case 5: {
                Activity activity = (Activity) ((androidx.core.location.a_2)
                        ((com.elbedex.videodownloadfree21.core.video_chooser.VideoChooserAdapter) adapter).listener).target;
                Intent intent = new Intent();
                intent.putExtra("VIDEO_PATH", ((VideoEntity) item).getPath());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
            }
            default: {
                VideoToMp3Activity activity = (VideoToMp3Activity) view.getContext();
                VideoToMp3Service service = activity.videoService;
                ConvertingVideoItem convertingItem = (ConvertingVideoItem) item;
                // The running conversion (the head) is cancelled in FFmpeg; its callback removes it
                // and starts the next. A waiting one is only taken off the queue.
                if (service.convertingItems.indexOf(convertingItem) == 0) {
                    FFmpegKit.cancel(convertingItem.sessionId);
                } else {
                    service.convertingItems.remove(convertingItem);
                    activity.convertingFragment.updateList(service.convertingItems);
                }
            }
        }
    }
}
