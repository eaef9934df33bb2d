/*
 * Immutable pair of suggestion text and its TYPE, either TYPE_HISTORY or TYPE_SEARCH_ONLINE, both
 * fixed by the constructor.
 */
package com.elbedex.videodownloadfree21.core.search.suggestion.entity;

public class SuggestionEntity {
    public enum TYPE {
        TYPE_HISTORY,
        TYPE_SEARCH_ONLINE
    }

    public final String text;

    public final TYPE type;

    public SuggestionEntity(String text, TYPE type) {
        this.text = text;
        this.type = type;
    }
}
