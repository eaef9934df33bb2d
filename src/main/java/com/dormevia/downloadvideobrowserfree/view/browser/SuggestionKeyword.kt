package com.dormevia.downloadvideobrowserfree.view.browser

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.dormevia.downloadvideobrowserfree.extension.hide
import com.dormevia.downloadvideobrowserfree.extension.show
import com.dormevia.downloadvideobrowserfree.helper.firebase.FirebaseExceptionUtils
import com.dormevia.downloadvideobrowserfree.view.suggestion.SuggestionEntity
import java.io.FileNotFoundException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import org.apache.commons.text.StringEscapeUtils
import org.json.JSONArray

/**
 * The search suggestions for the text typed in the address bar: run() fetches them off the main
 * thread, then show() lists them under the bar. TaskRunner kind 25 and ActionRunnable kind 25 run
 * these two steps.
 */
class SuggestionKeyword(val text: String, val fragment: BrowserTabFragment) : Runnable {
    override fun run() {
        // The keyword is URL-encoded, so spaces, '&' or '#' in it cannot split the query.
        val apiUrl = "https://suggestqueries.google.com/complete/search?q=" + Uri.encode(text) + "&client=firefox"
        val suggestions: ArrayList<String> = try {
            val server = URL(apiUrl)
            val connection = server.openConnection() as HttpURLConnection
            // Asking for identity encoding keeps the body uncompressed, so it can be read
            // as plain bytes.
            connection.setRequestProperty("Accept-Encoding", "identity")
            connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_10_3) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/44.0.2403.155 Safari/537.36")
            connection.requestMethod = "GET"
            // The read timeout is 10 s and the connect timeout is 15 s. A slow server ends
            // in the catch below with an empty list.
            connection.readTimeout = 10000
            connection.connectTimeout = 15000
            connection.doOutput = false
            connection.connect()
            val response = StringBuilder()
            val `is` = connection.inputStream.bufferedReader(Charsets.UTF_8)
            var ch: Int
            while (`is`.read().also { ch = it } != -1) {
                response.append(ch.toChar())
            }
            connection.disconnect()
            `is`.close()
            val jsonData = StringEscapeUtils.unescapeJava(response.toString())
            // The body is a JSON array whose element 1 is the suggestion list. For
            // example, [q, ["cats", "cat videos"]] gives two strings.
            val array = JSONArray(jsonData).getJSONArray(1)
            val list = ArrayList<String>()
            for (i in 0 until array.length()) {
                list.add(array[i].toString())
            }
            // A new empty list is returned for no results, as in the failure path.
            if (list.isNotEmpty()) list else ArrayList()
        } catch (e: Exception) {
            // FileNotFoundException is not logged. Every failure still produces an empty
            // list, so the main-thread step always runs.
            if (e !is FileNotFoundException) {
                FirebaseExceptionUtils.recordException2(e)
            }
            ArrayList()
        }
        // Results are handed to the main thread. This runnable does network I/O, so it
        // must not itself run there, since Android rejects network calls on the main
        // thread.
        Handler(Looper.getMainLooper()).post { show(suggestions) }
    }

    fun show(suggestions: ArrayList<String>) {
        // The old suggestions are cleared first so results from an earlier query never mix
        // in. The !! throws NullPointerException if the list or adapter is null.
        fragment.suggestionList!!.clear()
        if (suggestions.isNotEmpty()) {
            // The container is shown only when the caret is past position 0, so an empty
            // address field keeps it hidden.
            if (fragment.binding.omnibarToolbar.edtSearch.getSelectionEnd() > 0) fragment.binding.rcSuggestion.show()
            else fragment.binding.rcSuggestion.hide()

            suggestions.forEach {
                val suggestionModel = SuggestionEntity()
                suggestionModel.text = it
                fragment.suggestionList!!.add(suggestionModel)
            }
            // The query is lowercased with the default locale. notifyDataSetChanged
            // redraws the whole list.
            fragment.suggestionAdapter!!.query = fragment.binding.omnibarToolbar.edtSearch.getText().toString().lowercase(Locale.getDefault())
            fragment.suggestionAdapter!!.notifyDataSetChanged()
        } else { fragment.binding.rcSuggestion.hide() }
    }
}
