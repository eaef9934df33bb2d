/*
 * Holds an app's version and user source as a Gson model, exposing each field under a short JSON
 * key, ver and uSo.
 */
package com.aldevik.logeventlib.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppInfo {

    @Expose
    @SerializedName(value = "ver")
    private String version;
    @Expose
    @SerializedName(value = "uSo")
    private String userSource;

    public AppInfo(String version, String userSource) {
        this.version = version;
        this.userSource = userSource;
    }

}
