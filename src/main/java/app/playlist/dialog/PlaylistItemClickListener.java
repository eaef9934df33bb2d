/*
 * Builds and shows bottom-sheet option menus for one audio or video item in a local playlist, and
 * toggles an item's favorite state from inside such a menu. A single click listener covers four
 * behaviours chosen by mode, and the three untyped fields are cast to different types depending on
 * that mode. Opening a menu inflates a layout, checks each required child, wraps the children in a
 * binding, fills in title, duration and favorite icon, then attaches listeners. Action rows get
 * AudioPlaylistActionListener or VideoPlaylistActionListener instances, which dismiss the dialog
 * and forward to the holder's listener. The favorite row gets a new PlaylistItemClickListener in
 * toggle mode that shares the same binding and entity, and that mode flips the flag, redraws the
 * icon and reports to the holder without closing the dialog.
 */
package app.playlist.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity;
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity;
import com.elbedex.videodownloadfree21.core.myfile.playlist.adapter.AudioLocalAdapter;
import com.elbedex.videodownloadfree21.core.myfile.playlist.adapter.VideoLocalAdapter;
import com.elbedex.videodownloadfree21.databinding.BottomDialogAudioPlaylistBinding;
import com.elbedex.videodownloadfree21.databinding.BottomDialogVideoPlaylistBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.imageview.ShapeableImageView;

public final class PlaylistItemClickListener implements View.OnClickListener{

    // 0: audio options dialog, 1: toggle audio favorite, 2: video options dialog, other: toggle video favorite
    public final int mode;
    /**
     * What these hold depends on mode. Modes 0 and 2 expect a Context, a holder and an entity, in
     * that order. Mode 1 expects binding, holder, entity, and every other mode expects entity,
     * binding, holder. A wrong type is not caught here and only shows up as a ClassCastException
     * when the view is clicked.
     */
    public final Object first,second,third;

    /**
     * Always builds an audio favorite toggle (mode 1). It stores its arguments as binding, holder,
     * entity, which is the order case 1 casts them back in, not the parameter order.
     */
    public PlaylistItemClickListener(AudioEntity audioEntity, BottomDialogAudioPlaylistBinding bottomDialog, AudioLocalAdapter.AudioLocalAudioHolder audioHolder) {
        this.mode = 1;
        this.first = bottomDialog;
        this.second = audioHolder;
        this.third = audioEntity;
    }

    /**
     * Nothing is checked here, so the caller must pass the three objects in exactly the order the
     * chosen mode casts them.
     */
    public PlaylistItemClickListener(int mode, Object first, Object second, Object third) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }


    /**
     * Modes 0 and 2 inflate a new layout and create a new dialog on every click, so nothing is
     * reused between taps.
     */
    @Override
    public void onClick(View view) {
        // id of the view being looked up, reported if it is missing
        int id;
        // Cases share one scope in a Java switch. That is why later cases assign variables
        // declared in earlier ones (context, audioHolder, videoEntity, videoLocalVideoHolder)
        // instead of declaring them again.
        switch (mode){
            case 0:
                Context context = (Context) first;
                AudioLocalAdapter.AudioLocalAudioHolder audioHolder = (AudioLocalAdapter.AudioLocalAudioHolder) second;
                AudioEntity audioEntity = (AudioEntity) third;
                // The dialog is created up front but shown only after every required view has
                // passed its null check. If any check fails, the dialog is never shown.
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.AlertDialogTheme);
                // The holder's root view is passed only so layout parameters can be resolved. With
                // attachToRoot false the inflated view is not added to the list row, and
                // setContentView later places it in the dialog.
                View layout = LayoutInflater.from(context).inflate(R.layout.bottom_dialog_audio_playlist, audioHolder.binding.rootView, false);

                // Each id is stored in id before it is passed to ViewBindings.a, and the result is
                // null-checked before the next one. When a check fails, id still holds the failing
                // id, and the throw after the nested ifs reports it. For example, if ll_rename
                // yields null, the earlier checks pass, id is ll_rename, and the message names
                // that resource.
                id = R.id.img_favorite;
                ImageView imageViewFavourite = ((ImageView) ViewBindings.a(id, layout));
                if (imageViewFavourite != null) {
                    id = R.id.img_music;
                    ShapeableImageView shapeableImageView = ((ShapeableImageView) ViewBindings.a(id, layout));
                    if (shapeableImageView != null) {
                        id = R.id.ll_add_to_playlist;
                        LinearLayout linearLayout = ((LinearLayout) ViewBindings.a(id, layout));
                        if (linearLayout != null) {
                            id = R.id.ll_delete_file;
                            LinearLayout linearLayout2 = ((LinearLayout) ViewBindings.a(id, layout));
                            if (linearLayout2 != null) {
                                id = R.id.ll_favorite;
                                LinearLayout linearLayout3 = ((LinearLayout) ViewBindings.a(id, layout));
                                if (linearLayout3 != null) {
                                    id = R.id.ll_file_location;
                                    LinearLayout linearLayout4 = ((LinearLayout) ViewBindings.a(id, layout));
                                    if (linearLayout4 != null) {
                                        id = R.id.ll_music_info;
                                        LinearLayout linearLayout5 = ((LinearLayout) ViewBindings.a(id, layout));
                                        if (linearLayout5 != null) {
                                            id = R.id.ll_rename;
                                            LinearLayout linearLayout6 = ((LinearLayout) ViewBindings.a(id, layout));
                                            if (linearLayout6 != null) {
                                                id = R.id.ll_share_file;
                                                LinearLayout linearLayout7 = ((LinearLayout) ViewBindings.a(id, layout));
                                                if (linearLayout7 != null) {
                                                    id = R.id.txt_artist_name;
                                                    TextView textView = ((TextView) ViewBindings.a(id, layout));
                                                    if (textView != null) {
                                                        id = R.id.txt_audio_name;
                                                        TextView textView2 = ((TextView) ViewBindings.a(id, layout));
                                                        if (textView2 != null) {
                                                            id = R.id.txt_duration;
                                                            TextView textView3 = ((TextView) ViewBindings.a(id, layout));
                                                            if (textView3 != null) {
                                                                // The root of the inflated layout is cast to
                                                                // ScrollView, so that layout must have a ScrollView
                                                                // root or a ClassCastException follows. The
                                                                // arguments must follow the binding constructor's
                                                                // parameter order, because several of them share the
                                                                // LinearLayout type and a swap would not be caught
                                                                // by the compiler.
                                                                BottomDialogAudioPlaylistBinding bottomDialog = new BottomDialogAudioPlaylistBinding(
                                                                        (ScrollView) layout,
                                                                        imageViewFavourite,
                                                                        linearLayout,
                                                                        linearLayout2,
                                                                        linearLayout3,
                                                                        linearLayout4,
                                                                        linearLayout5,
                                                                        linearLayout6,
                                                                        linearLayout7,
                                                                        textView,
                                                                        textView2,
                                                                        textView3
                                                                );
                                                                bottomSheetDialog.setContentView(layout);
                                                                // Title and duration come straight from the entity.
                                                                // The artist name needs the context as well.
                                                                bottomDialog.txtAudioName.setText(audioEntity.getTitle());
                                                                bottomDialog.txtArtistName.setText(audioEntity.getArtistName(context));
                                                                bottomDialog.txtDuration.setText(audioEntity.getTimeSong());
                                                                // The icon shows the favorite state at the moment
                                                                // the menu opens. Case 1 uses the same two
                                                                // drawables, so the icon stays in step after later
                                                                // toggles.
                                                                if (audioEntity.isFavorite()) {
                                                                    bottomDialog.imgFavorite.setImageResource(R.drawable.ic_favorite_new);
                                                                } else {
                                                                    bottomDialog.imgFavorite.setImageResource(R.drawable.ic_unfavorite_new);
                                                                }
                                                                // Each action row gets its own
                                                                // AudioPlaylistActionListener, and the last argument
                                                                // selects the action. The codes are 0 music info, 1
                                                                // delete, 2 rename, 3 share, 4 file location, and 5,
                                                                // which falls to that class's default branch for add
                                                                // to playlist. The two constructor argument orders
                                                                // used here end up in the same fields.
                                                                bottomDialog.llMusicInfo.setOnClickListener(new AudioPlaylistActionListener(audioHolder, audioEntity, bottomSheetDialog, 0));
                                                                bottomDialog.llDeleteFile.setOnClickListener(new AudioPlaylistActionListener(audioHolder, audioEntity, bottomSheetDialog, 1));
                                                                bottomDialog.llRename.setOnClickListener(new AudioPlaylistActionListener(audioHolder, audioEntity, bottomSheetDialog, 2));
                                                                bottomDialog.llShareFile.setOnClickListener(new AudioPlaylistActionListener(bottomSheetDialog, audioHolder, audioEntity, 3));
                                                                bottomDialog.llFileLocation.setOnClickListener(new AudioPlaylistActionListener(bottomSheetDialog, audioHolder, audioEntity, 4));
                                                                // The favorite row gets a mode-1 listener holding
                                                                // this same binding and entity. Toggling therefore
                                                                // redraws this dialog's icon and changes the entity
                                                                // object the holder's listener is given.
                                                                bottomDialog.llFavorite.setOnClickListener(new PlaylistItemClickListener(audioEntity, bottomDialog, audioHolder));
                                                                bottomDialog.llAddToPlaylist.setOnClickListener(new AudioPlaylistActionListener(bottomSheetDialog, audioHolder, audioEntity, 5));
                                                                // Shown only after every row has its listener, so no
                                                                // row is tappable without one.
                                                                bottomSheetDialog.show();
                                                                // Returning here skips the throw below. The throw is
                                                                // reached only when one of the nested checks failed.
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the failing numeric id into its resource name for the
                // message. The exception type is NullPointerException even though nothing was
                // dereferenced.
                throw new NullPointerException("Missing required view with ID: ".concat(layout.getResources().getResourceName(id)));
            // Audio favorite toggle. The dialog is not dismissed, so the user can toggle
            // repeatedly, and each tap sends onFavoriteAudio the entity with its new state.
            case 1:
                    BottomDialogAudioPlaylistBinding bottomDialog = (BottomDialogAudioPlaylistBinding) first;
                    AudioEntity audioEntity1 = (AudioEntity) third;
                    audioHolder = (AudioLocalAdapter.AudioLocalAudioHolder) second;
                    // The flag is flipped first, and the icon below is chosen from the new value.
                    // An entity that was not a favorite becomes one and shows ic_favorite_new;
                    // tapping again sets it back and shows ic_unfavorite_new.
                    audioEntity1.setFavorite(!audioEntity1.isFavorite());
                    if (audioEntity1.isFavorite()) {
                        bottomDialog.imgFavorite.setImageResource(R.drawable.ic_favorite_new);
                    } else {
                        bottomDialog.imgFavorite.setImageResource(R.drawable.ic_unfavorite_new);
                    }
                    // The listener is told only after the entity and the icon already reflect the
                    // new state.
                    audioHolder.listener.onFavoriteAudio(audioEntity1);
                    return;
            // The video menu follows the same steps as case 0 with the video layout. It requires
            // cut-video and video-to-mp3 rows, has no artist or music-info rows, and passes its
            // thumbnail view into the binding.
            case 2:
                context = (Context) first;
                VideoLocalAdapter.VideoLocalVideoHolder videoLocalVideoHolder = (VideoLocalAdapter.VideoLocalVideoHolder) second;
                VideoEntity videoEntity = (VideoEntity) third;
                final BottomSheetDialog bottomSheetDialog2 = new BottomSheetDialog(context, R.style.AlertDialogTheme);
                // As in the audio case, the holder's root view only supplies layout parameters and
                // the inflated view is not attached to it.
                View layout1 = LayoutInflater.from(context).inflate(R.layout.bottom_dialog_video_playlist, videoLocalVideoHolder.binding.rootView, false);

                // The same id tracking as in the audio case applies. For example, if
                // ll_video_to_mp3 yields null, id still holds that id when the throw below builds
                // its message.
                id = R.id.img_favorite;
                ImageView imageView = ((ImageView) ViewBindings.a(id, layout1));
                if (imageView != null) {
                    id = R.id.img_video;
                    ShapeableImageView shapeableImageView1 = ((ShapeableImageView) ViewBindings.a(id, layout1));
                    if (shapeableImageView1 != null) {
                        id = R.id.ll_add_to_playlist;
                        LinearLayout linearLayout8 = ((LinearLayout) ViewBindings.a(id, layout1));
                        if (linearLayout8 != null) {
                            id = R.id.ll_cut_video;
                            LinearLayout linearLayout9 = ((LinearLayout) ViewBindings.a(id, layout1));
                            if (linearLayout9 != null) {
                                id = R.id.ll_delete_file;
                                LinearLayout linearLayout10 = ((LinearLayout) ViewBindings.a(id, layout1));
                                if (linearLayout10 != null) {
                                    id = R.id.ll_favorite;
                                    LinearLayout linearLayout11 = ((LinearLayout) ViewBindings.a(id, layout1));
                                    if (linearLayout11 != null) {
                                        id = R.id.ll_file_location;
                                        LinearLayout linearLayout12 = ((LinearLayout) ViewBindings.a(id, layout1));
                                        if (linearLayout12 != null) {
                                            id = R.id.ll_rename;
                                            LinearLayout linearLayout13 = ((LinearLayout) ViewBindings.a(id, layout1));
                                            if (linearLayout13 != null) {
                                                id = R.id.ll_share_file;
                                                LinearLayout linearLayout14 = ((LinearLayout) ViewBindings.a(id, layout1));
                                                if (linearLayout14 != null) {
                                                    id = R.id.ll_video_to_mp3;
                                                    LinearLayout linearLayout15 = ((LinearLayout) ViewBindings.a(id, layout1));
                                                    if (linearLayout15 != null) {
                                                        id = R.id.txt_duration;
                                                        TextView textView4 = ((TextView) ViewBindings.a(id, layout1));
                                                        if (textView4 != null) {
                                                            id = R.id.txt_video_name;
                                                            TextView textView5 = ((TextView) ViewBindings.a(id, layout1));
                                                            if (textView5 != null) {
                                                                BottomDialogVideoPlaylistBinding bottomDialog1 = new BottomDialogVideoPlaylistBinding(
                                                                        (ScrollView) layout1,
                                                                        imageView,
                                                                        shapeableImageView1,
                                                                        linearLayout8,
                                                                        linearLayout9,
                                                                        linearLayout10,
                                                                        linearLayout11,
                                                                        linearLayout12,
                                                                        linearLayout13,
                                                                        linearLayout14,
                                                                        linearLayout15,
                                                                        textView4,
                                                                        textView5
                                                                );
                                                                // After the text and favorite icon are filled in,
                                                                // Glide loads the thumbnail from the video's file
                                                                // path into imgVideo, using the holder root view's
                                                                // context.
                                                                bottomSheetDialog2.setContentView(layout1);
                                                                bottomDialog1.txtVideoName.setText(videoEntity.getTitle());
                                                                bottomDialog1.txtDuration.setText(videoEntity.getTimeVideo());
                                                                if (videoEntity.isFavorite()) {
                                                                    bottomDialog1.imgFavorite.setImageResource(R.drawable.ic_favorite_new);
                                                                } else {
                                                                    bottomDialog1.imgFavorite.setImageResource(R.drawable.ic_unfavorite_new);
                                                                }
                                                                ((RequestBuilder) Glide.with(videoLocalVideoHolder.binding.rootView.getContext())
                                                                        .load(videoEntity.getPath())
                                                                        .l(R.drawable.default_video_art))
                                                                        .into(bottomDialog1.imgVideo);
                                                                // The video action codes differ from the audio ones.
                                                                // They are 0 delete, 1 rename, 2 share, 3 file
                                                                // location, 4 cut, 5 to mp3, and 6, which reaches
                                                                // VideoPlaylistActionListener's default branch for
                                                                // add to playlist. Delete is 0 here but 1 in the
                                                                // audio menu.
                                                                bottomDialog1.llDeleteFile.setOnClickListener(new VideoPlaylistActionListener(videoLocalVideoHolder, videoEntity, bottomSheetDialog2, 0));
                                                                bottomDialog1.llRename.setOnClickListener(new VideoPlaylistActionListener(videoLocalVideoHolder, videoEntity, bottomSheetDialog2, 1));
                                                                bottomDialog1.llShareFile.setOnClickListener(new VideoPlaylistActionListener(bottomSheetDialog2, videoLocalVideoHolder, videoEntity, 2));
                                                                bottomDialog1.llFileLocation.setOnClickListener(new VideoPlaylistActionListener(bottomSheetDialog2, videoLocalVideoHolder, videoEntity, 3));
                                                                bottomDialog1.llCutVideo.setOnClickListener(new VideoPlaylistActionListener(bottomSheetDialog2, videoLocalVideoHolder, videoEntity, 4));
                                                                bottomDialog1.llVideoToMp3.setOnClickListener(new VideoPlaylistActionListener(bottomSheetDialog2, videoLocalVideoHolder, videoEntity, 5));
                                                                // Mode 3 takes entity, binding, holder. That differs
                                                                // from the audio toggle's stored order and matches
                                                                // what the default branch casts.
                                                                bottomDialog1.llFavorite.setOnClickListener(new PlaylistItemClickListener(3, videoEntity, bottomDialog1, videoLocalVideoHolder));
                                                                bottomDialog1.llAddToPlaylist.setOnClickListener(new VideoPlaylistActionListener(bottomSheetDialog2, videoLocalVideoHolder, videoEntity, 6));
                                                                // Shown only once the binding is filled and every
                                                                // row has its listener.
                                                                bottomSheetDialog2.show();
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a video check failed, and reports the resource name of the id
                // left in id.
                throw new NullPointerException("Missing required view with ID: ".concat(layout1.getResources().getResourceName(id)));
            // Every mode other than 0, 1 and 2 lands here and is treated as a video favorite
            // toggle, so its three objects must be entity, binding and holder.
            default:
                    videoEntity = (VideoEntity) first;
                    BottomDialogVideoPlaylistBinding bottomDialog1 = (BottomDialogVideoPlaylistBinding) second;
                    videoLocalVideoHolder = (VideoLocalAdapter.VideoLocalVideoHolder) third;
                    // As in the audio toggle, the flag is flipped before the icon is chosen, and
                    // the dialog stays open.
                    videoEntity.setFavorite(!videoEntity.isFavorite());
                    if (videoEntity.isFavorite()) {
                        bottomDialog1.imgFavorite.setImageResource(R.drawable.ic_favorite_new);
                    } else {
                        bottomDialog1.imgFavorite.setImageResource(R.drawable.ic_unfavorite_new);
                    }
                    // Called after the entity and the icon are updated, so the listener receives
                    // the new favorite state.
                    videoLocalVideoHolder.listener.onFavoriteVideo(videoEntity);
        }
    }
}
