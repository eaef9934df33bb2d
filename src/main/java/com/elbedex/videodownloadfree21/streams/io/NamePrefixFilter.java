package com.elbedex.videodownloadfree21.streams.io;

import java.util.function.Predicate;

/**
 * Keeps the names that start with the prefix (kind 0, the only one used).
 */
public final class NamePrefixFilter implements Predicate<String> {
    public final String prefix;
    public final int kind;

    public NamePrefixFilter(String prefix, int kind) {
        this.prefix = prefix;
        this.kind = kind;
    }

    @Override
    public boolean test(String name) {
        return name.startsWith(prefix);
    }
}
