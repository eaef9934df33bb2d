package com.norlavik.config.serverconf;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.norlavik.ConfigManager;
import com.norlavik.DesCipher;
import com.norlavik.EncodedConfigLines;
import com.norlavik.MatchRule;
import com.norlavik.ReferrerInfo;
import com.norlavik.RuleMatcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Config_V1 {

    /**
     * Returns "archive" unless the stored config has usingY "1". In that case it returns "yt" when
     * no proxy or data-center usage is seen, or when allowIfVPN is true. Missing or mistyped keys
     * keep the defaults.
     */
    public static String getSearchClient(Context _context) {
        String usingY ="0";
        String searchClient ="archive";

        JSONObject jsn = loadConfig(_context);
        try {
            usingY = jsn.getString("usingY");
        } catch (Exception e) {
        }
        try {
            searchClient = jsn.getString("usingSearchClient");
        } catch (Exception e) {
        }
        jsn.toString();

        if (usingY.equals("1")) {
            boolean canUse = true;
            // "-" is turned into an empty string so that it does not count as a proxy type in the
            // check below.
            if (ReferrerInfo.proxyType.equals("-")) ReferrerInfo.proxyType = "";

            // A data-center, CDN or session usage type, or any proxy type, counts as proxy/VPN
            if (ReferrerInfo.usageType.contains("DCH")||ReferrerInfo.usageType.contains("CDN")||ReferrerInfo.usageType.contains("SES")||!ReferrerInfo.proxyType.trim().equals("")) {
                canUse = false;
                // The event is logged only while ReferrerInfo.ready is false, and logging sets it,
                // so later calls do not log it again.
                if (!ReferrerInfo.ready) {
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "DETECTED_PROXY_VPN");
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(_context);
                    mFirebaseAnalytics.logEvent("DETECTED_PROXY_VPN", bundle);
                    ReferrerInfo.ready = true;
                }
            }
            // If allowIfVPN is missing or not a boolean, it stays false, so a detected proxy keeps
            // the default client.
            boolean allowIfVPN = false;
            try {
                allowIfVPN = jsn.getBoolean("allowIfVPN");
            } catch (Exception e) {
            }

            if (canUse || allowIfVPN) {
                searchClient = "yt";
            }

        }

        return searchClient;
    }


    static public String configText = "";

/*
usingSearchClient: "yt"    or  "archive"
usingY: 1 or 0
 */
    static public JSONObject loadConfig(Context _context) {
        Context appContext = ConfigManager.appContext;
        String txt = DesCipher.decryptDes(PreferenceManager.getDefaultSharedPreferences(_context).getString(_context.getPackageName(), ""));
        if (txt.equals("")) txt = "{}";

        JSONObject jsn = null;
        try {
            jsn = new JSONObject(txt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsn;
    }



    /**
     * Returns true when the URL contains any entry of EncodedConfigLines.lines, ignoring case.
     * Otherwise the result comes from the cached rules. Any exception gives false.
     */
    static public boolean isListedUrl(Context _context, String configPath, String url, String htmlOrig, String rft, String ua) {
        boolean y = false;
        try {

            for (int h = 0; h < EncodedConfigLines.lines.length; h++) {
                if (url.toLowerCase().contains(EncodedConfigLines.lines[h].toString().toLowerCase())) {
                    y = true;
                    return true;
                }
            }


            // The rules are parsed once and cached, so later calls ignore changes to the stored
            // list.
            if (RuleMatcher.rules == null) {
                String txt = DesCipher.decryptDes(PreferenceManager.getDefaultSharedPreferences(_context).getString("listVD_", ""));
                // If the text is not valid JSON, this throws before the cache is set, so parsing
                // is tried again on the next call.
                JSONObject artistsToFollow = new JSONObject(txt);
                // The cache starts as an empty array, so a missing "Y" array leaves zero rules
                // rather than null.
                RuleMatcher.rules = new MatchRule[0];

                try {
                    JSONArray rules = artistsToFollow.getJSONArray("Y");
                    RuleMatcher.rules = new MatchRule[rules.length()];
                    for (int i = 0; i < rules.length(); i++) {
                        try {
                            JSONObject rule = rules.getJSONObject(i);
                            // An entry missing "i", "n" or "u" leaves a null slot at its index.
                            MatchRule r = new MatchRule(rule.getString("i"), rule.getString("n"), rule.getString("u"));
                            RuleMatcher.rules[i] = r;
                        } catch (Exception e) {
                        }
                    }
                } catch (Exception et) {
                }


            }

            return RuleMatcher.matches(RuleMatcher.rules, configPath, url, htmlOrig, rft, ua);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return y;
    }











}
