package com.pridedex.source1.lib.model.channel;

import com.pridedex.source1.lib.model.stream.g1.InfoImpl;

/**
 * A channel's page as the loaded library's getChannel gives it (read from its JSON).
 */
public class ChannelInfoImpl extends InfoImpl {
    public ChannelInfoImpl(int serviceId, String id, String url, String name, String description) {
        super(serviceId, id, url, name, description);
    }
}
