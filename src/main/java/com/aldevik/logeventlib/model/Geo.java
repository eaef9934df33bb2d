/*
 * Pairs a country code with a proxy string as a Gson model under the keys cCode and proxy.
 */
package com.aldevik.logeventlib.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Geo {

    @Expose
    @SerializedName(value = "cCode")
    private String countryCode;
    @Expose
    @SerializedName(value = "proxy")
    private String proxy;

    public Geo(String countryCode, String proxy) {
        this.countryCode = countryCode;
        this.proxy = proxy;
    }
}
