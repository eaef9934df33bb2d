package com.elbedex.videodownloadfree21.core.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.elbedex.videodownloadfree21.MainActivity;
import com.elbedex.videodownloadfree21.SplashActivity;
import com.elbedex.videodownloadfree21.base.STSharedPreferences;
import com.elbedex.videodownloadfree21.core.alertdialog.language.LanguageDialog;
import com.elbedex.videodownloadfree21.service.ScreenStateReceiver;
import com.elbedex.videodownloadfree21.utils.SharedPreferencesAES256Helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    @Test
    public void settingsRowsStoreTheirChoices() {
        SharedPreferencesAES256Helper.instance = null;
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        SharedPreferences prefs = new STSharedPreferences(host).sharedPreferences;
        prefs.edit().putInt("KEY_NIGHT_MODE", 1).commit();
        MainActivity.screenReceiver = new ScreenStateReceiver();
        SettingsFragment settings = new SettingsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();

        assertEquals(new STSharedPreferences(host).getDownloadPath(host), settings.binding.tvDownloadPath.getText().toString());
        assertEquals("Device language", settings.binding.tvCurrentLanguage.getText().toString());

        // night mode: confirmed, stored, and the app restarts from the splash screen
        settings.binding.rlNightmode.performClick();
        assertTrue(settings.binding.swnightmode.isChecked());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, prefs.getInt("KEY_NIGHT_MODE", -1));
        assertEquals(SplashActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // language: the picked one is stored and applied, and the app restarts in it
        settings.binding.rlLanguage.performClick();
        LanguageDialog dialog = (LanguageDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.getBinding().recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        list.getChildAt(2).performClick();
        assertEquals("es", prefs.getString("KEY_LANGUAGE_CODE", ""));
        assertEquals("Español", prefs.getString("KEY_LANGUAGE_TEXT", ""));
        assertEquals("es", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        assertFalse(dialog.isShowing());
        assertEquals(SplashActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // music on the lock screen
        settings.binding.sw7.performClick();
        assertFalse(prefs.getBoolean("KEY_ALLOW_PLAY_MUSIC_LOCK_SCREEN", true));
        assertFalse(MainActivity.screenReceiver.allowPlayOnLockScreen);

        // picture-in-picture opens the system setting of this app
        settings.binding.rlPictureInPictureMode.performClick();
        Intent pip = shadowOf(host).getNextStartedActivity();
        assertEquals(Settings.ACTION_PICTURE_IN_PICTURE_SETTINGS, pip.getAction());
        assertEquals("package:" + host.getPackageName(), pip.getDataString());
    }

    @Test
    public void aFolderChosenOnTheDownloadPathScreenIsStored() {
        SharedPreferencesAES256Helper.instance = null;
        Application app = (Application) org.robolectric.RuntimeEnvironment.getApplication();
        File start = new File(app.getFilesDir(), "Downloads");
        new File(start, "Clips").mkdirs();
        new STSharedPreferences(app).setDownloadPath(start.getPath());

        SelectDownloadActivity activity = Robolectric.setupActivity(SelectDownloadActivity.class);
        activity.binding.llPhone.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView folders = activity.downloadPathFragment.binding.rvFolders;
        assertEquals(start.getPath(), activity.downloadPathFragment.binding.tvDownloadPath.getText().toString());
        folders.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        folders.layout(0, 0, 480, 800);
        folders.getChildAt(0).performClick();
        activity.downloadPathFragment.binding.tvSelectFolder.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.findViewById(com.elbedex.videodownloadfree21.R.id.tv_confirm_confirm).performClick();

        String chosen = start.getPath() + "/Clips";
        assertEquals(chosen, new STSharedPreferences(app).getDownloadPath(app));
        assertTrue(activity.isFinishing());
    }
}
