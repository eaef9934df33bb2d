/*
 * Serves two roles, chosen by which callback fires and by kind. As a rename listener it finds the
 * audio entity whose path matches the stored file and saves its media id, the new file and the row
 * in the fragment's pending fields. It then either asks MediaStore for write access on API 30 and
 * later, or renames the file directly and updates and rescans the row. As a paid-event listener it
 * forwards the ad value and response info to two revenue loggers, labelled as a native list ad for
 * kind 0 or as a banner on the files screen otherwise.
 */
package com.elbedex.videodownloadfree21.core.myfile.audio;

import android.app.PendingIntent;
import android.content.IntentSender;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.base.BaseFragment;
import com.elbedex.videodownloadfree21.core.alertdialog.RenameAlertDialog;
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.elvarel.utils.ElvaRelUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AudioRenameAndAdListener implements OnPaidEventListener, RenameAlertDialog.Listener {
    /**
     * Holds a File for renames, a NativeAd for kind 0 paid events and an AdView for other paid
     * events; each callback casts it to match.
     */
    public final Object data;
    /**
     * Must be an AllAudioFragment for renames and native ad events, and an AudioFragment for
     * banner ad events.
     */
    public final BaseFragment fragment;
    public final int kind;

    public AudioRenameAndAdListener(BaseFragment _fragment, Object _data, int _kind) {
        kind = _kind;
        fragment = _fragment;
        data = _data;
    }


    @Override
    public void onRenameConfirmed(String newFileName) {
        AllAudioFragment allAudioFragment = (AllAudioFragment) fragment;
        File file = (File) data;

        ArrayList<Object> list_song = allAudioFragment.items;
        // The new name stays in the old file's folder, e.g. "/sdcard/Music/a.mp3" renamed to
        // "b.mp3" gives "/sdcard/Music/b.mp3".
        String destPath = file.getParent() + File.separator + newFileName;
        File newFile = new File(destPath);
        for (int i = 0; i < list_song.size(); i++) {
            Object o = list_song.get(i);
            if (!(o instanceof AudioEntity)) {
                continue;
            }
            AudioEntity album = (AudioEntity) o;

            // Matching is by exact path string, and the break below means only the first match is
            // handled.
            if (album.getPath().equals(file.getPath())) {
                // Lưu lại thông tin cần thiết để đổi tên sau khi được cấp quyền ghi cho file.

                allAudioFragment.pendingMediaId = Long.parseLong(album.getId());
                allAudioFragment.pendingFile = newFile;
                allAudioFragment.pendingPosition = i;

                // Nếu là Android 11 trở lên, yêu cầu quyền ghi
                if (Build.VERSION.SDK_INT >= 30) {
                    try {
                        // Lấy ID của file nguồn mà chúng ta muốn thay đổi
                        String sourceMediaId = album.getId();
                        if (Build.VERSION.SDK_INT >= 30) {
                            if (allAudioFragment.getContext() != null) {

                                // Tạo URI của file mà chúng ta cần xin quyền
                                Uri mediaUri = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, sourceMediaId);
                                List<Uri> uriList = Collections.singletonList(mediaUri);

                                // The system request's result comes back under request code 301;
                                // this path does not rename anything here and relies on the
                                // pending fields saved above.
                                PendingIntent pendingIntent = MediaStore.createWriteRequest(allAudioFragment.getContext().getContentResolver(), uriList);

                                IntentSender intentSender = pendingIntent.getIntentSender();

                                allAudioFragment.startIntentSenderForResult(intentSender, 301, null, 0, 0, 0, null);
                            }
                        }

                    } catch (Exception err) {
                        androidx.media3.extractor.text.ttml.a_2.D(err);
                    }
                } else {
                    // Đối với các phiên bản Android cũ hơn, đổi tên file trực tiếp
                    if (file.renameTo(newFile)) {
                        album.setPath(destPath);
                        album.setTitle(newFile.getName());
                        allAudioFragment.adapter.notifyItemChanged(i);
                        // The scan callback writes the id from the returned URI onto the entity,
                        // so it carries the id the scanner assigns to the new path.
                        MediaScannerConnection.scanFile(allAudioFragment.requireContext(), new String[]{newFile.getPath()}, new String[]{"audio/*"}, new MediaScanCompletedListener(album));

                    } else {
                        Toast.makeText(allAudioFragment.getContext(), R.string.can_t_rename_file, Toast.LENGTH_SHORT).show();
                    }
                }
                break; // Thoát khỏi vòng lặp sau khi tìm thấy file
            }
        }
        // Dismissed on every call, whether or not a matching row was found.
        allAudioFragment.bottomSheet.dismiss();
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        switch (kind) {
            case 0:
                AllAudioFragment allAudioFragment = (AllAudioFragment) fragment;
                NativeAd data1 = (NativeAd) data;
                if (allAudioFragment.getContext() != null) {
                    // The slot label is "native_list_data" here and "banner_files" for banners; a
                    // null context skips logging in both branches.
                    FirebaseEventUtils.getInstance().logAdRevenue(allAudioFragment.getContext(), adValue, data1.getResponseInfo(), "native", "native_list_data");
                    ElvaRelUtils.logAdRevenueEvent(allAudioFragment.getContext(), adValue, data1.getResponseInfo(), "native", "native_list_data");
                }
                break;
            default:
                AudioFragment audioFragment = (AudioFragment) fragment;
                AdView adView = (AdView) data;
                if (audioFragment.getContext() != null) {
                    FirebaseEventUtils.getInstance().logAdRevenue(audioFragment.getContext(), adValue, adView.getResponseInfo(), "banner", "banner_files");
                    ElvaRelUtils.logAdRevenueEvent(audioFragment.getContext(), adValue, adView.getResponseInfo(), "banner", "banner_files");
                }
                break;
        }
    }
}
