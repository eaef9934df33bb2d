/*
 * Lazily built singleton holding page-script settings parsed from a JSON literal embedded in the
 * class: lists of HTML class-name markers, and javascript: URLs that hide modal containers or
 * dispatch synthetic clicks on matching page elements. getInstance creates the object, gives every
 * field an empty default, then parses the literal and copies the two marker arrays and two script
 * strings into it. Callers read the public fields directly, so they must go through getInstance
 * first.
 */
package com.dormevia.downloadvideobrowserfree.view.browser.viewmodel;

import com.dormevia.downloadvideobrowserfree.helper.firebase.FirebaseExceptionUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetJavascriptOnServer {
    public static GetJavascriptOnServer instance;

    public static GetJavascriptOnServer getInstance() {
        // Only the first call builds and parses; later calls return the same object, so changes
        // made to its lists are seen by every caller.
        if (instance == null) {
            instance = new GetJavascriptOnServer();
            // Defaults are set before parsing so that, if parsing throws partway, readers still
            // find empty lists and empty strings rather than null.
            instance.key_html_contains_clickCopyLink = new ArrayList<>();
            instance.javascript_closeDialogRequireLogin = "";
            instance.key_html_contains_closeDialogRequireLogin = new ArrayList<>();
            instance.javascript_closeDialogTikTok = "";
            try {
                // Each script is a javascript: URL wrapping an immediately invoked function that
                // looks up elements by class name or data attribute and, when enough matches
                // exist, either sets display to none or dispatches a bubbling, cancelable
                // HTMLEvents click. For example, the copy-link script clicks the fourth
                // share-item-text element only when more than three are found.
                JSONObject jsonObject = new JSONObject("{\n" +
                        "  \"key_html_contains_srl\":\"jsx-1363823401 login\",\n" +
                        " \"key_html_contains_click_copy_link\":[\n" +
                        "   \"i-copylink\",\n" +
                        "   \"share-item-text\"\n" +
                        " ],\n" +
                        "  \"javascript_click_copy_link\":\"javascript:(function(){items = document.getElementsByClassName('i-copylink'); if(items.length >0){fol = items[0];  l = fol; e=document.createEvent('HTMLEvents');e.initEvent('click',true,true); l.dispatchEvent(e);}items = document.querySelectorAll('[data-e2e=\\\"share-item-text\\\"]');if(items.length >3){fol = items[3];  l = fol; e=document.createEvent('HTMLEvents');e.initEvent('click',true,true); l.dispatchEvent(e);}})();\",\n" +
                        "  \n" +
                        "  \"key_html_contains_closeDialogRequireLogin\":[\n" +
                        "    \"tiktok-py8jux-DivModalContainer e1gjoq3k0\",\n" +
                        "    \"backdrop-2\"\n" +
                        "  ],\n" +
                        "  \"javascript_click_closeDialogRequireLogin\":\"javascript:(function() {" +
                        "items = document.getElementsByClassName('tiktok-py8jux-DivModalContainer e1gjoq3k0'); " +
                        "if(items.length>0)items[0].style.display='none';" +
                        "items = document.getElementsByClassName('tiktok-m2jnla-DivModalContainer e1gjoq3k0'); " +
                        "if(items.length>0)items[0].style.display='none';" +
                        "items = document.getElementsByClassName('tiktok-m2jnla-DivModalContainer e1gjoq3k0');if(items.length>1)items[1].style.display='none';" +
                        "items = document.getElementsByClassName('backdrop-2'); if(items.length>0)items[0].style.display='none';})()\",\n" +
                        "\n" +
                        "        \"javascript_closeDialogTikTok\":\"javascript:(function(){items = document.getElementsByClassName('close');" +
                        " if(items.length>0){fol = items[0]; l = fol; e=document.createEvent('HTMLEvents'); e.initEvent('click',true,true); l.dispatchEvent(e);}" +
                        "items = document.getElementsByClassName('jsx-1363823401 not-now'); " +
                        "if(items.length>0){fol = items[0];  l = fol; e=document.createEvent('HTMLEvents');e.initEvent('click',true,true);l.dispatchEvent(e);}})();\",\n" +
                        "  \n" +
                        "        \"javascript_clickShare\":\"javascript:(function(){items = document.getElementsByClassName('tiktok-toolbar-share');" +
                        "if(items.length>0 & items.length==2){fol = items[0];l = fol;" +
                        "e=document.createEvent('HTMLEvents');e.initEvent('click',true,true);l.dispatchEvent(e);}" +
                        "" +
                        " else if(items.length>0 & items.length==3){ fol = items[1];l = fol;e=document.createEvent('HTMLEvents');e.initEvent('click',true,true);l.dispatchEvent(e);}" +
                        "" +
                        "items = document.getElementsByClassName('tiktok-s0es8o-DivShare e365p2r5');if(items.length>0 & items.length==2){ " +
                        "fol = items[0]; l = fol; e=document.createEvent('HTMLEvents'); e.initEvent('click',true,true);l.dispatchEvent(e);}else if(items.length>0 & items.length==3){ " +
                        "fol = items[1]; l = fol; e=document.createEvent('HTMLEvents'); e.initEvent('click',true,true);l.dispatchEvent(e);}})();\"\n" +
                        "\n" +
                        "}");

                jsonObject.optString("key_html_contains_srl", "");
                JSONArray jsonArray = jsonObject.optJSONArray("key_html_contains_click_copy_link");
                // A missing key gives null from optJSONArray, and an empty array adds nothing, so
                // in both cases the list stays empty.
                if (jsonArray != null) {
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            instance.key_html_contains_clickCopyLink.add(jsonArray.getString(i));
                        }
                    }
                }

                jsonObject.optString("javascript_click_copy_link", "");

                // optString returns the given empty default when the key is absent, so this field
                // is never null once parsing has passed this line.
                instance.javascript_closeDialogRequireLogin = jsonObject.optString("javascript_click_closeDialogRequireLogin", "");

                jsonArray = jsonObject.optJSONArray("key_html_contains_closeDialogRequireLogin");
                if (jsonArray != null) {
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            instance.key_html_contains_closeDialogRequireLogin.add(jsonArray.getString(i));
                        }
                    }
                }

                instance.javascript_closeDialogTikTok = jsonObject.optString("javascript_closeDialogTikTok", "");
                jsonObject.optString("javascript_clickShare", "");
            } catch (Exception ex) {
                // Any parse error is passed to the project's exception recorder and swallowed;
                // instance is already assigned, so later calls return this partly filled object
                // and never parse again.
                FirebaseExceptionUtils.recordException2(ex);
            }

        }
        return instance;
    }

    /**
     * Marker class names for the copy-link step, in JSON order, or empty when the key was missing.
     */
    public ArrayList<String> key_html_contains_clickCopyLink;
    public String javascript_closeDialogRequireLogin;
    /**
     * Markers for the login-required modal; the literal supplies a modal-container class name and
     * a backdrop class.
     */
    public ArrayList<String> key_html_contains_closeDialogRequireLogin;
    public String javascript_closeDialogTikTok;
}
