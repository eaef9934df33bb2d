/*
 * Lists the kinds of item an entry can describe: a stream, playlist, channel or comment.
 */
package com.pridedex.source1.lib.model.stream.details;

public enum InfoType {
    STREAM,

    PLAYLIST,

    CHANNEL,

    COMMENT

}
