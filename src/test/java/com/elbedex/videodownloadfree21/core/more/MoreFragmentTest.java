package com.elbedex.videodownloadfree21.core.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.core.alertdialog.FeedbackAlertDialog;
import com.elbedex.videodownloadfree21.core.trimmer.TrimmerActivity;
import com.elbedex.videodownloadfree21.core.video_chooser.VideoChooserActivity;
import com.elbedex.videodownloadfree21.core.videotomp3.VideoToMp3Activity;
import com.elbedex.videodownloadfree21.utils.SharedPreferencesAES256Helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {
    @Test
    public void moreItemsOpenTheirScreensAndTheSleepPickerSetsTheTime() {
        SharedPreferencesAES256Helper.instance = null;
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        MoreFragment more = new MoreFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, more).commitNow();
        ShadowActivity shadow = shadowOf(host);

        more.binding.clVideoToMp3.performClick();
        assertEquals(VideoToMp3Activity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // the cutter: the chooser's pick opens the trimmer on that video
        more.binding.clVideoCutter.performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(VideoChooserActivity.class.getName(), chooser.getComponent().getClassName());
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("VIDEO_PATH", "/sdcard/a.mp4"));
        Intent trimmer = shadow.getNextStartedActivity();
        assertEquals(TrimmerActivity.class.getName(), trimmer.getComponent().getClassName());
        assertEquals("/sdcard/a.mp4", trimmer.getStringExtra("VIDEO_PATH"));
        more.binding.llShare.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadow.getNextStartedActivity().getAction());
        more.binding.llFeedback.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof FeedbackAlertDialog);

        // a touch at the right edge of the picker is a quarter of its hour
        more.binding.llSleepTimer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CircleSeekBar picker = more.sleepPicker;
        picker.layout(0, 0, 200, 200);
        long now = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 100, 0));
        assertEquals("15:00", ((TextView) more.sleepDialog.findViewById(R.id.txt_time_sleep)).getText().toString());
    }
}
