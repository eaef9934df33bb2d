/*
 * Names the privacy states, with OTHER covering any status outside the four named ones.
 */
package com.pridedex.source1.lib.model.stream.details;

/**
 * Privacy status of content such as a video or a playlist.
 */
public enum PrivacyImpl {
    PUBLIC,

    UNLISTED,

    PRIVATE,

    INTERNAL,

    OTHER
}
