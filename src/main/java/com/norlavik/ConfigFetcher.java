package com.norlavik;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.norlavik.config.serverconf.ExceptionCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigFetcher {
    public static String rawConfig = "";
    public static JSONObject config;

    public static String fetchRawConfig(Context context, String url) {

        URL configUrl = null;

        url = url.replace(" ", "%20");

        try {
            configUrl = new URL(url);

            String resp = null;
            try {
                resp = readUrl(configUrl);
            } catch (Exception e) {
                if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof UnknownHostException) {
                    Bundle bundle = new Bundle();
                    if (e instanceof UnknownHostException) {
                        FirebaseAnalytics.getInstance(context).logEvent("E_H_C1", bundle);
                    } else {
                        FirebaseAnalytics.getInstance(context).logEvent("ERR_CONNECTED_1", bundle);
                    }
                    e.toString();
                    try {
                        Thread.sleep(1500L);
                    } catch (Exception e2) {
                    }
                    try {
                        resp = readUrl(configUrl);
                    } catch (Exception ee) {
                        if (ee instanceof SocketTimeoutException || ee instanceof ConnectException || ee instanceof UnknownHostException) {
                            try {
                                Thread.sleep(2000L);
                            } catch (Exception e2) {
                            }
                            try {
                                resp = readUrl(configUrl);
                            } catch (Exception eee) {
                                eee.toString();
                                if (eee instanceof SocketTimeoutException || eee instanceof ConnectException || eee instanceof UnknownHostException) {
                                    try {
                                        Thread.sleep(2500L);
                                    } catch (Exception e2) {
                                    }
                                    try {
                                        resp = readUrl(configUrl);
                                    } catch (Exception eeee) {
                                        eeee.toString();
                                        resp = "";
                                    }
                                } else {
                                    resp = "";
                                }
                            }
                        } else {
                            resp = "";
                        }
                    }
                } else {
                    resp = "";
                }
            }

            if (resp == null || resp.equals("")) {
                return null;
            }
            String decrypted = PayloadCodec.decryptDes(resp);
            if (decrypted.equals("")) {
                return "";
            }
            return decrypted;
        } catch (Exception e) {
            e.printStackTrace();
            e.toString();
            return "";
        }
    }

    public static String readUrl(URL url) throws IOException {
        try {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            InputStream stream = conn.getInputStream();

            StringBuffer buffer = new StringBuffer();
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            String line = null;
            while ((line = reader.readLine()) != null) {
                buffer.append(line + "\n");
            }
            reader.close();
            stream.close();
            String result = buffer.toString();
            if (result.length() == 0) {
                return "";
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public static JSONObject fetchConfig(Context context, String url, ExceptionCallback taggedCallbacks) {
        URL configUrl = null;
        String resp = "";

        url = url.replace(" ", "%20");

        rawConfig = "";
        config = null;

        try {
            configUrl = new URL(url);

            try {
                resp = readUrl(configUrl);
            } catch (Exception e) {
                if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof UnknownHostException) {
                    Bundle bundle = new Bundle();
                    if (e instanceof UnknownHostException) {
                        FirebaseAnalytics.getInstance(context).logEvent("E_H_C1", bundle);
                    } else {
                        FirebaseAnalytics.getInstance(context).logEvent("ERR_CONNECTED_1", bundle);
                    }
                    e.toString();
                    try {
                        Thread.sleep(1500L);
                    } catch (Exception e2) {
                    }

                    try {
                        resp = readUrl(configUrl);
                    } catch (Exception ee) {
                        if (ee instanceof SocketTimeoutException || ee instanceof ConnectException || ee instanceof UnknownHostException) {
                            ee.toString();
                            Context appCtx = context;

                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appCtx);
                            String storedConfig = prefs.getString(appCtx.getPackageName(), "");
                            storedConfig = DesCipher.decryptDes(storedConfig);
                            if (storedConfig.equals("")) {
                                storedConfig = "{}";
                            }
                            if (!storedConfig.replaceAll(" ", "").equals("{}")) {
                                // a cached config exists, stop retrying
                                return null;
                            } else {
                                try {
                                    Thread.sleep(2000L);
                                } catch (Exception e2) {
                                }
                                try {
                                    resp = readUrl(configUrl);
                                } catch (Exception eee) {
                                    eee.toString();
                                    if (eee instanceof SocketTimeoutException || eee instanceof ConnectException || eee instanceof UnknownHostException) {
                                        try {
                                            Thread.sleep(2500L);
                                        } catch (Exception e2) {
                                        }
                                        try {
                                            resp = readUrl(configUrl);
                                        } catch (Exception eeee) {
                                            eeee.toString();
                                            resp = "";
                                        }
                                    } else {
                                        resp = "";
                                    }
                                }
                            }
                        } else {
                            resp = "";
                        }
                    }
                } else {
                    resp = "";
                }
            }

            if (resp == null || resp.equals("")) {
                return null;
            }
            String processed = PayloadCodec.decryptDes(resp);
            rawConfig = PayloadCodec.gunzipBase64(processed);

            if (rawConfig == null || rawConfig.equals("")) {
                return null;
            }

            try {
                config = new JSONObject(rawConfig);
            } catch (JSONException e2) {
                e2.toString();
                taggedCallbacks.d(e2);
            }

            if (config != null) {
                return config;
            }

            return null;
        } catch (Exception e) {
            e.printStackTrace();
            e.toString();
            return null;
        }
    }
}
