/*
 * Captures the device brand, model and OS release from android.os.Build, plus a language and an
 * advertising id given by the caller. Each field is exposed to Gson under a short key.
 */
package com.aldevik.logeventlib.model;

import android.os.Build;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Device {

    @Expose
    @SerializedName(value = "mBName")
    private String brand;

    @Expose
    @SerializedName(value = "dModel")
    private String model;

    @Expose
    @SerializedName(value = "pVer")
    private String platformVersion;

    @Expose
    @SerializedName(value = "lang")
    private String language;

    @Expose
    @SerializedName(value = "gaid")
    private String advertisingId;


    /**
     * The Build values are read at construction, so every Device reflects the handset it was
     * created on; only language and advertising id come from the caller.
     */
    public Device(String language, String advertisingId) {
        this.brand = Build.BRAND;
        this.model = Build.MODEL;
        this.platformVersion = Build.VERSION.RELEASE;
        this.language = language;
        this.advertisingId = advertisingId;
    }

    public final String getLanguage() {
        return language;
    }

    public  final String getPlatformVersion(){
        return platformVersion;
    }
}
