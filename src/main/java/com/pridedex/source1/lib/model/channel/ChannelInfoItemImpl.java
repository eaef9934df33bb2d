/*
 * Holds one channel entry from a result list, adding description, counts and a verified flag to
 * the common item fields. The display text for subscribers is derived once in the constructor from
 * the raw count, and all fields are final.
 */
package com.pridedex.source1.lib.model.channel;

import com.pridedex.source1.common.util.Utils;
import com.pridedex.source1.lib.model.stream.items.InfoItemImpl;
import com.pridedex.source1.lib.model.stream.details.InfoType;

public class ChannelInfoItemImpl extends InfoItemImpl {
    public final String description;
    public final long subscriberCount;
    public final long streamCount;
    public final boolean verified;

    public final String subscriberCountText;

    public ChannelInfoItemImpl(InfoType infoType, int serviceId, String url, String name, String thumbnailUrl, String description, long subscriberCount, long streamCount, boolean verified) {
        super(infoType, serviceId, url, name, thumbnailUrl);
        this.description = description;
        this.subscriberCount = subscriberCount;
        this.streamCount = streamCount;
        this.verified = verified;

        // Computed here because subscriberCount is final, so the text cannot drift from the count.
        this.subscriberCountText = Utils.formatNumberYoutube(subscriberCount);
    }
}
