/*
 * Receives a fetched Video, an error, or a separately recorded exception.
 */
package com.pridedex.source1.common.core;

import com.pridedex.source1.common.model.Video;

public interface GetLinkCallback {
    void onSuccess(Video video);

    void onError(Exception e);

    void onRecordException(Exception e);
}
