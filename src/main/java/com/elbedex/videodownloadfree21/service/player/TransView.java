/*
 * Transparent touch overlay for the player that turns drags into seeking, volume or brightness
 * changes, each shown in a small floating dialog. onTouch records the down point and locks one
 * mode once a drag reaches 80 pixels: horizontal means seek, vertical on the right half means
 * volume, vertical on the left half means brightness. It applies that mode on every move, and on
 * release dismisses the dialogs and reports a seek target through OnChangeProgress. The player,
 * window root view and listener come from the three setters.
 */
package com.elbedex.videodownloadfree21.service.player;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.media3.exoplayer.ExoPlayer;

import cn.jzvd.JZUtils;
import cn.jzvd.R;

import com.elbedex.videodownloadfree21.service.player.listener.OnChangeProgress;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;

public class TransView extends FrameLayout implements View.OnTouchListener {
    /**
     * Brightness at the moment the mode was locked, on a 0 to 255 scale.
     */
    public float app_video_brightness;
    /**
     * Target position in ms from the latest move; sent to the listener on release.
     */
    public long app_video_seek_position;
    /**
     * Player position when seek mode was locked; each drag offset is added to it.
     */
    public long app_video_seek_start_position;
    public TextView app_video_brightness_txt;
    public TextView app_video_fastForward;
    public TextView app_video_duration_txt;
    public TextView app_video_volume_txt;
    public ProgressBar app_video_brightness_progress;
    public ProgressBar app_video_duration_progress;
    public ImageView app_video_duration_image_tip;
    public ImageView app_video_volume_image_tip;
    public Dialog mBrightnessDialog;
    public ProgressBar app_video_volume_progress;
    public Dialog mVolumeDialog;
    public AudioManager mAudioManager;
    public ExoPlayer player;
    /**
     * Display size in pixels, read once in init; drag distances are scaled against these.
     */
    public int mWidth, mHeight;
    public Context context;
    /**
     * Music-stream volume when volume mode was locked; each drag offset is added to it.
     */
    public int app_video_volume;
    /**
     * Window root view whose layout params are cast to WindowManager.LayoutParams to change
     * brightness.
     */
    public View view_player;
    public float mTouchX;
    public float mTouchY;
    public OnChangeProgress onChangeProgress;
    public Dialog mProgressDialog;
    /**
     * mIsSeek, mIsVolume and mDownUp (brightness) are the gesture modes. ACTION_DOWN clears all
     * three, and a later move sets at most one of them.
     */
    public boolean mIsVolume, mIsSeek;
    public boolean mDownUp;
    public TransView(Context context) {
        super(context);
        init(context);
    }

    public TransView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Builds a centred, wrap-content dialog whose window neither takes focus nor receives touches,
     * so the drag keeps reaching this view underneath it.
     */
    public final Dialog createDialog(View view) {
        Dialog dialog = new Dialog(context, R.style.jz_style_dialog_progress);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.SYSTEM_ALERT_WINDOW) != PackageManager.PERMISSION_GRANTED && Settings.canDrawOverlays(context)) {
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        return dialog;
    }

    public final void init(Context context) {
        this.context = context;
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        mHeight = getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Creates the brightness dialog on first use and reuses it afterwards. The value is clamped
     * before it is shown as text and progress.
     */
    public final void showBrightnessDialog(int brightness) {
        try {
            if (mBrightnessDialog == null) {
                View localView = LayoutInflater.from(context).inflate(R.layout.jz_dialog_brightness, null);
                app_video_brightness_txt = localView.findViewById(R.id.tv_brightness);
                app_video_brightness_progress = localView.findViewById(R.id.brightness_progressbar);
                mBrightnessDialog = createDialog(localView);
            }
            if (!mBrightnessDialog.isShowing()) {
                mBrightnessDialog.show();
            }
            // 最大显示100%
            if (brightness > 100) {
                brightness = 100;
            } else if (brightness < 0) {  // 亮度最小为0
                brightness = 0;
            }
            app_video_brightness_txt.setText((new StringBuilder().append(brightness).append("%")).toString());
            app_video_brightness_progress.setProgress(brightness);
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }

    /**
     * Shows the seek dialog with the target and total time text, progress as a percentage of
     * duration, and a forward or backward icon chosen by drag direction.
     */
    public final void showProgressDialog(float deltaX, String seekTime, long seekTimePosition, String totalTime, long totalTimeDuration) {
        try {

            if (mProgressDialog == null) {
                View localView = LayoutInflater.from(context).inflate(R.layout.jz_dialog_progress, null);
                app_video_duration_progress = localView.findViewById(R.id.duration_progressbar);
                app_video_fastForward = localView.findViewById(R.id.tv_current);
                app_video_duration_txt = localView.findViewById(R.id.tv_duration);
                app_video_duration_image_tip = localView.findViewById(R.id.duration_image_tip);
                mProgressDialog = createDialog(localView);
            }
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
            app_video_fastForward.setText(seekTime);
            app_video_duration_txt.setText((new StringBuilder().append(" / ").append(totalTime)));
            // For example, 150000 of 600000 ms gives 25. A zero or negative duration shows 0
            // instead of dividing.
            app_video_duration_progress.setProgress(totalTimeDuration <= 0 ? 0 : (int) (seekTimePosition * 100 / totalTimeDuration));
            // A deltaX of exactly 0 shows the backward icon.
            if (deltaX > 0) {
                app_video_duration_image_tip.setBackgroundResource(R.drawable.jz_forward_icon);
            } else {
                app_video_duration_image_tip.setBackgroundResource(R.drawable.jz_backward_icon);
            }
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }

    }

    /**
     * The icon is chosen from the unclamped value, so anything at or below 0 shows the muted icon.
     * The value is clamped to 0 to 100 afterwards for the text and progress bar.
     */
    public final void showVolumeDialog(int volume) {
        try {
            if (mVolumeDialog == null) {
                View localView = LayoutInflater.from(context).inflate(R.layout.jz_dialog_volume, null);
                app_video_volume_image_tip = localView.findViewById(R.id.volume_image_tip);
                app_video_volume_txt = localView.findViewById(R.id.tv_volume);
                app_video_volume_progress = localView.findViewById(R.id.volume_progressbar);
                mVolumeDialog = createDialog(localView);
            }
            mVolumeDialog.isShowing();
            if (!mVolumeDialog.isShowing()) {
                mVolumeDialog.show();
            }
            if (volume <= 0) {
                app_video_volume_image_tip.setBackgroundResource(R.drawable.jz_close_volume);
            } else {
                app_video_volume_image_tip.setBackgroundResource(R.drawable.jz_add_volume);
            }
            if (volume > 100) {
                volume = 100;
            } else if (volume < 0) {
                volume = 0;
            }
            app_video_volume_txt.setText((new StringBuilder().append(volume).append("%")).toString());
            app_video_volume_progress.setProgress(volume);
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }

    }

    /**
     * Returns 0 while no player is set, or if reading the position throws.
     */
    public long getCurrentPositionWhenPlaying() {
        long position = 0;
        try {
            if (player != null) {
                position = player.getCurrentPosition();
            }
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
        return position;
    }

    /**
     * Returns 0 if the player is unset or reading the duration throws.
     */
    public long getDuration() {
        try {
            return player.getDuration();
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
            return 0;
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Start point of the gesture. Every later delta is measured from here, not from
                // the previous move.
                mTouchX = x;
                mTouchY = y;
                mIsVolume = false;
                mIsSeek = false;
                mDownUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                try {
                    // A drag that starts right of the screen width or above the status-bar height
                    // is ignored for the whole gesture, since the start point never changes.
                    float deltaX = x - mTouchX;
                    float deltaY = y - mTouchY;
                    float absDeltaX = Math.abs(deltaX);
                    // Once either axis passes 5 px with no mode set, a mode is locked only when an
                    // axis reaches 80 px, checking horizontal first. Smaller movements lock
                    // nothing, and later moves check again.
                    float absDeltaY = Math.abs(deltaY);
                    // 不对宽度进行处理
                    if (mTouchX > JZUtils.getScreenWidth(getContext()) || mTouchY < JZUtils.getStatusBarHeight(getContext())) {
                        break;
                    }

                    // 判断是否需要进行处理
                    if (!mIsSeek && !mIsVolume && !mDownUp && (absDeltaX > 5 || absDeltaY > 5)) {
                        // 判断是否在开始快进
                        if (absDeltaX >= 80) {
                            mIsSeek = true;
                            // Seek offsets are added to the position at lock time, not at
                            // touch-down.
                            app_video_seek_start_position = getCurrentPositionWhenPlaying();
                        } else if (absDeltaY >= 80) {
                            // 表示分辨区域和滑动的坐标轴的对应关系
                            if (mTouchX < JZUtils.getScreenWidth(getContext()) * 0.5f) {
                                // 亮度设置
                                mDownUp = true;
                                // A negative screenBrightness means the window follows the system
                                // setting, so the 0 to 255 system value is read instead. Otherwise
                                // the window's 0 to 1 value is scaled by 255.
                                WindowManager.LayoutParams localLayoutParams = ((WindowManager.LayoutParams) view_player.getLayoutParams());
                                float f1 = localLayoutParams.screenBrightness;
                                if (f1 < 0) {
                                    try {
                                        f1 = android.provider.Settings.System.getInt(context.getApplicationContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                                        app_video_brightness = (float) f1;
                                    } catch (Exception e) {
                                        FirebaseEventUtils.getInstance().logException(e);
                                    }
                                } else {
                                    app_video_brightness = f1 * 255;
                                }
                            } else {
                                // 音量设置
                                mIsVolume = true;
                                // Volume mode records the starting music-stream volume.
                                app_video_volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                            }
                        }
                    }

                    // 设置音量或者亮度
                    if (mIsSeek) {
                        long app_video_duration = getDuration();
                        // Maps the full screen width to the full duration. With 600000 ms and a
                        // 1080 px width, a 540 px drag right adds 300000 ms to the start position;
                        // targets past the end are cut to the duration.
                        long toPosition = (int) (app_video_duration * deltaX / mWidth + app_video_seek_start_position);
                        if (toPosition > app_video_duration) {
                            toPosition = app_video_duration;
                        }
                        app_video_seek_position = toPosition;
                        String seekTime = JZUtils.stringForTime(toPosition);
                        String totalTime = JZUtils.stringForTime(app_video_duration);
                        // 显示当前时间播放
                        showProgressDialog(deltaX, seekTime, toPosition, totalTime, app_video_duration);
                    }
                    if (mIsVolume) {
                        // swiping up raises the volume
                        deltaY = -deltaY;
                        int idf = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        // Three screen heights span the whole range. With a maximum of 15 and a
                        // height of 2000, a 200 px swipe up gives 4.5, truncated to 4 steps added
                        // to the start volume.
                        int index = (int) (deltaY * 3 * idf / mHeight);
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,   app_video_volume + index, 0);
                        //显示dialog
                        index = (int) (deltaY * 3 * 100 / mHeight + (app_video_volume * 100 / idf));
                        showVolumeDialog(index);
                    }
                    if (mDownUp) {
                        // swiping up raises the brightness
                        deltaY = -deltaY;
                        // Same scaling on 0 to 255: a 200 px swipe on a height of 2000 gives 76,
                        // so a start of 128 becomes 204, or 0.8.
                        int index = (int) (deltaY * 255 * 3 / mHeight);
                        WindowManager.LayoutParams params = (WindowManager.LayoutParams) view_player.getLayoutParams();
                        float b = app_video_brightness + index;
                        // Window brightness is kept between 0.01 and 1.
                        if (b / 255 >= 1) {
                            params.screenBrightness = 1;
                        } else if (b / 255 <= 0) {
                            params.screenBrightness = (float) 0.01;
                        } else {
                            params.screenBrightness = b / 255;
                        }
                        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                        // The changed params take effect only after updateViewLayout on the window
                        // manager.
                        wm.updateViewLayout(view_player, params);
                        //显示dialog
                        index = (int) (deltaY * 3 * 100 / mHeight + (app_video_brightness * 100 / 255));
                        showBrightnessDialog(index);
                    }
                } catch (Exception e) {
                    androidx.media3.extractor.text.ttml.a_2.D(e);
                }

                break;

            case MotionEvent.ACTION_UP:
                try {
                    // Release dismisses whichever dialogs exist. Only a seek gesture reports its
                    // final position, cast to int, to the listener.
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    if (mVolumeDialog != null) {
                        mVolumeDialog.dismiss();
                    }
                    if (mBrightnessDialog != null) {
                        mBrightnessDialog.dismiss();
                    }
                    if (mIsSeek) {
                        onChangeProgress.onProgressChanged((int) app_video_seek_position);
                    }
                } catch (Exception e) {
                    androidx.media3.extractor.text.ttml.a_2.D(e);
                }

                break;
        }
        return true;
    }

    public void setOnChangeProgress(OnChangeProgress onChangeProgress) {
        this.onChangeProgress = onChangeProgress;
    }

    /**
     * onTouch casts this view's layout params to WindowManager.LayoutParams during a brightness
     * drag.
     */
    public void setPlayerVideoView(View video) {
        this.view_player = video;
    }

    /**
     * Source of the position and duration used for seeking.
     */
    public void setPlayerVideo(ExoPlayer video) {
        this.player = video;
    }
}
