package com.pridedex.source1.lib.model.stream.g1;

public class InfoImpl {
    public final int serviceId;
    public final String id;
    public final String url;
    public final String name;
    public final String description;

    public InfoImpl(int serviceId, String id, String url, String name, String description) {
        this.serviceId = serviceId;
        this.id = id;
        this.url = url;
        this.name = name;
        this.description = description;
    }
}
