package com.elbedex.videodownloadfree21.core.search;

import android.net.Uri;
import android.view.View;

import com.elbedex.videodownloadfree21.core.search.suggestion.entity.SuggestionEntity;
import com.elbedex.videodownloadfree21.utils.MultiThreadJava;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONArray;

/**
 * Fetches online suggestions for the typed text, then lists them after the matching history
 * entries (the whole history when none came). Run when the text changes and when the search box
 * is tapped.
 */
class SuggestionFetchCallback implements MultiThreadJava.ExecuteCallback<List<String>> {
    public final SearchResultActivity activity;
    public final String query;

    public SuggestionFetchCallback(SearchResultActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public List<String> doInBackground() {
        try {
            HttpURLConnection connection = null;
            String url = "https://suggestqueries.google.com/complete/search?q=" + Uri.encode(query) + "&client=firefox";
            URL u = new URL(url);
            connection = (HttpURLConnection) u.openConnection();
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_10_3) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/44.0.2403.155 Safari/537.36");
            connection.setRequestMethod("GET");
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(15000);
            connection.setDoOutput(false);
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            InputStreamReader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
            StringBuilder buffer = new StringBuilder();
            int ch;
            while ((ch = reader.read()) != -1) {
                buffer.append((char) ch);
            }
            connection.disconnect();
            inputStream.close();
            String string = buffer.toString();
            string = StringEscapeUtils.unescapeHtml4(string);
            JSONArray jObjMain = new JSONArray(string);
            // Only element 1 of the top-level array is read, and it is taken
            // as the list of suggestion strings.
            JSONArray jArray = jObjMain.getJSONArray(1);
            List<String> keywords = new ArrayList<>();
            for (int i = 0; i < jArray.length(); i++) {
                String keyword = jArray.get(i).toString();
                keywords.add(keyword);
            }
            // An empty list is returned as null, so the UI side falls back to
            // showing the whole history.
            if (!keywords.isEmpty())
                return keywords;
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
        return null;
    }

    @Override
    public void runOnUIThread(List<String> keywords) {
        // Rebuilds the list: history entries that contain the typed text come
        // first, then online activity.suggestions not already in history. With no
        // online results, the full history is shown instead.
        activity.suggestions.clear();
        activity.binding.rcSuggestion.setVisibility(View.VISIBLE);
        if (keywords != null && !keywords.isEmpty()) {
            List<SuggestionEntity> history = new ArrayList<>();
            for (String value : activity.searchHistory) {
                // The match is case-sensitive and uses the query captured when
                // the text changed, not the current text.
                if (value.contains(query)) {
                    activity.suggestions.add(new SuggestionEntity(value, SuggestionEntity.TYPE.TYPE_HISTORY));
                }
            }
            for (int i = 0; i < keywords.size(); i++) {
                if (!activity.searchHistory.contains(keywords.get(i)))
                    history.add(new SuggestionEntity(keywords.get(i), SuggestionEntity.TYPE.TYPE_SEARCH_ONLINE));
            }
            activity.suggestions.addAll(history);
        } else {
            for (int i = 0; i < activity.searchHistory.size(); i++) {
                activity.suggestions.add(new SuggestionEntity(activity.searchHistory.get(i), SuggestionEntity.TYPE.TYPE_HISTORY));
            }
        }
        // The adapter gets the current box text in lowercase, which may be
        // newer than the query used to build this list.
        activity.suggestionAdapter.query = (activity.binding.edtSearch.getText().toString().toLowerCase());
        activity.suggestionAdapter.notifyDataSetChanged();
        activity.binding.tvResultFound.setVisibility(View.GONE);
    }
}
