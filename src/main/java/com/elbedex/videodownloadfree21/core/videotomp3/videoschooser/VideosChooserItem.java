/*
 * Wraps a VideoEntity for the chooser list, with a selection flag that starts false.
 */
package com.elbedex.videodownloadfree21.core.videotomp3.videoschooser;

import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity;

public class VideosChooserItem {

    public final VideoEntity video;
    public boolean selected;


    public VideosChooserItem(VideoEntity video) {
        this.video = video;
        selected = false;
    }
}
