/*
 * Extracts a TikTok video by fetching the page HTML and parsing the JSON in its
 * __UNIVERSAL_DATA_FOR_REHYDRATION__ script tag. fetchPage sends the cookie field, then overwrites
 * it with the name=value pairs from the response's Set-Cookie headers, so state carries over
 * between calls on one instance. extractVideo walks webapp.video-detail down to the video object
 * and adds one VideoFormat per bitrateInfo entry to videoLinks. It then takes the first thumbnail
 * key present. Any failure is printed and a blank Video is returned.
 */
package com.solletor.lib_getlink_for_browser.extractor.tiktok

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import java.util.regex.Pattern

import javax.net.ssl.HttpsURLConnection

import org.json.JSONObject

class Tiktok: BaseExtractor {

    /**
     * Any URL containing tiktok.com is accepted with an empty id; extractVideo ignores the id and
     * works from the URL alone.
     */
    override fun matchId(url: String): String? {
        return if (url.contains("tiktok.com")) "" else null
    }

    override val urlPattern =
        """
        (?:
            https?:\/\/(?:www\.|m\.)?tiktok\.com\/@[^\/]+\/video\/(\d+)
            |
            https?:\/\/m\.tiktok\.com\/v\/(\d+)\.html
            |
            https?:\/\/(?:vm|vt)\.tiktok\.com\/([^/?#]+)
            |
            https?:\/\/www\.tiktok\.com\/t\/([^/?#]+)
        )
    """.trimIndent()

    /**
     * Starts empty, so the first request carries no Cookie header; every completed connect
     * replaces it, with an empty string when no Set-Cookie arrives.
     */
    var cookie: String = ""

    override fun extractVideo(url: String, id: String): Video {
        val video = createVideo(url)

        try {

            val htmlContent: String = fetchPage(url);
            // fetchPage joins lines without separators, so the whole page is one line and the
            // non-DOTALL .*? can span the script body. A missing tag or bad JSON leaves an empty
            // object, and the lookup below then throws into the outer catch.
            val parsed = try {
                val pattern = """<script[^>]+\bid="__UNIVERSAL_DATA_FOR_REHYDRATION__"[^>]*>(.*?)</script>"""
                val matcher = Pattern.compile(pattern).matcher(htmlContent)
                if (matcher.find()) {
                    JSONObject(matcher.group(1)).getJSONObject("__DEFAULT_SCOPE__")
                } else {
                    JSONObject()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                JSONObject()
            }

            val videoInfoJson = parsed.getJSONObject("webapp.video-detail")
                .getJSONObject("itemInfo")
                .getJSONObject("itemStruct")
                .getJSONObject("video")

            val format = videoInfoJson.getString("format")
            val bitrateArray= videoInfoJson.getJSONArray("bitrateInfo")
            // Each bitrateInfo entry yields exactly one VideoFormat; a missing PlayAddr field in
            // any entry aborts the whole extraction.
            for (i in 0 until bitrateArray.length()) {
                val bitRateVideo = bitrateArray.getJSONObject(i)

                val urlsArray= bitRateVideo.getJSONObject("PlayAddr").getJSONArray("UrlList")

                val allQualities = try {
                    val rawUrls = mutableListOf<String>()
                    for (j in 0 until urlsArray.length()) {
                        val encodedUrl = urlsArray.getString(j)
                        val decodedUrl = URLDecoder.decode(encodedUrl, "UTF-8")
                        rawUrls.add(decodedUrl)
                    }

                    rawUrls.map { url -> TiktokUrlProcessor.buildQuality( url) }
                        .sortedByDescending { it.bitrate } // Ordena por qualidade da maior para a menor.

                } catch (e: Exception) {
                    emptyList()

                }

                val vsize = bitRateVideo.getJSONObject("PlayAddr").getLong("DataSize")
                val width = bitRateVideo.getJSONObject("PlayAddr").getInt("Width")
                val height = bitRateVideo.getJSONObject("PlayAddr").getInt("Height")
                // The last UrlList entry is used as is, not URL-decoded; an empty list asks for
                // index -1 and fails the whole extraction.
                val finalVideoLink=urlsArray.getString(urlsArray.length() - 1)

                video.videoLinks.add(
                    VideoFormat().apply {
                        videoLink    = finalVideoLink
                        videoSize    = vsize
                        videoHeight  = height
                        // Height comes first, so Height 1024 and Width 576 give "1024 x 576".
                        videoResolution = "$height x $width"
                        // The same container string from the video object is set on every entry.
                        videoFormat = format
                    }
                )


            }

            var thumbnailUrl = ""
            val thumbKeys = arrayOf(
                "cover",
                "ai_dynamic_cover",
                "animated_cover",
                "ai_dynamic_cover_bak",
                "origin_cover",
                "dynamic_cover"
            )

            // The first key present wins, even if its value is empty.
            for (key in thumbKeys) {
                if (videoInfoJson.has(key)) {
                    thumbnailUrl = videoInfoJson.getString(key)
                    break
                }
            }

            video.thumbnailUrl = thumbnailUrl
            return  video;

        }
        catch (e:Exception){

            e.printStackTrace()

        }


        // Reached only after a caught exception; a plain Video() is returned, not
        // createVideo(url).
        return Video();
    }






    /**
     * Returns the page with line breaks removed, or an empty string on a non-200 status or any
     * exception.
     */
    public fun fetchPage(tikyockurl: String): String {
        try {
            val url = URL(tikyockurl)

            val connection = url.openConnection() as HttpsURLConnection
            connection.requestMethod = "GET"
            connection.setRequestProperty(
                "User-Agent",
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 " +
                        "(KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36"
            )
            connection.setRequestProperty("Referer", "https://www.tiktok.com/")
            if(cookie.length > 0)
                connection.setRequestProperty("Cookie", cookie)

            // Habilita o redirecionamento automático
            connection.instanceFollowRedirects = true
            // Redirects such as short vm links are followed, so the headers and body read below
            // belong to the final response.
            connection.connect()

            // Pega todos os cabeçalhos Set-Cookie
            val setCookies = connection.headerFields["Set-Cookie"]
            val simplifiedCookies = mutableListOf<String>()
            setCookies?.forEach { cookie ->
                if ( cookie.contains("tt_chain_token")) {
                    val keySearch = "tt_chain_token="
                    val startIndex = cookie.indexOf(keySearch, 0)
                    val endIndex = cookie.indexOf(";", startIndex + keySearch.length)

                    // Verifica se ambos os indexadores foram encontrados
                    if (startIndex != -1 && endIndex != -1) {
                        val value = cookie.substring(startIndex + keySearch.length, endIndex)

                    }


                }
                // Every cookie is cut to its name=value part, so "a=1; Path=/" keeps "a=1".
                simplifiedCookies.add(cookie.split(";")[0])

            }
            // Pairs are joined as "a=1; b=2"; this runs before the status check, so a failed
            // response still replaces the stored cookie.
            cookie= simplifiedCookies.joinToString("; ")

            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                return ""
            }

            // Lê o conteúdo da página


            val content = BufferedReader(InputStreamReader (connection.inputStream)).use { reader ->
                reader.lineSequence().fold(StringBuilder()) { acc, line ->
                    // você pode tratar cada linha se quiser
                    acc.append(line)
                }.toString()
            }



            connection.disconnect()
            return content
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }




}
