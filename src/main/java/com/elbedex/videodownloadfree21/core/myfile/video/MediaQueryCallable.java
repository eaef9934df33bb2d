/*
 * Wraps a local video search as a Callable: call() takes the ContentResolver from the fragment's
 * host activity and returns what GetMediaLocal.findVideoPath gives for the stored keyword, so
 * hostActivity must be set when call() runs.
 */
package com.elbedex.videodownloadfree21.core.myfile.video;

import android.content.ContentResolver;

import com.elbedex.videodownloadfree21.core.myfile.data.GetMediaLocal;

import java.util.concurrent.Callable;

public final class MediaQueryCallable implements Callable {
    public final String keyword;
    public final AllVideosFragment fragment;

    public MediaQueryCallable(AllVideosFragment fragment, String keyword) {
        this.fragment = fragment;
        this.keyword = keyword;
    }

    @Override
    public final Object call() {
        ContentResolver contentResolver = fragment.hostActivity.getContentResolver();
        return GetMediaLocal.findVideoPath(contentResolver, keyword);
    }
}
