/*
 * A LinearLayout that inflates the sliding-up music panel, wires its buttons, loads one native ad
 * chosen by remote config and mirrors the state of the MusicService held statically in
 * MusicPlayerRemote. setSlidingView is the per-track entry point: it refreshes the icons, texts
 * and artwork, then calls setSeekBarProgress. setSeekBarProgress sizes the seek bar and starts
 * progressRunnable on `handler`, which reposts itself every second to track the playback position.
 * Once a track has been set up, window attach restarts that loop and window detach stops it.
 * showPlayer and hidePlayer switch between the expanded and mini content and post a
 * ShowAdsBannerEvent on the default EventBus.
 */
package com.elbedex.videodownloadfree21.service.music;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.base.STSharedPreferences;
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity;
import com.elbedex.videodownloadfree21.core.settings.downloadpath.PlayerControlClickListener;
import com.elbedex.videodownloadfree21.databinding.LayoutSlidingupBinding;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.elbedex.videodownloadfree21.utils.ImageUtils;
import com.elbedex.videodownloadfree21.utils.SharedPreferencesAES256Helper;
import com.elbedex.videodownloadfree21.utils.Utils;
import com.elbedex.videodownloadfree21.utils.ads.ConfigEntity;
import com.elbedex.videodownloadfree21.utils.ads.ConfigUtils;
import com.elbedex.videodownloadfree21.utils.ads.ShowAdsBannerEvent;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.thinkup.core.api.AdError;
import com.thinkup.nativead.api.NativeAd;
import com.thinkup.nativead.api.TUNative;
import com.thinkup.nativead.api.TUNativeAdView;
import com.thinkup.nativead.api.TUNativeNetworkListener;
import com.topon.nativetemplate.AdsSizeUtils;
import com.topon.nativetemplate.TopOnNativeRender;

import org.greenrobot.eventbus.EventBus;

import java.util.Objects;

public class MusicController extends LinearLayout {
    /**
     * Indexed by the service's repeatMode, so only modes 0 to 2 have an icon; another value throws
     * inside setSlidingView's try block and that update stops there.
     */
    public final int[] repeatIcons = {
            R.drawable.ic_repeat_deactive,
            R.drawable.ic_repeat_all_active,
            R.drawable.ic_repeat_one_active
    };

    /**
     * Indexed by shuffleMode 0 or 1, the same values openQueue checks when deciding whether to
     * shuffle.
     */
    public final int[] shuffleIcons = {
            R.drawable.ic_shuffle_deactive,
            R.drawable.ic_shuffle_active
    };

    /**
     * Created by init, which inflates the panel layout into this view; every other method reaches
     * the child views through it.
     */
    public LayoutSlidingupBinding binding;
    public Handler handler;
    public Runnable progressRunnable;
    public STSharedPreferences prefs;
    public SharedPreferencesAES256Helper encryptedPrefs;
    /**
     * In milliseconds, while the seek bar works in whole seconds; the conversions divide or
     * multiply by 1000.
     */
    public int currentPosition;
    public ITFMusicController listener;
    /**
     * Remote ad settings read once in init; when null, loadAds shows no ad.
     */
    public ConfigEntity config;
    /**
     * Becomes true the first time setSeekBarProgress schedules the progress loop and is never
     * reset, so the attach and detach hooks act only after a track was shown.
     */
    private boolean progressStarted;

    public static int controllerMode;
    public static int defaultId;

    public interface ITFMusicController {
        void onRefresh();
    }

    public MusicController(Context context) {
        // Delegates to the two-argument constructor, so init runs exactly once for this path too.
        this(context, null);
    }

    public MusicController(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MusicController(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each listener gets an int code that picks its action; slidingupLayout and seekbar share code 1,
     * so they trigger the same action.
     */
    public void setClickListeners(){
        binding.slidingupLayout.setOnClickListener(new PlayerControlClickListener(1));
        binding.seekbar.setOnClickListener(new PlayerControlClickListener(1));
        binding.playImage.setOnClickListener(new PlayerControlClickListener(2));
        binding.pauseImage.setOnClickListener(new PlayerControlClickListener(3));
        binding.prevImage.setOnClickListener(new MusicControlClickListener(this, 1));
        binding.nextImage.setOnClickListener(new MusicControlClickListener(this, 2));
        binding.repeatImage.setOnClickListener(new PlayerControlClickListener(4));
        binding.shuffleImage.setOnClickListener(new PlayerControlClickListener(5));
        binding.closeImage.setOnClickListener(new MusicControlClickListener(this, 3));
        binding.closeAdsIcon.setOnClickListener(new MusicControlClickListener(this, 0));
    }

    /**
     * Order matters: config, prefs and encryptedPrefs are assigned before loadAds reads them. Any
     * exception is caught here, which can leave later fields unset.
     */
    public void init() {
        try {
            binding = LayoutSlidingupBinding.inflate(LayoutInflater.from(getContext()), this);
            // The no-argument Handler binds to the looper of the constructing thread, so the
            // progress updates run on the thread that built the view.
            handler = new Handler();
            // Mirrors the playback position on the seek bar once a second
            progressRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // MusicPlayerRemote returns -1 when no service is bound, which this loop
                        // then shows as the position.
                        currentPosition = MusicPlayerRemote.getCurrentPosition();
                        binding.startTimeText.setText(Utils.formatDuration(currentPosition));
                        // Milliseconds become whole seconds for the bar, for example 83500 ms
                        // gives progress 83.
                        binding.seekbar.setProgress(currentPosition / 1000);
                        // The runnable reschedules itself. It stops only through removeCallbacks
                        // or when an exception skips this repost.
                        handler.postDelayed(this, 1000);
                    } catch (Exception e) {
                        androidx.media3.extractor.text.ttml.a_2.D(e);
                    }
                }
            };

            config = ConfigUtils.fetchConfig(getContext());
            prefs = new STSharedPreferences(getContext());
            encryptedPrefs = SharedPreferencesAES256Helper.getInstance(getContext());
            binding.nameText.setSelected(true);
            setClickListeners();
            loadAds();
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }

    public void loadAds() {
        // Without the encrypted-preferences flag, no ad is requested and the thumbnail placeholder
        // is left untouched.
        if (!encryptedPrefs.isEnabled()) return;
        // The thumbnail serves as a placeholder until animateIn fades it out after an ad is shown.
        // If neither branch below matches, it stays visible.
        binding.thumbnailImage.setVisibility(VISIBLE);
        // The remote config picks TopOn or AdMob for the player's native ad
        if (config != null && config.useTopOn && config.showNativePlayer) {
            binding.thumbnailImage.setVisibility(View.VISIBLE);
            TUNative tn = new TUNative(getContext(), "YOUR_TOPON_NATIVE_PLACEMENT_ID", null);
            tn.setAdListener(new TUNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    NativeAd nativeAd = tn.getNativeAd();
                    if (nativeAd != null) {

                        int networkFirmID = nativeAd.getAdInfo().getNetworkFirmId();
                        FirebaseEventUtils.getInstance().logNativeAd(getContext(), "topon",
                                String.valueOf(nativeAd.getAdInfo().getNetworkFirmId()),
                                "native_medium_rectangle_player_screen",
                                nativeAd.getAdMaterial().getTitle(),
                                nativeAd.getAdMaterial().getDescriptionText(),
                                nativeAd.getAdMaterial().getIconImageUrl(),
                                nativeAd.getAdMaterial().getMainImageUrl(),
                                nativeAd.getAdMaterial().getCallToActionText());
                        TUNativeAdView tUNativeAdView = new TUNativeAdView(getContext());
                        tUNativeAdView.removeAllViews();
                        new TopOnNativeRender(getContext(), nativeAd, tUNativeAdView, prefs.isNightMode()).renderAd();
                        // Any previous ad is cleared, and the parent check avoids adding a view
                        // that already belongs to another parent, which Android rejects.
                        binding.adsLayout.removeAllViews();
                        if (tUNativeAdView.getParent() == null) {
                            binding.adsLayout.addView(tUNativeAdView, new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT));
                        }
                        animateIn(binding.adsLayout);
                    }
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    // A TopOn failure changes nothing on screen, unlike the AdMob branch, which
                    // hides the ad area.
                    Objects.toString(adError);
                }
            });
            tn.setLocalExtra(AdsSizeUtils.createLocalExtra(getContext()));
            tn.makeAdRequest();
        } else if (config != null && !config.useTopOn && config.showNativePlayer) {
            AdLoader adLoader = new AdLoader.Builder(getContext(), "YOUR_ADMOB_NATIVE_AD_UNIT_ID")
                    .forNativeAd(new MusicCallbacks(this))
                    .withAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            Objects.toString(adError);
                            super.onAdFailedToLoad(adError);
                            // A failed AdMob load hides both the ad area and its close icon.
                            binding.adsLayout.setVisibility(GONE);
                            binding.closeAdsIcon.setVisibility(GONE);
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            FirebaseEventUtils.getInstance().logUserClickAd(getContext(), "admob", "admob", "native", "native_medium_rectangle_player_screen");
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                            FirebaseEventUtils.getInstance().logShowAd(getContext(), "admob", "admob", "native", "native_medium_rectangle_player_screen");
                        }
                    })
                    .build();

            AdRequest adRequest = new AdRequest.Builder().build();
            adLoader.loadAd(adRequest);
        }
    }

    public void showPlayer() {
        binding.musicInfoLayout.setVisibility(View.VISIBLE);
        binding.playNowText.setVisibility(View.GONE);
        binding.playImage.setVisibility(View.VISIBLE);
        binding.closeImage.setVisibility(View.VISIBLE);
        // Subscribers receive true while the expanded player is shown and false when hidePlayer
        // runs.
        EventBus.getDefault().post(new ShowAdsBannerEvent(true));
    }

    public void hidePlayer() {
        binding.musicInfoLayout.setVisibility(View.GONE);
        binding.playNowText.setVisibility(View.VISIBLE);
        binding.playImage.setVisibility(View.GONE);
        binding.closeImage.setVisibility(View.GONE);
        EventBus.getDefault().post(new ShowAdsBannerEvent(false));
    }

    /** The sliding panel's collapsed and dragging states, as the screens hosting it name them. */
    public void onPanelCollapsed() {
        hidePlayer();
    }

    public void onPanelDragging() {
        showPlayer();
    }

    public void updatePlayPauseIcons() {
        // Both buttons always show the same icon: pause while playing, play otherwise. isPlaying
        // is false when no service is bound.
        binding.playImage.setImageResource(MusicPlayerRemote.isPlaying() ? R.drawable.ic_music_pause : R.drawable.ic_music_play);
        binding.pauseImage.setImageResource(MusicPlayerRemote.isPlaying() ? R.drawable.ic_music_pause : R.drawable.ic_music_play);
    }

    /**
     * Parses the track length as "h:mm:ss" or "m:ss". For example, "1:02:05" gives 3600 + 120 + 5
     * = 3725 and "3:07" gives 187; any other shape leaves a maximum of 0. A non-numeric part or a
     * null time throws before the progress loop is scheduled or the seek listener is set.
     */
    public void setSeekBarProgress(AudioEntity audioEntity, int currentSeconds) {
        int totalSeconds = 0;
        try {
            currentPosition = 0;
            String timeSong = audioEntity.getTimeSong();
            String[] parts = timeSong.split(":");
            if (parts.length == 3) {
                int hours = Integer.parseInt(parts[0]);
                int minutes = Integer.parseInt(parts[1]);
                int seconds = Integer.parseInt(parts[2]);
                totalSeconds = hours * 3600 + minutes * 60 + seconds;
            } else if (parts.length == 2) {
                int minutes = Integer.parseInt(parts[0]);
                int seconds = Integer.parseInt(parts[1]);
                totalSeconds = minutes * 60 + seconds;
            }
            binding.startTimeText.setText(R.string.txt_start_time);
            binding.endTimeText.setText(audioEntity.getTimeSong());
            binding.seekbar.setMax(totalSeconds);
            binding.seekbar.setProgress(currentSeconds);

            // Removing before posting keeps exactly one progress loop running when tracks change
            // in quick succession.
            handler.removeCallbacks(progressRunnable);
            handler.postDelayed(progressRunnable, 1000);
            progressStarted = true;
            // A new listener replaces the old one on each call, so it never acts on a stale track.
            binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only drags by the user seek. The runnable's own setProgress calls arrive
                    // with fromUser false, so they do not trigger a seek back into the service.
                    if (fromUser) {
                        // Bar seconds become milliseconds for the service, for example 45 gives
                        // 45000.
                        currentPosition = progress * 1000;
                        binding.startTimeText.setText(Utils.formatDuration(currentPosition));
                        seekBar.setProgress(progress);
                        MusicService musicService = MusicPlayerRemote.service;
                        if (musicService != null) {
                            musicService.seek(currentPosition);
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {}

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {}
            });
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }

    public void setSlidingView(int position, int currentSeconds) {
        // A negative position, such as the -1 that getPosition returns without a service, leaves
        // the panel unchanged.
        if (position < 0) return;
        try {
            // A missing service falls back to mode 0, the inactive icon.
            binding.repeatImage.setImageResource(repeatIcons[MusicPlayerRemote.service != null ? MusicPlayerRemote.service.repeatMode : 0]);
            binding.shuffleImage.setImageResource(shuffleIcons[MusicPlayerRemote.service != null ? MusicPlayerRemote.service.shuffleMode : 0]);
            // An index past the end of the queue throws, and the catch below ends the update
            // before any text changes.
            AudioEntity audioEntity = MusicPlayerRemote.getPlaylist().get(position);
            updatePlayPauseIcons();
            binding.nameText.setText(audioEntity.getTitle());
            binding.artistText.setText(audioEntity.getArtistName(getContext()));
            binding.nameMiniText.setText(audioEntity.getTitle());
            binding.artistMiniText.setText(audioEntity.getArtistName(getContext()));
            if (audioEntity.getId().equals("111111")) {
                ImageUtils.loadImage(getContext(), audioEntity.imageThumb, binding.avatarImage);
                ImageUtils.loadImage(getContext(), audioEntity.imageThumb, binding.thumbnailImage);
            } else {
                ImageUtils.loadAlbumArt(getContext(), audioEntity.getImageThumb(), binding.avatarImage);
                ImageUtils.loadAlbumArt(getContext(), audioEntity.getImageThumb(), binding.thumbnailImage);
            }
            binding.nameMiniText.setSelected(true);
            // Called last, so the seek bar and progress loop are set only after the track's texts
            // and artwork are applied.
            setSeekBarProgress(audioEntity, currentSeconds);
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }

    /**
     * Slides the view in from its own width to its final place over 2000 ms; before layout the
     * width is 0, so it appears without sliding. It also reveals the close icon and fades the
     * thumbnail placeholder.
     */
    public void animateIn(final View view) {
        Animation animation = new TranslateAnimation(view.getWidth(), 0, 0, 0);
        animation.setDuration(2000);
        animation.setFillAfter(false);
        view.startAnimation(animation);
        view.setVisibility(View.VISIBLE);
        binding.closeAdsIcon.setVisibility(VISIBLE);

        final View thumbnailView = binding.thumbnailImage;
        Animation fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeAnimation.setInterpolator(new AccelerateInterpolator());
        fadeAnimation.setDuration(1000);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                // Without fill-after, an alpha animation snaps back to fully opaque when it ends,
                // so hiding the view here keeps the placeholder gone.
                thumbnailView.setVisibility(GONE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        thumbnailView.startAnimation(fadeAnimation);
    }

    /** The ButterKnife click listeners hand the clicked view back to the listener it has. */
    public void clickMusicController(View view) {
        view.callOnClick();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the progress loop after reattachment, but only once a track has started it, and
        // after removing any pending post so the loop is not doubled.
        if (progressStarted) {
            handler.removeCallbacks(progressRunnable);
            handler.postDelayed(progressRunnable, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (progressStarted) {
            // Stops the self-reposting loop so it does not keep running while the view is off
            // screen.
            handler.removeCallbacks(progressRunnable);
        }
        super.onDetachedFromWindow();
    }

    public void setMiniPlayerOnClickListener(View.OnClickListener listener) {
        binding.miniLayout.setOnClickListener(listener);
    }
}
