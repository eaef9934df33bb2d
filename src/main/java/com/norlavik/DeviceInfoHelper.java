package com.norlavik;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.norlavik.config.serverconf.Config_V1;

import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public final class DeviceInfoHelper {
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS");
    public final static String serverTag;

    static {
        serverTag = "server2";
        // The decrypted value is not used.
        DesCipher.decryptDes("" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "" +
                "");
    }

    public synchronized static String getAdvertisingId(final Context context) {

        String adId = "";

        try {

            adId = context.getSharedPreferences(ParamKeys.advertisingIdKey, Context.MODE_PRIVATE).
                    getString(ParamKeys.advertisingIdKey, "");

        } catch (Exception e) {

            try {
                e.printStackTrace();
            } catch (Exception e2) {
                return adId;
            }

        }

        try {

            if (adId.equals("")) {

                try {
                    adId = AdvertisingIdClient.
                            getAdvertisingIdInfo(context).getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (adId.equals("")) {

                    try {
                        adId = AdvertisingIdClient.
                                getAdvertisingIdInfo(context).getId();
                    } catch (Exception e) {

                    }
                }

                if (adId.equals("")) {
                    adId = "uuid_" + UUID.randomUUID().toString();
                }

                if (adId.equals("00000000-0000-0000-0000-000000000000")) {
                    adId = "uuid_nogaid_" + UUID.randomUUID().toString();
                }

                SharedPreferences.Editor editor = (context.
                        getSharedPreferences(ParamKeys.advertisingIdKey, Context.MODE_PRIVATE)).edit();
                editor.putString(ParamKeys.advertisingIdKey, adId);
                editor.commit();
            }

        } catch (Exception e) {

        }

        return adId;
    }

    // Treats an active tun/ppp/pptp interface as a VPN.
    public static boolean isVpnConnected() {
        List<NetworkInterface> networkInterfaceList = new ArrayList<>();
        String iface = "";

        try {
            networkInterfaceList = Collections.list(NetworkInterface.getNetworkInterfaces());

            for (NetworkInterface networkInterface : networkInterfaceList) {
                if (networkInterface.isUp())
                    iface = networkInterface.getName();

                if (iface.contains("tun") || iface.contains("ppp")
                        || iface.contains("pptp")) {
                    return true;
                }
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return false;
    }

    public static String getTimezoneOffset() {
        TimeZone tz = TimeZone.getTimeZone("GMT");
        Calendar c = Calendar.getInstance(tz, Locale.getDefault());
        SimpleDateFormat df = new SimpleDateFormat("Z");
        String tzOffset = df.format(c.getTime());
        tzOffset = tzOffset.substring(0, 3) + ":" + tzOffset.substring(3, 5);

        return tzOffset;
    }

    public static boolean hasInternetAccess(Context context) {
        ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (conManager.getActiveNetworkInfo() != null
                && conManager.getActiveNetworkInfo().isConnectedOrConnecting()) {

            try {
                HttpURLConnection conn;
                URL url = new URL(com.norlavik.config.serverconf.Config_V1.configText + "/check_internet");
                conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(6000);
                conn.setReadTimeout(6000);
                conn.connect();
                return true;
            } catch (Exception e) {
                e.toString();
                return false;
            }
        }

        return false;
    }

    public static boolean isFirstLaunch(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(ParamKeys.launchPrefsName,
                Context.MODE_PRIVATE);

        String first = prefs.getString(context.getPackageName() + "first", "");

        if (first.equals("")) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(context.getPackageName() + "first", "1");
            editor.apply();
            return true;
        } else {
            return false;
        }
    }
}
