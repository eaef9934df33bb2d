/*
 * Immutable description of a whole playlist. The identity fields go to InfoImpl, and this class
 * adds artwork URLs, uploader and sub-channel links, a declared stream count and a container of
 * stream entries.
 */
package com.pridedex.source1.lib.model.playlist;

import com.pridedex.source1.lib.model.stream.g1.InfoImpl;
import com.pridedex.source1.lib.model.stream.g1.ListStreamInfoItemImpl;

public class PlaylistInfoImpl extends InfoImpl {

    public final String thumbnailUrl;
    public final String bannerUrl;
    public final String uploaderUrl;
    public final String uploaderName;
    public final String uploaderAvatarUrl;
    public final String subChannelUrl;
    public final String subChannelName;
    public final String subChannelAvatarUrl;
    /**
     * Stored as given and never checked against items.items.size(), so the two can differ.
     */
    public final long streamCount;
    /**
     * The field holds a reference to the container, not a copy, so entries added later through its
     * add method appear here even though the field is final.
     */
    public final ListStreamInfoItemImpl items;

    public PlaylistInfoImpl(int serviceId, String id, String url, String name, String description,
                            String thumbnailUrl, String bannerUrl,
                            String uploaderUrl, String uploaderName, String uploaderAvatarUrl,
                            String subChannelUrl, String subChannelName, String subChannelAvatarUrl,
                            long streamCount,
                            ListStreamInfoItemImpl items){
        super(serviceId, id, url, name, description);
        this.thumbnailUrl = thumbnailUrl;
        this.bannerUrl = bannerUrl;
        this.uploaderUrl = uploaderUrl;
        this.uploaderName = uploaderName;
        this.uploaderAvatarUrl = uploaderAvatarUrl;
        this.subChannelUrl = subChannelUrl;
        this.subChannelName = subChannelName;
        this.subChannelAvatarUrl = subChannelAvatarUrl;
        this.streamCount = streamCount;
        this.items = items;
    }
}
