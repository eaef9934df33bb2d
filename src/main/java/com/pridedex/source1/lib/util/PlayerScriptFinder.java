/*
 * Parses HTML with Jsoup and returns the src of the first script tag whose src contains "base.js",
 * or null when no tag matches.
 */
package com.pridedex.source1.lib.util;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Finds the src of the player's base.js script in an HTML page.
 */

public abstract class PlayerScriptFinder {

    public static String findBaseJsSrc(String html)
    {
        Document doc = Jsoup.parse(html);
        Elements select = doc.select("script");
        select.attr("name", "player_ias/base");

        // Tags are checked in document order, so the first match wins.
        for (Element el : select) {
            if (el.attr("src").contains("base.js")) {
                return el.attr("src");
            }
        }

        return null;
    }


}
