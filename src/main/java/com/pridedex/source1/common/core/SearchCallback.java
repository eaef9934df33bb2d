/*
 * Receives filtered search results with an opaque next-page token, or errors, and decides per
 * video through isTYBlackList whether to drop it.
 */
package com.pridedex.source1.common.core;

import android.content.Context;

import com.pridedex.source1.common.model.Video;

import java.util.List;

public interface SearchCallback {
    void onSuccess(List<Video> data, Object nextPage);

    void onError(Exception e);

    void onRecordException(Exception e);

    boolean isTYBlackList(Context context, String uid, String name, String channelTitle, String uploaderName, String authorName);

}
