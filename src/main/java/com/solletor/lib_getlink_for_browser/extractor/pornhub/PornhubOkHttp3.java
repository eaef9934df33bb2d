package com.solletor.lib_getlink_for_browser.extractor.pornhub;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

class PornhubOkHttp3 {
    /**
     * One shared store for all calls: cookies from earlier responses are sent with later requests.
     */
    public static final CookieManager cookieManager = new CookieManager();

    public static String fetchPage(String videoUrl) {

        URL url;
        try {
            // http URLs are switched to https. A malformed URL returns null.
            url = new URL(videoUrl.replace("http://", "https://"));
        } catch (MalformedURLException e) {
            return null;
        }

        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            // The gzip request is made explicitly, so readResponseBody checks Content-Encoding and
            // unzips the body itself.
            connection.setRequestProperty("Accept-Encoding", "gzip");
            connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android 10; Joy 3 Build/QKQ1.200311.002; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/110.0.5481.153 Mobile Safari/537.36");
            // The Cookie header must be set before getHeaderFields, which sends the request.
            if (cookieManager.getCookieStore().getCookies().size() > 0) {
                connection.setRequestProperty("Cookie", joinCookies(cookieManager.getCookieStore().getCookies()));
            }
            Map<String, List<String>> headers = connection.getHeaderFields();
            List<String> cookies = headers.get("Set-Cookie");
            if (cookies != null) {
                for (String cookie : cookies) {
                    // Only the first cookie parsed from each Set-Cookie header is kept.
                    HttpCookie httpCookie = HttpCookie.parse(cookie).get(0);
                    cookieManager.getCookieStore().add(null, httpCookie);
                }
            }
            // The body is read before the finally block disconnects.
            return readResponseBody(connection);
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Line breaks are dropped, so "a\nb" becomes "ab". Returns null on I/O failure.
     */
    public static String readResponseBody(HttpURLConnection connection) {
        StringBuilder responseText = new StringBuilder();
        BufferedReader reader;
        try {
            if ("gzip".equals(connection.getContentEncoding())) {
                reader = new BufferedReader(new InputStreamReader(new GZIPInputStream(connection.getInputStream())));
            } else {
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            }

            String line;
            while ((line = reader.readLine()) != null) {
                responseText.append(line);
            }

            return responseText.toString();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Joins the cookies with ";" and no space, for example "a=1;b=2". An empty list gives "".
     */
    public static String joinCookies(List<HttpCookie> cookies) {
        Iterator lt = cookies.iterator();
        if (!lt.hasNext()) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(lt.next());

            while (lt.hasNext()) {
                sb.append(';');
                sb.append(lt.next());
            }

            return sb.toString();
        }
    }
}
