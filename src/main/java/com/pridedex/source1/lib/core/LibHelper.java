/*
 * Provides static entry points that forward library setup to LibService and build the extractor
 * tasks. Each factory only constructs an AsyncTask, so nothing runs until the caller executes the
 * returned task. Task classes such as GetChannelAsync and GetLinkAsync check LibService's
 * initialisation flag themselves when they run. If it is false, they report a library failure
 * through their callback.
 */
package com.pridedex.source1.lib.core;

import android.content.Context;

import com.pridedex.source1.common.core.GetStreamInfoCallback;

public class LibHelper {
    public static void init(Context context, APIServiceCallback callback) {
        LibService.init(context, callback);
    }

    public static void removeInstance() {
        LibService.get().removeInstance();
    }

    public static void checkInstance(Context context, APIServiceCallback callback) {
        LibService.checkInstance(context, callback);
    }

    public static GetStreamInfo getStreamInfo(Context context, String url, GetStreamInfoCallback callback) {
        return new GetStreamInfo(context, url, callback);
    }

    public static GetLinkAsync getLink(Context context, String url, GetLinkAsync.GetLinkCallback callback, boolean isLogError) {
        return new GetLinkAsync(context, url, callback, isLogError);
    }

    public static GetVideoLinkAsync getVideoLink(String url, GetVideoLinkAsync.GetVideoLinkCallback callback) {
        return new GetVideoLinkAsync(url, callback);
    }

    public static GetAudioLinkAsync getAudioLink(String url, GetAudioLinkAsync.GetAudioLinkCallback callback) {
        return new GetAudioLinkAsync(url, callback);
    }

    /**
     * The search overloads differ by parameters. The Context overload builds a video search, while
     * the two keyword-only overloads are picked by the callback's type, playlist or channel.
     */
    public static SearchVideoAsync search(Context context, String keyword, SearchVideoAsync.SearchVideoCallback callback) {
        return new SearchVideoAsync(context, keyword, callback);
    }

    /**
     * Each searchMore overload takes the same callback type as its first-page search, so one
     * callback can receive the first page and every later page. nextPage is the token that
     * callback received last.
     */
    public static SearchMoreVideoAsync searchMore(String keyword, Object nextPage, SearchVideoAsync.SearchVideoCallback callback) {
        return new SearchMoreVideoAsync(keyword, nextPage, callback);
    }

    public static SearchPlaylistAsync search(String keyword, SearchPlaylistAsync.SearchPlaylistCallback callback) {
        return new SearchPlaylistAsync(keyword, callback);
    }

    public static SearchMorePlaylistAsync searchMore(String keyword, Object nextPage, SearchPlaylistAsync.SearchPlaylistCallback callback) {
        return new SearchMorePlaylistAsync(keyword, nextPage, callback);
    }

    public static SearchChannelAsync search(String keyword, SearchChannelAsync.SearchChannelCallback callback) {
        return new SearchChannelAsync(keyword, callback);
    }

    public static SearchMoreChannelAsync searchMore(String keyword, Object nextPage, SearchChannelAsync.SearchChannelCallback callback) {
        return new SearchMoreChannelAsync(keyword, nextPage, callback);
    }

    public static GetChannelAsync getChannel(String url, GetChannelAsync.GetChannelCallback callback) {
        return new GetChannelAsync(url, callback);
    }

    public static GetChannelMoreAsync getChannelMore(String url, Object nextPage, GetChannelMoreAsync.GetChannelMoreCallback callback) {
        return new GetChannelMoreAsync(url, nextPage, callback);
    }

    public static GetPlaylistAsync getPlaylist(String url, GetPlaylistAsync.GetPlaylistCallback callback) {
        return new GetPlaylistAsync(url, callback);
    }

    public static GetPlaylistMoreAsync getPlaylistMore(String url, Object nextPage, GetPlaylistMoreAsync.GetPlaylistMoreCallback callback) {
        return new GetPlaylistMoreAsync(url, nextPage, callback);
    }

    /**
     * init and checkInstance pass this straight to LibService. initClassloader carries a success
     * flag with an error, and onRecordException carries a single exception.
     */
    public interface APIServiceCallback {
        void initClassloader(boolean success, Exception error);

        void onRecordException(Exception error);
    }
}
