package com.elbedex.videodownloadfree21.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity;
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;

/**
 * The app's plain preferences. Callers read and write most keys straight through
 * sharedPreferences; the members below are the values several screens share.
 */
public class STSharedPreferences {
    public final SharedPreferences sharedPreferences;

    public STSharedPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences("SHARE_PREFERENCE_NAME", Context.MODE_PRIVATE);
    }

    /** KEY_NIGHT_MODE holds an AppCompatDelegate mode: 2 is night, 1 is day, -1 not chosen yet. */
    public boolean isNightMode() {
        return sharedPreferences.getInt("KEY_NIGHT_MODE", -1) == 2;
    }

    /** The chosen app language, or "device" for the device's own. */
    public String getLanguageCode() {
        return sharedPreferences.getString("KEY_LANGUAGE_CODE", "device");
    }

    public String getDownloadPath(Context context) {
        return sharedPreferences.getString("KEY_DOWNLOAD_PATH", new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), "DownloadVideos").getPath());
    }

    public void setDownloadPath(String path) {
        sharedPreferences.edit().putString("KEY_DOWNLOAD_PATH", path).apply();
    }

    /** The videos moved to the vault, kept as JSON under HiddenVideo. */
    public ArrayList getHiddenVideos() {
        return read("HiddenVideo", new TypeToken<ArrayList<VideoEntity>>() {});
    }

    /** The audio files moved to the vault, kept as JSON under HiddenAudio. */
    public ArrayList getHiddenAudioList() {
        return read("HiddenAudio", new TypeToken<ArrayList<AudioEntity>>() {});
    }

    /** Drops the vault entry at this position and stores the rest. */
    public void deleteFile(int position, boolean isVideo) {
        String key = isVideo ? "HiddenVideo" : "HiddenAudio";
        ArrayList list = isVideo ? getHiddenVideos() : getHiddenAudioList();
        list.remove(position);
        sharedPreferences.edit().putString(key, new Gson().toJson(list)).apply();
    }

    /** The vault PIN; empty while none is set. */
    public String getVaultPassword() {
        return sharedPreferences.getString("KEY_VAULT_PASSWORD", "");
    }

    public void setVaultPassword(String password) {
        sharedPreferences.edit().putString("KEY_VAULT_PASSWORD", password).apply();
    }

    private ArrayList read(String key, TypeToken<? extends ArrayList> type) {
        return new Gson().fromJson(sharedPreferences.getString(key, "[]"), type.getType());
    }
}
