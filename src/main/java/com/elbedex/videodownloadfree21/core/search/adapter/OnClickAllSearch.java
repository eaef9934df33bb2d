/*
 * Callback that receives the Video whose download icon was tapped in a search result row.
 */
package com.elbedex.videodownloadfree21.core.search.adapter;

import com.pridedex.source1.common.model.Video;

public interface OnClickAllSearch {
    void onVideoClick(Video obj);
}
