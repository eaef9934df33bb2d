package com.norlavik;

// addresses always left out of search results; the listed lines are not in the code
public final class EncodedConfigLines {
    public static final String[] lines = {};
}
