/*
 * Immutable base record for an item, holding its kind, service id, URL, name and thumbnail URL.
 * Subclasses pass a fixed kind up through super.
 */
package com.pridedex.source1.lib.model.stream.items;

import com.pridedex.source1.lib.model.stream.details.InfoType;

public class InfoItemImpl {
    public final InfoType infoType;
    public final int serviceId;
    public final String url;
    public final String name;
    public final String thumbnailUrl;

    public InfoItemImpl(final InfoType infoType, final int serviceId, final String url, final String name, final String thumbnailUrl) {
        this.infoType = infoType;
        this.serviceId = serviceId;
        this.url = url;
        this.name = name;
        this.thumbnailUrl = thumbnailUrl;
    }
}
