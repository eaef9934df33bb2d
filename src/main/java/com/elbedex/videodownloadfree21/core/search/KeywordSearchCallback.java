/*
 * Receives the outcome of a keyword search and passes it to SearchResultActivity. Each success or
 * failure is first logged as a goal under the activity's keyword and the source name. It is then
 * handed to the activity's static onSearchSucceeded or onSearchFailed, with the start time carried
 * along so the success path can measure elapsed time.
 */
package com.elbedex.videodownloadfree21.core.search;

import android.content.Context;

import com.aldevik.logeventlib.LogEventLibs;
import com.pridedex.source1.common.core.SearchCallback;
import com.pridedex.source1.common.model.Video;
import com.norlavik.config.serverconf.Config_V1;

import java.util.List;

class KeywordSearchCallback implements SearchCallback {
    public final SearchResultActivity activity;
    public final String from;
    public final long startTime;

    public KeywordSearchCallback(SearchResultActivity activity, String from, long startTime) {
        this.activity = activity;
        this.from = from;
        this.startTime = startTime;
    }
    @Override
    public boolean isTYBlackList(Context context, String name, String id, String type, String countryCode, String icon) {
        return Config_V1.isListedUrl(context, name, id, type, countryCode, icon);
    }

    @Override
    public void onError(Exception exc) {
        SearchResultActivity searchResultActivity = this.activity;
        // The keyword is read when the reply arrives, not when the search began, so if a newer
        // search was typed in the meantime, that newer keyword is the one logged.
        String keyword = searchResultActivity.keyword;
        String from = this.from;
        LogEventLibs.trackGoalFailure(keyword, from);
        // Passing false selects the keyword branch of onSearchFailed, which logs the plain
        // no-result event.
        SearchResultActivity.onSearchFailed(searchResultActivity, from, false, exc);
    }

    @Override
    public void onRecordException(Exception exc) {
        androidx.media3.extractor.text.ttml.a_2.D(exc);
    }

    @Override
    public void onSuccess(List<Video> list, Object nextPage) {
        SearchResultActivity searchResultActivity = this.activity;
        String keyword = searchResultActivity.keyword;
        String from = this.from;
        LogEventLibs.trackGoalSuccess(keyword, from);
        SearchResultActivity.onSearchSucceeded(searchResultActivity, this.from, this.startTime, list, nextPage);
    }
}
