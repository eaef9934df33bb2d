/*
 * Callback for the asynchronous video load. It rebuilds the fragment's videos list from the loaded
 * VideoEntity list, hides the loading bar, and then either shows the empty state or builds the
 * adapter.
 */
package com.elbedex.videodownloadfree21.core.videotomp3.videoschooser;

import android.view.View;

import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.function.Consumer;

public final class VideosLoadedConsumer implements Consumer {

    public final VideosChooserFragment fragment;

    public VideosLoadedConsumer(VideosChooserFragment f) {
        fragment = f;
    }

    @Override
    public void accept(Object objectList) {
        ArrayList list = (ArrayList) objectList;
        ArrayList videos = fragment.videos;
        // Clearing first makes a repeated load replace the list instead of appending to it; each
        // new entry starts unselected.
        videos.clear();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            videos.add(new VideosChooserItem((VideoEntity) it.next()));
        }
        fragment.binding.prLoading.setVisibility(View.GONE);

        if (videos.isEmpty()) {
            fragment.binding.llEmpty.contentLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.setupAdapter();
        }
    }
}
