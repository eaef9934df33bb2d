/*
 * Handles two callbacks for the video lists: confirming a rename from RenameAlertDialog, and paid
 * ad events. The rename path looks in the fragment's items for the VideoEntity whose path matches
 * the target file. On Android 11 and later it asks for MediaStore write access; otherwise it
 * renames the file directly, updates the entity, the path list and the adapter, and rescans the
 * new file so MediaScanListener can refresh the entity's id. What target and fragment hold depends
 * on which callback the instance is used for.
 */
package com.elbedex.videodownloadfree21.core.myfile.video;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.base.BaseFragment;
import com.elbedex.videodownloadfree21.core.alertdialog.RenameAlertDialog;
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.elvarel.utils.ElvaRelUtils;

import java.io.File;
import java.util.Collections;
import java.util.List;

public final class MyFileVideoCallback implements OnPaidEventListener, RenameAlertDialog.Listener {
    /**
     * Holds a File for renames, a NativeAd when type is 0 and an AdView otherwise; each method
     * casts it without checking.
     */
    public final Object target;
    public final BaseFragment fragment;
    /**
     * Only onPaidEvent reads this: 0 selects the native-list branch, and any other value selects
     * the banner branch.
     */
    public final int type;


    public MyFileVideoCallback(BaseFragment fragment, Object target, int type) {
        this.type = type;
        this.fragment = fragment;
        this.target = target;
    }

    @Override
    public void onRenameConfirmed(String newName) {
        var fragment = (AllVideosFragment) this.fragment;
        var videoFile = (File) target;
        // The new name is used as given inside the old parent directory, so /sdcard/Movies/a.mp4
        // with "b.mp4" gives /sdcard/Movies/b.mp4; no extension is added.
        String newFilePath = videoFile.getParent() + File.separator + newName;
        var newFile = new File(newFilePath);

        for (int i = 0; i < fragment.items.size(); i++) {
            var mediaEntity = fragment.items.get(i);

            if (mediaEntity instanceof VideoEntity) {
                VideoEntity entity = (VideoEntity) mediaEntity;
                if (entity.getPath().equals(videoFile.getPath())) {
                    // This parse runs outside any try, so a non-numeric id throws here; the
                    // pending fields hold the matched entry's id, the target file and its list
                    // position.
                    fragment.pendingVideoId = Long.parseLong(entity.getId());
                    fragment.pendingFile = newFile;
                    fragment.pendingPosition = i;

                    // From Android 11 the user has to grant write access before the file can be renamed
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        String id = entity.getId();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            try {
                                if (fragment.getContext() != null) {
                                    List<Uri> uriList = Collections.singletonList(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id));
                                    fragment.startIntentSenderForResult(MediaStore.createWriteRequest(fragment.getContext().getContentResolver(), uriList).getIntentSender(),
                                            301, null, 0, 0, 0, null);
                                }

                            } catch (Exception e) {
                                androidx.media3.extractor.text.ttml.a_2.D(e);
                            }
                        }
                        break;
                    }

                    if (videoFile.renameTo(newFile)) {
                        entity.setPath(newFilePath);
                        entity.setTitle(newFile.getName());
                        // currentPaths is written at the same index as items, so both lists must
                        // stay in the same order.
                        fragment.currentPaths.set(i, newFilePath);
                        fragment.videoAdapter.notifyItemChanged(i);
                        // Rescanning the new path lets MediaScanListener replace the entity's id
                        // with the one from the scanner's Uri.
                        MediaScannerConnection.scanFile(fragment.requireContext(),
                                new String[]{newFile.getPath()},
                                new String[]{"video/*"},
                                new MediaScanListener(entity));
                    } else {
                        Toast.makeText(fragment.getContext(), R.string.can_t_rename_file, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
        // The options sheet closes on every path, including when no entry matched.
        fragment.infoSheet.dismiss();
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        // Both branches report the same revenue to two loggers, and both skip logging when the
        // fragment has no context.
        switch (type) {
            case 0: {
                var fragment = (AllVideosFragment) this.fragment;
                var nativeAd = (NativeAd) target;
                if (fragment.getContext() != null) {
                    FirebaseEventUtils.getInstance().logAdRevenue(fragment.getContext(), adValue, nativeAd.getResponseInfo(), "native", "native_list_data");
                    ElvaRelUtils.logAdRevenueEvent(fragment.getContext(), adValue, nativeAd.getResponseInfo(), "native", "native_list_data");
                }
                break;
            }
            default: {
                var fragment = (VideoFragment) this.fragment;
                var adView = (AdView) target;

                if (fragment.getContext() != null) {
                    FirebaseEventUtils.getInstance().logAdRevenue(fragment.getContext(), adValue, adView.getResponseInfo(), "banner", "banner_files");
                    ElvaRelUtils.logAdRevenueEvent(fragment.getContext(), adValue, adView.getResponseInfo(), "banner", "banner_files");
                }
            }
        }
    }

}
