package com.elbedex.videodownloadfree21.streams.io;

import java.nio.file.Path;
import java.util.function.Function;

/**
 * Maps a path to its file name in lower case (kind 0, the only one used).
 */
public final class PathNameMapper implements Function<Path, String> {
    public final int kind;

    public PathNameMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public String apply(Path path) {
        return path.getFileName().toString().toLowerCase();
    }
}
