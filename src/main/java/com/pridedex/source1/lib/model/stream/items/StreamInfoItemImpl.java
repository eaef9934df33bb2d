/*
 * A stream entry that fixes infoType to STREAM and adds uploader, view and duration data. Its two
 * display strings are built once in the constructor from viewCount and duration. Because every
 * field is final, those strings always match the values the object was given.
 */
package com.pridedex.source1.lib.model.stream.items;

import com.pridedex.source1.common.util.Utils;
import com.pridedex.source1.lib.model.stream.details.InfoType;
import com.pridedex.source1.lib.model.stream.details.StreamTypeImpl;

public class StreamInfoItemImpl extends InfoItemImpl {

    public final StreamTypeImpl streamType;
    public final String uploaderName;
    public final String textualUploadDate;
    public final long viewCount;
    public final long duration;
    public final String uploaderId;
    public final String uploaderUrl;
    public final boolean uploaderVerified;

    public final String viewCountText;
    public final String durationText;

    public StreamInfoItemImpl(final int serviceId, final String url, final String name, final String thumbnailUrl,
                              final StreamTypeImpl streamType, final String uploaderName, final String textualUploadDate,
                              final long viewCount, final long duration, final String uploaderId, final String uploaderUrl,
                              final boolean uploaderVerified) {
        super(InfoType.STREAM, serviceId, url, name, thumbnailUrl);
        this.streamType = streamType;
        this.uploaderName = uploaderName;
        this.textualUploadDate = textualUploadDate;
        this.viewCount = viewCount;
        this.duration = duration;
        this.uploaderId = uploaderId;
        this.uploaderUrl = uploaderUrl;
        this.uploaderVerified = uploaderVerified;

        // Computed a single time by Utils.formatNumberYoutube from the viewCount passed in.
        this.viewCountText = Utils.formatNumberYoutube(viewCount);
        // duration is multiplied by 1000 before milliSecondsToTimer receives it, so 125 goes in as
        // 125000. The 1000L literal keeps the product in long arithmetic.
        this.durationText = Utils.milliSecondsToTimer(duration * 1000L);
    }
}
