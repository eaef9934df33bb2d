package com.norlavik;

public final class MatchRule {
    public final String address;
    public final String keyword;
    public final String tag;

    public MatchRule(String address, String keyword, String tag) {
        this.address = address;
        this.keyword = keyword;
        this.tag = tag;
    }
}
