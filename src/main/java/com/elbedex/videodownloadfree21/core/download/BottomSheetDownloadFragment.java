/*
 * Bottom sheet that takes a video passed as JSON in its arguments, shows its thumbnail, duration,
 * name and uploader, and lists its audio and video streams in two three-column grids. onCreate
 * decodes the video, loads config and preferences, then starts and binds DownloadManagerService;
 * SheetServiceConnection later fills downloadSupport and refreshes both adapters, so that field
 * stays null until the service connects. onCreateView creates the binding that onViewCreated and
 * the setup methods rely on. Closing the sheet posts a ShowAdsNativeEvent with visible set to true
 * on the default EventBus.
 */
package com.elbedex.videodownloadfree21.core.download;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.core.alertdialog.DialogActionClickListener;
import com.elbedex.videodownloadfree21.core.download.adapter.ItemAudioDownloadAdapter;
import com.elbedex.videodownloadfree21.core.download.adapter.ItemVideoDownloadAdapter;
import com.elbedex.videodownloadfree21.utils.ImageUtils;
import com.elbedex.videodownloadfree21.utils.SharedPreferencesAES256Helper;
import com.elbedex.videodownloadfree21.utils.ads.ConfigEntity;
import com.elbedex.videodownloadfree21.utils.ads.ConfigUtils;
import com.elbedex.videodownloadfree21.utils.ads.ShowAdsNativeEvent;
import com.elbedex.videodownloadfree21.widget.ItemClickSupport;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.pridedex.source1.common.model.Video;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import us.britevel.giga.service.DownloadManagerService;

public class BottomSheetDownloadFragment extends BottomSheetDialogFragment {

    /**
     * Both lists start empty so the visibility checks and adapters have data when no video
     * arrives; onCreate replaces them with the decoded video's stream lists.
     */
    public List audioItems = new ArrayList<>();
    public List videoItems = new ArrayList<>();
    public ItemVideoDownloadAdapter videoAdapter;
    public ItemAudioDownloadAdapter audioAdapter;
    public Video video;
    public FragmentActivity activity;
    public DownloadSupport downloadSupport;
    public ConfigEntity config;
    public SharedPreferencesAES256Helper prefsHelper;

    // ViewBinding
    public com.elbedex.videodownloadfree21.databinding.BottomDialogDownloadVideoBinding binding;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //Make dialog view's parent backgroud color transparent
        if (getView() != null && getView().getParent() != null) {
            ((View) getView().getParent()).setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The video travels as a JSON string under the key VIDEO; Gson returns null for a missing
        // string, which leaves video null and the sheet unfilled.
        if(getArguments() != null){
            String jsonArgument = getArguments().getString("VIDEO");
            Type type = new VideoTypeToken().getType();
            Gson gson = new Gson();
            video = gson.fromJson(jsonArgument, type);

            if (video != null) {
                audioItems = video.audioStreams;
                videoItems = video.videoStreams;
            }
        }

        this.activity = getActivity();
        config = ConfigUtils.fetchConfig(activity);
        prefsHelper = SharedPreferencesAES256Helper.getInstance(activity);

        // The service is started as well as bound, so it keeps running after
        // SheetServiceConnection unbinds once it has what it needs.
        try {
            Intent i = new Intent(activity, DownloadManagerService.class);
            activity.startService(i);
            activity.bindService(i, new SheetServiceConnection(this), Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog; the show
        // listener is attached before the dialog is returned and shown.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetShowListener());
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ViewBinding
        View view = getLayoutInflater().inflate(R.layout.bottom_dialog_download_video, null, false);

        // Inflated with no parent; the stored binding is what onViewCreated and both setup methods
        // read, so they must not run before this.
        com.elbedex.videodownloadfree21.databinding.BottomDialogDownloadVideoBinding _binding;
        _binding = com.elbedex.videodownloadfree21.databinding.BottomDialogDownloadVideoBinding.bind(view);
        binding = _binding;
        return _binding.getRoot();
        // END VIEWBINDING
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBus eventBus = EventBus.getDefault();
        ShowAdsNativeEvent event = new ShowAdsNativeEvent();
        event.visible = true;
        eventBus.post(event);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a decoded video nothing is filled in and neither list is set up, so both
        // adapters stay null.
        if (video == null) return;
        try {
            // VIEWBINDING
            ImageUtils.loadImage(activity, video.thumbnail, binding.imgVideo);
            binding.txtTimeVideo.setText(video.durationText);
            binding.txtVideoName.setText(video.name);
            binding.txtVideoChannel.setText(video.uploaderName);
            // Each section is hidden when its stream list is empty, so a video with only audio
            // streams shows just the audio grid.
            binding .llAudio.setVisibility(
                    audioItems.isEmpty() ? View.GONE : View.VISIBLE
            );
            binding .llVideo.setVisibility(
                    videoItems.isEmpty() ? View.GONE : View.VISIBLE
            );
            setupVideoList();
            setupAudioList();
            binding.txtCancel.setOnClickListener(new DialogActionClickListener(this, 3));
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }

    public void setupAudioList() {
        if (video == null) return;

        // VIEWBINDING
        binding.rcMusicDownload.setLayoutManager(new GridLayoutManager(activity, 3));
        audioAdapter = new ItemAudioDownloadAdapter(audioItems);
        binding.rcMusicDownload.setAdapter(audioAdapter);
        ItemClickSupport.from(binding.rcMusicDownload).setOnItemClickListener(new DownloadItemListener(this));
        // END ViewBinding
    }

    public void setupVideoList() {
        if (video == null) return;

        // ViewBinding
        binding.rcVideoDownload.setLayoutManager(new GridLayoutManager(activity, 3));
        // The second argument is true only when prefsHelper.isEnabled() and
        // config.videoOptionEnabled are both true; either one being false makes it false.
        videoAdapter = new ItemVideoDownloadAdapter(videoItems,
                prefsHelper.isEnabled() && config.videoOptionEnabled, new DownloadItemListener(this));
        binding.rcVideoDownload.setAdapter(videoAdapter);
    }
}
