/*
 * Turns a video id, URL or search keyword into Video objects from either an archive source or
 * YouTube, and delivers results asynchronously through callbacks. Archive requests run
 * ArchiveMetadataTask or ArchiveSearchTask through MultiThreadJava.executeInBackground. YouTube
 * requests first call LibHelper.checkInstance and start their link, search or stream-info work
 * only after its initClassloader reports success. Library result types are mapped into Stream and
 * Video models: format names are normalized by cvtFormatName, and search items are filtered by the
 * caller's blacklist check. Failures at each stage go to the caller's onError, and recorded
 * exceptions are forwarded separately where the callback offers that.
 */
package com.pridedex.source1.common.core;

import app.archive.ArchiveMetadataTask;
import app.archive.ArchiveSearchTask;
import app.archive.LoadCallback;

import android.content.Context;

import constants.ApiConstants;

import com.pridedex.source1.common.model.Stream;
import com.pridedex.source1.common.model.Video;
import com.pridedex.source1.common.util.CopyrightUtils;
import com.elbedex.videodownloadfree21.utils.MultiThreadJava;
import com.pridedex.source1.common.util.Utils;
import com.pridedex.source1.lib.core.GetLinkAsync;
import com.pridedex.source1.lib.core.LibHelper;
import com.pridedex.source1.lib.core.SearchMoreVideoAsync;
import com.pridedex.source1.lib.core.SearchVideoAsync;
import com.pridedex.source1.lib.model.stream.g1.ListStreamInfoItemImpl;
import com.pridedex.source1.lib.model.stream.g1.StreamInfoImpl;
import com.pridedex.source1.lib.model.stream.g2.AudioStreamImpl;
import com.pridedex.source1.lib.model.stream.g2.VideoStreamImpl;
import com.pridedex.source1.lib.model.stream.items.StreamInfoItemImpl;

import java.util.ArrayList;
import java.util.List;

public class ApiExecute {
    /**
     * Treats any input starting with "https" as a URL and anything else as a bare identifier. It
     * then hands the id to an ArchiveMetadataTask running in the background, whose LoadCallback
     * relays the Video or the exception to the caller.
     */
    public void getLinkArchive(final Context context, String videoIdOrUrl, final GetLinkCallback callback) {
        try {
            String videoId = videoIdOrUrl;
            // Only the prefix is checked here. An https input shorter than 28 characters makes
            // substring throw, and the catch below reports that as an invalid videoIdOrUrl instead
            // of letting it propagate.
            if (videoIdOrUrl.startsWith("https")) {
                // Drop the fixed URL prefix, keeping only the identifier
                videoId = videoIdOrUrl.substring(28);
            }
            MultiThreadJava.executeInBackground(new ArchiveMetadataTask(videoId, new LoadCallback<Video>() {
                @Override
                public void onSuccess(Video result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(Exception e) {
                    callback.onError(e);
                }
            }));
        } catch (Exception e) {
            // Exceptions thrown while building or submitting the task land here. Errors raised
            // later inside the task arrive through onError above instead.
            callback.onError(new Exception("Invalid videoIdOrUrl: " + videoIdOrUrl));
        }
    }

    /**
     * Builds a full watch URL from a bare id, so "abc" becomes ApiConstants.YOUTUBE_URL +
     * "/watch?v=abc", while inputs starting with "https" pass through unchanged. Nothing is
     * fetched until the library check succeeds.
     */
    public void getLinkYoutube(final Context context, String videoIdOrUrl, final GetLinkCallback callback) {
        final String urlVideo = videoIdOrUrl.startsWith("https") ? videoIdOrUrl
                : ApiConstants.YOUTUBE_URL + "/watch?v=" + videoIdOrUrl;
        LibHelper.checkInstance(context, new LibHelper.APIServiceCallback() {
            @Override
            public void initClassloader(boolean success, Exception e) {
                // GetLinkAsync is created only once initialization reports success. On failure the
                // caller gets an error asking for a retry, and no request is made.
                if (success) {
                    GetLinkAsync getLinkAsync = LibHelper.getLink(context, urlVideo,
                            new GetLinkAsync.GetLinkCallback() {
                                @Override
                                public void onSuccess(StreamInfoImpl info) {
                                    ArrayList<Object> list = new ArrayList<>();
                                    for (VideoStreamImpl stream : info.getVideoStreams()) {
                                        list.add(stream.resolution);
                                        list.add(stream.url);
                                    }
                                    ArrayList<Stream> links = new ArrayList<>();
                                    // Video-only streams become the downloadable links, and null
                                    // entries are skipped. When a stream carries a secondary audio
                                    // stream, that audio is converted first and nested in the
                                    // link's Stream, so the pair travels together.
                                    for (VideoStreamImpl stream : info.getVideoOnlyStreams()) {
                                        if (stream == null) {
                                            continue;
                                        }
                                        Stream audioStream = null;
                                        if(stream.secondary != null){
                                            // For audio, the bitrate number is turned into text
                                            // and stored in the slot that holds the resolution for
                                            // video streams.
                                            audioStream = new Stream(cvtFormatName(stream.secondary.mediaFormat.name) , stream.secondary.url, String.valueOf(stream.secondary.average_bitrate), stream.secondary.sizeInBytes, null);
                                        }

                                        links.add(new Stream(cvtFormatName(stream.mediaFormat.name), stream.url, stream.resolution, stream.sizeInBytes, audioStream));
                                    }

                                    ArrayList<Stream> audios = new ArrayList<>();
                                    // Audio-only streams form a separate list, again skipping null
                                    // entries and using the average bitrate as the quality text.
                                    for (AudioStreamImpl stream : info.getAudioStreams()) {
                                        if (stream == null) {
                                            continue;
                                        }
                                        audios.add(new Stream(cvtFormatName(stream.mediaFormat.name), stream.url, String.valueOf(stream.average_bitrate), stream.sizeInBytes, null));
                                    }

                                    String license = CopyrightUtils.isCopyright(context, info.description);
                                    boolean isAllowed = license.isEmpty();

                                    // Duration is narrowed to int by a cast. Search items below
                                    // get an empty description, but here the full description from
                                    // the stream info is stored.
                                    Video video = new Video("youtube.com", info.id, info.url, info.name, info.thumbnailUrl, (int) info.duration, info.description, info.textualUploadDate,
                                            info.uploaderId, info.uploaderUrl, info.uploaderName, 0, isAllowed, license, links, audios);
                                    callback.onSuccess(video);
                                }

                                @Override
                                public void onError(Exception e) {
                                    callback.onError(e);
                                }
                            }, false);
                    // The request is built first and then started explicitly, and its results
                    // arrive through the anonymous callback above.
                    getLinkAsync.execute();
                } else {
                    callback.onError(new Exception("Init lib failed, try get link again"));
                }
            }

            @Override
            public void onRecordException(Exception e) {
                // Recorded exceptions from the library check are forwarded on their own channel
                // rather than reported as errors.
                callback.onRecordException(e);
            }
        });
    }

    /**
     * Maps library media format names to file extensions: "MPEG-4" gives "mp4", "WebM" gives
     * "webm", "WebM Opus" gives "weba", and "m4a" stays "m4a". Any other name, such as "3GP",
     * yields "unknown".
     */
    private String cvtFormatName(String input) {
        switch (input) {
            case "MPEG-4":
                return "mp4";
            case "WebM":
                return "webm";
            case "WebM Opus":
                return "weba";
            case "m4a":
                return "m4a";
            default:
                return "unknown";
        }
    }

    /**
     * Uses the same initialization gate as the YouTube link path, but passes the raw stream info
     * object through untouched instead of mapping it into a Video.
     */
    public void getStreamInfo(final Context context, final String url, final GetStreamInfoCallback callback) {
        LibHelper.checkInstance(context, new LibHelper.APIServiceCallback() {
            @Override
            public void initClassloader(boolean success, Exception e) {
                if (success) {
                    LibHelper.getStreamInfo(context, url, new GetStreamInfoCallback() {
                        @Override
                        public void onSuccess(Object streamInfo) {
                            callback.onSuccess(streamInfo);
                        }

                        @Override
                        public void onError(Throwable e) {
                            callback.onError(e);
                        }
                    });
                } else {
                    callback.onError(new Exception("Init lib failed, try get link again"));
                }
            }

            @Override
            public void onRecordException(Exception e) {
                // Unlike in the other YouTube methods, a recorded exception from the library check
                // is reported here as an ordinary error.
                callback.onError(e);
            }
        });
    }

    public void searchYoutube(final Context context, final String keyword, final SearchCallback callback) {
        // A null or empty keyword is rejected synchronously, before any library check or
        // background work starts.
        if (keyword == null || keyword.isEmpty()) {
            callback.onError(new Exception("keyword cannot be null or empty"));
            return;
        }
        LibHelper.checkInstance(context, new LibHelper.APIServiceCallback() {
            @Override
            public void initClassloader(boolean success, Exception e) {
                if (!success) {
                    callback.onError(new Exception("Init lib failed, try search again"));
                    return;
                }
                SearchVideoAsync searchVideoAsync = LibHelper.search(context, keyword,
                        new SearchVideoAsync.SearchVideoCallback() {
                            @Override
                            public void onSuccess(ListStreamInfoItemImpl searchVideoInfo, Object nextPage) {
                                ArrayList<Video> data = new ArrayList<>();
                                // Each search hit becomes a lightweight Video with no streams, an
                                // empty description and license, and isAllowed set to true. Its id
                                // is extracted from the item URL by Utils.getYoutubeId.
                                for (StreamInfoItemImpl itemInfo : searchVideoInfo.items) {
                                    Video video = new Video(ApiConstants.YOUTUBE_HOST, Utils.getYoutubeId(itemInfo.url), itemInfo.url, itemInfo.name, itemInfo.thumbnailUrl, (int) itemInfo.duration, "",
                                            itemInfo.textualUploadDate, itemInfo.uploaderId, itemInfo.uploaderUrl, itemInfo.uploaderName, 0, true,
                                            "", new ArrayList<Stream>(), new ArrayList<Stream>());
                                    // Items for which the caller's isTYBlackList returns true are
                                    // dropped, so the delivered list can be shorter than the page,
                                    // or empty.
                                    if (!callback.isTYBlackList(context, video.id, video.name,
                                            video.uploaderId, video.uploaderName, video.uploaderName)) {
                                        data.add(video);
                                    }
                                }
                                // The library's continuation token is passed back unchanged, and
                                // feeding it to searchMoreYoutube fetches the next page.
                                callback.onSuccess(data, nextPage);
                            }

                            @Override
                            public void onError(Exception e) {
                                callback.onError(e);
                            }
                        });
                searchVideoAsync.execute();
            }

            @Override
            public void onRecordException(Exception e) {
                callback.onRecordException(e);
            }
        });
    }

    /**
     * The archive search yields finished Video objects directly, so there is no mapping or
     * blacklist filtering. nextPage is always null because no continuation is offered.
     */
    public void searchArchive(Context context, final String keyword, final SearchCallback callback) {
        if (keyword == null || keyword.isEmpty()) {
            callback.onError(new Exception("keyword cannot be null or empty"));
            return;
        }
        MultiThreadJava.executeInBackground(new ArchiveSearchTask(keyword, new LoadCallback<List<Video>>() {
            @Override
            public void onSuccess(List<Video> result) {
                callback.onSuccess(result, null);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        }));
    }

    /**
     * Continues a YouTube search from the nextPage token returned by an earlier searchYoutube or
     * searchMoreYoutube call, and maps and filters items the same way as the first page.
     */
    public void searchMoreYoutube(final Context context, final String keyword, final Object nextPage, final SearchCallback callback) {
        if (keyword == null || keyword.isEmpty()) {
            callback.onError(new Exception("keyword cannot be null or empty"));
            return;
        }
        LibHelper.checkInstance(context, new LibHelper.APIServiceCallback() {
            @Override
            public void initClassloader(boolean success, Exception e) {
                if (!success) {
                    callback.onError(new Exception("Init lib failed, try search again"));
                    return;
                }
                // Unlike the first search, LibHelper.searchMore takes no context. The callback's
                // own nextPage parameter shadows the outer one and carries the token for the
                // following page.
                SearchMoreVideoAsync searchVideoAsync = LibHelper.searchMore(keyword, nextPage, new SearchVideoAsync.SearchVideoCallback() {
                    @Override
                    public void onSuccess(ListStreamInfoItemImpl searchVideoInfo, Object nextPage) {
                        ArrayList<Video> data = new ArrayList<>();
                        for (StreamInfoItemImpl itemInfo : searchVideoInfo.items) {
                            Video video = new Video(ApiConstants.YOUTUBE_HOST, Utils.getYoutubeId(itemInfo.url), itemInfo.url, itemInfo.name, itemInfo.thumbnailUrl, (int) itemInfo.duration, "",
                                    itemInfo.textualUploadDate, itemInfo.uploaderId, itemInfo.uploaderUrl, itemInfo.uploaderName,0, true, "", new ArrayList<Stream>(), new ArrayList<Stream>());
                            if (!callback.isTYBlackList(context, video.id, video.name,
                                    video.uploaderId, video.uploaderName, video.uploaderName)) {
                                data.add(video);
                            }
                        }
                        callback.onSuccess(data, nextPage);
                    }

                    @Override
                    public void onError(Exception e) {
                        callback.onError(e);
                    }
                });

                searchVideoAsync.execute();
            }

            @Override
            public void onRecordException(Exception e) {
                callback.onRecordException(e);
            }
        });
    }
}
