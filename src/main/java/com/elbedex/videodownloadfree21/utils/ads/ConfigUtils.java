package com.elbedex.videodownloadfree21.utils.ads;

import android.content.Context;
import android.os.Bundle;

import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.elbedex.videodownloadfree21.utils.Sercurity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norlavik.config.serverconf.Config_V1;

import org.json.JSONObject;

public class ConfigUtils {

    public static ConfigEntity config;

    public static ConfigEntity fetchConfig(Context context) {
        try {

            JSONObject jsonObject = Config_V1.loadConfig(context);
            if (jsonObject == null || jsonObject.length() == 0) {
                FirebaseEventUtils.getInstance().logItemEvent(context, "GET_CONFIG_FAIL", new Bundle());
                return new ConfigEntity();
            }

            config = new ConfigEntity();

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                jsonObject.getString(Sercurity.decrypt3Des(""));
                config.getClass();
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                jsonObject.getString(Sercurity.decrypt3Des(""));
                config.getClass();
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                jsonObject.getString(Sercurity.decrypt3Des(""));
                config.getClass();
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                jsonObject.getString(Sercurity.decrypt3Des(""));
                config.getClass();
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                jsonObject.getString(Sercurity.decrypt3Des(""));
                config.getClass();
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                jsonObject.getString(Sercurity.decrypt3Des(""));
                config.getClass();
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                jsonObject.getString(Sercurity.decrypt3Des(""));
                config.getClass();
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.firstRemoteText = jsonObject.getString(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.secondRemoteText = jsonObject.getString(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.thirdRemoteText = jsonObject.getString(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.fourthRemoteText = jsonObject.getString(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.fifthRemoteText = jsonObject.getString(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.sixthRemoteText = jsonObject.getString(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.seventhRemoteText = jsonObject.getString(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.eighthRemoteText = jsonObject.getString(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.ninthRemoteText = jsonObject.getString(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                jsonObject.getString(Sercurity.decrypt3Des(""));
                config.getClass();
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.firstRemoteFlag = jsonObject.getBoolean(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.secondRemoteFlag = jsonObject.getBoolean(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.thirdRemoteFlag = jsonObject.getBoolean(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.fourthRemoteFlag = jsonObject.getBoolean(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.fifthRemoteFlag = jsonObject.getBoolean(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.sixthRemoteFlag = jsonObject.getBoolean(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.seventhRemoteFlag = jsonObject.getBoolean(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.eighthRemoteFlag = jsonObject.getBoolean(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.ninthRemoteFlag = jsonObject.getBoolean(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.tenthRemoteFlag = jsonObject.getBoolean(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.eleventhRemoteFlag = jsonObject.getBoolean(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.twelfthRemoteFlag = jsonObject.getBoolean(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.thirteenthRemoteFlag = jsonObject.getBoolean(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.fourteenthRemoteFlag = jsonObject.getBoolean(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.fifteenthRemoteFlag = jsonObject.getBoolean(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.sixteenthRemoteFlag = jsonObject.getBoolean(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.seventeenthRemoteFlag = jsonObject.getBoolean(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.firstRemoteNumber = jsonObject.getInt(Sercurity.decrypt3Des(""));
            }

            config.getClass();

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.eighteenthRemoteFlag = jsonObject.getBoolean(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.secondRemoteNumber = jsonObject.getInt(Sercurity.decrypt3Des(""));
            }

            return config;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return new ConfigEntity();
        }
    }
}
