/*
 * One class serves many AllVideosFragment callbacks; the interface method called decides the
 * action, and kind further splits onItemProcessed and onActivityResult. owner is cast to what each
 * callback expects: an ImageView in onPlaylistAdded and an AllVideosFragment elsewhere. Bulk
 * deletion starts in onConfirm2. On API 30 and up it launches a system delete request through
 * intentSenderLauncher. Below that it hands the positions to MultiThread.runWithProgress, which
 * drives onItemProcessed of a kind 6 instance and a VideoRemovalTask. Native ads loaded here go
 * into the adapter's list at row 1.
 */
package com.elbedex.videodownloadfree21.core.myfile.video;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.IntentSenderRequest;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.core.bottomsheet.NewVideoToMp3BottomSheet;
import com.elbedex.videodownloadfree21.core.myfile.ITFConfirmYes;
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity;
import com.elbedex.videodownloadfree21.core.myfile.playlist.bottomsheet.VideoPlaylistBottomSheet;
import com.elbedex.videodownloadfree21.core.videotomp3.VideoToMp3Activity;
import com.elbedex.videodownloadfree21.utils.FileUtils;
import com.elbedex.videodownloadfree21.utils.MultiThread;
import com.elbedex.videodownloadfree21.utils.ads.AdmobNativeEntity;
import com.elbedex.videodownloadfree21.widget.ItemClickSupport;
import com.google.android.gms.ads.nativead.NativeAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class VideoListActionHandler implements ItemClickSupport.OnItemLongClickListener, MultiThread.ITFexecute_pd, ITFConfirmYes, NativeAd.OnNativeAdLoadedListener, NewVideoToMp3BottomSheet.Listener, SwipeRefreshLayout.OnRefreshListener, androidx.activity.result.ActivityResultCallback, ItemClickSupport.OnItemClickListener, VideoPlaylistBottomSheet.Listener {
    /**
     * kind picks the branch in onItemProcessed (1 versus any other) and in onActivityResult (7
     * versus any other); the other callbacks ignore it.
     */
    public final int kind;
    /**
     * Its runtime type must match the callback used: an ImageView for onPlaylistAdded and an
     * AllVideosFragment for the rest, or the cast throws.
     */
    public final Object owner;

    public VideoListActionHandler(Object target, int kind) {
        this.kind = kind;
        this.owner = target;
    }


    @Override
    public void onPlaylistAdded() {
        ImageView imgPlaylist = (ImageView) owner;
        // A null owner is skipped; a non-null owner of another type has already failed the cast
        // above.
        if (imgPlaylist != null) {
            imgPlaylist.setImageResource(R.drawable.ic_favorite_new);
        }
    }

    @Override
    public void onItemProcessed(int i) {
        // Kind 1 moves the row's file into a hidden folder; any other kind hands the position to
        // deleteItem.
        switch (kind) {
            case 1:
                AllVideosFragment allVideosFragment = ((AllVideosFragment) owner);
                try {
                    VideoEntity videoEntity = (VideoEntity) allVideosFragment.items.get(i);
                    File file = new File("/storage/emulated/0/Download/DownloadVideos/.secret/.nomedia/.video");
                    // mkdirs returns false when the folder already exists, and the move is
                    // attempted either way.
                    String mkdirs = String.valueOf(file.mkdirs());
                    // The file name is the full source path with each '/' replaced by '&'. For
                    // example, /sdcard/a.mp4 becomes &sdcard&a.mp4, so same-named files from
                    // different folders do not collide.
                    File file2 = new File(file, videoEntity.getPath().replace("/", "&"));
                    // The check flag is cleared before the move, so it stays cleared even if the
                    // move throws.
                    videoEntity.setCheck(false);
                    String moveVideoFile = String.valueOf(FileUtils.moveVideoFile(allVideosFragment.hostActivity, new File(videoEntity.getPath()), file2, videoEntity.getId()));
                } catch (Exception e2) {
                    androidx.media3.extractor.text.ttml.a_2.D(e2);
                }
                break;
            default:
                AllVideosFragment allVideosFragment2 = ((AllVideosFragment) owner);
                allVideosFragment2.deleteItem(i);
                break;
        }
    }

    @Override
    public void onItemLongClick(final int position) {
        AllVideosFragment allVideosFragment = (AllVideosFragment) owner;
        try {
            // A long press starts selection only when selection mode is off; in selection mode it
            // is ignored.
            if (!allVideosFragment.videoAdapter.selectionMode) {
                if (allVideosFragment.items.get(position) instanceof VideoEntity) {
                    ((VideoEntity) allVideosFragment.items.get(position)).setCheck(true);
                }
                allVideosFragment.videoAdapter.selectedCount = 1;
                // selectedPaths holds row positions as strings. A long press on row 3 adds "3",
                // and onConfirm2 parses the strings back to ints.
                allVideosFragment.selectedPaths.add(String.valueOf(position));
                allVideosFragment.startSelection(1);
            }
        } catch (Exception e2) {
            androidx.media3.extractor.text.ttml.a_2.D(e2);
        }
    }

    @Override
    public void onItemClick(int i, View view) {
        AllVideosFragment allVideosFragment = (AllVideosFragment) owner;
        try {
            // The click goes to the adapter's check handler with false as the second argument.
            // getChildViewHolder requires view to be a direct child of rcMyFileVideo.
            allVideosFragment.videoAdapter.onItemCheckClick(allVideosFragment.binding.rcMyFileVideo.getChildViewHolder(view), false, i);
        } catch (Exception e2) {
            androidx.media3.extractor.text.ttml.a_2.D(e2);
        }
    }

    @Override
    public void onConfirm2() {
        AllVideosFragment allVideosFragment = (AllVideosFragment) owner;
        // API 30 and up delete through MediaStore.createDeleteRequest, which asks the user for
        // consent; older versions delete through a background batch.
        if (Build.VERSION.SDK_INT >= 30) {
            ArrayList<Integer> arrayList = new ArrayList<>();
            Iterator it = allVideosFragment.selectedPaths.iterator();
            while (it.hasNext()) {
                // A non-numeric entry throws NumberFormatException here, outside the try below.
                arrayList.add(Integer.valueOf(Integer.parseInt((String) it.next())));
            }
            try {
                ContentResolver contentResolver = allVideosFragment.hostActivity.getContentResolver();
                ArrayList<Uri> arrayList2 = new ArrayList<>();
                Iterator<Integer> it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    int intValue = it2.next();
                    // Positions past the end of items are skipped, and rows that are not
                    // VideoEntity, such as ads, are left out of the request.
                    if (intValue < allVideosFragment.items.size()) {
                        Object obj = allVideosFragment.items.get(intValue);
                        if (obj instanceof VideoEntity) {
                            VideoEntity videoEntity = (VideoEntity) obj;
                            // getId must hold a numeric MediaStore row id. For example, id "42"
                            // gives the external video content URI ending in /42.
                            arrayList2.add(ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri("external"), Long.parseLong(videoEntity.getId())));
                        }
                    }
                }
                // createDeleteRequest returns a PendingIntent, and its IntentSender is wrapped for
                // the activity-result launcher.
                IntentSenderRequest.Builder builder = new IntentSenderRequest.Builder(MediaStore.createDeleteRequest(contentResolver, arrayList2).getIntentSender());
                builder.setFillInIntent(null);
                builder.setFlags(0, 2);
                IntentSenderRequest builderA = builder.build();
                // The user's answer arrives in intentSenderLauncher's callback, and the list is
                // refreshed there, not here.
                allVideosFragment.intentSenderLauncher.launch(builderA);
            } catch (Exception e2) {
                androidx.media3.extractor.text.ttml.a_2.D(e2);
            }
        } else {
            // selectedPaths is sorted in place before parsing, so arrayList3 follows that sorted
            // order.
            allVideosFragment.selectedPaths.sort(new androidx.core.provider.a_2(12));
            ArrayList<Integer> arrayList3 = new ArrayList<>();
            Iterator it3 = allVideosFragment.selectedPaths.iterator();
            while (it3.hasNext()) {
                arrayList3.add(Integer.valueOf(Integer.parseInt((String) it3.next())));
            }
            // Kind 6 routes each position to deleteItem. VideoRemovalTask kind 1 then drops the
            // same positions from the in-memory lists on the UI thread.
            MultiThread.runWithProgress(allVideosFragment.hostActivity, arrayList3, allVideosFragment.getString(R.string.txt_processing_your_files), new VideoListActionHandler(allVideosFragment, 6), new VideoRemovalTask(allVideosFragment, arrayList3, 1));
        }
    }

    @Override
    public void onConfirm() {
        AllVideosFragment allVideosFragment = (AllVideosFragment) owner;
        Intent intent = new Intent(allVideosFragment.getActivity(), VideoToMp3Activity.class);
        intent.putExtra("go_to_converting", true);
        allVideosFragment.startActivity(intent);
    }

    /**
     * Swipe-to-refresh reloads with loadVideos(false), while the activity-result paths below pass
     * true.
     */
    @Override
    public void onRefresh() {
        ((AllVideosFragment) owner).loadVideos(false);
    }

    @Override
    public void onActivityResult(Object obj) {
        Intent intent;
        switch (kind) {
            case 7:
                AllVideosFragment allVideosFragment = (AllVideosFragment) owner;
                ActivityResult activityResult = (ActivityResult) obj;
                // -1 is Activity.RESULT_OK; any other result leaves the selection and the list
                // unchanged.
                if (activityResult.getResultCode() == -1) {
                    allVideosFragment.clearSelection();
                    allVideosFragment.loadVideos(true);
                    allVideosFragment.notifyAdapter();
                    break;
                }
                break;
            default:
                AllVideosFragment allVideosFragment2 = (AllVideosFragment) owner;
                ActivityResult activityResult2 = (ActivityResult) obj;
                // Other kinds reload only on RESULT_OK with a returned Intent whose HAS_CUT_VIDEO
                // extra is true. A missing Intent or a false flag does nothing.
                if (activityResult2.getResultCode() == -1 && (intent = activityResult2.getData()) != null && intent.getBooleanExtra("HAS_CUT_VIDEO", false)) {
                    allVideosFragment2.loadVideos(true);
                    break;
                }
                break;
        }
    }

    /**
     * Inserts the ad at adapter position 1 while the list holds two or more entries. When position
     * 1 already holds an ad, the new one is not inserted, so the list never gets a second ad there.
     */
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        final AllVideosFragment allVideosFragment = (AllVideosFragment) owner;
        // The paid-event listener is attached before the insert check, so it is set even when the
        // ad is not added to the list.
        nativeAd.setOnPaidEventListener(new MyFileVideoCallback(allVideosFragment, nativeAd, 0));
        AdmobNativeEntity admobNativeEntity = new AdmobNativeEntity(nativeAd);
        // With one entry the ad is dropped. With [v0, v1, v2] the list becomes [v0, ad, v1, v2].
        if (allVideosFragment.videoAdapter.items.size() > 1 && !(allVideosFragment.videoAdapter.items.get(1) instanceof AdmobNativeEntity)) {
            allVideosFragment.videoAdapter.items.add(1, admobNativeEntity);
            allVideosFragment.videoAdapter.notifyDataSetChanged();
        }
    }
}
