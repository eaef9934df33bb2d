package com.elbedex.videodownloadfree21.core.bottomsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.aldevik.logeventlib.LogEventLibs;
import com.aldevik.logeventlib.LogEventTask;
import com.elbedex.videodownloadfree21.PrivacyPolicyActivity;
import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.base.STSharedPreferences;
import com.elbedex.videodownloadfree21.core.alertdialog.FeedbackAlertDialog;
import com.elbedex.videodownloadfree21.utils.RateAppUtils;
import com.elbedex.videodownloadfree21.utils.SharedPreferencesAES256Helper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class RateAndFeedbackTest {
    @Test
    public void afterFiveFinishedJobsTheAnswersLeadToTheReviewOrToLoggedFeedback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LogEventLibs.application = app;
        LogEventLibs.endpoint = "";
        Field helper = Class.forName("com.aldevik.logeventlib.DatabaseHelper").getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
        new LogEventTask(app, 1).run();
        SharedPreferencesAES256Helper.instance = null;
        RateAppUtils.sharedPreferences = null;
        SharedPreferences prefs = new STSharedPreferences(app).sharedPreferences;
        prefs.edit().putInt("KEY_SHOW_RATE_APP_COUNT", 3).commit();
        PrivacyPolicyActivity activity = Robolectric.setupActivity(PrivacyPolicyActivity.class);

        activity.showRateAppIfNeeded();
        assertFalse(ShadowDialog.getLatestDialog() instanceof SatisfiedBottomSheet);
        activity.showRateAppIfNeeded();
        // "good": the rating sheet; five stars send it off to the in-app review
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_good).performClick();
        RateAppBottomSheet rate = activity.rateAppSheet;
        assertTrue(rate.isShowing());
        rate.getBinding().ratingBar.setRating(5f);
        rate.getBinding().tvRate.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(rate.isShowing());

        // on another first prompt, "not really": the feedback dialog, whose text is logged
        prefs.edit().remove("KEY_LAST_SHOW_RATE_APP_TIME").commit();
        activity.showRateAppIfNeeded();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_not_really).performClick();
        FeedbackAlertDialog feedback = (FeedbackAlertDialog) ShadowDialog.getLatestDialog();
        feedback.getBinding().feedbackText.setText("too many ads");
        feedback.getBinding().submitButton.performClick();
        LogEventLibs.executor.submit(() -> { }).get();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("events.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT value FROM Event WHERE name = ?", new String[]{"fb"})) {
            assertTrue(c.moveToFirst());
            assertEquals("too many ads", new JSONObject(c.getString(0)).getString("m"));
        }
    }
}
