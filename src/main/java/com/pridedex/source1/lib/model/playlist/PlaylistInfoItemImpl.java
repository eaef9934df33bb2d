/*
 * Summary entry for a playlist in a listing. It extends InfoItemImpl with an uploader name and a
 * stream count, and it computes an int copy and a display string of that count once, in the
 * constructor.
 */
package com.pridedex.source1.lib.model.playlist;

import com.pridedex.source1.common.util.Utils;
import com.pridedex.source1.lib.model.stream.items.InfoItemImpl;
import com.pridedex.source1.lib.model.stream.details.InfoType;

public class PlaylistInfoItemImpl extends InfoItemImpl {
    public final String uploaderName;
    public final long streamCount;
    public final int numberSongs;
    public final String numberSongsText;

    public PlaylistInfoItemImpl(InfoType infoType, int serviceId, String url, String name, String thumbnailUrl,
                                String uploaderName, long streamCount){
        super(infoType, serviceId, url, name, thumbnailUrl);
        this.uploaderName = uploaderName;
        this.streamCount = streamCount;
        // The narrowing cast keeps only the low 32 bits, so 2147483648 (2^31) becomes -2147483648.
        numberSongs = (int)streamCount;
        numberSongsText = Utils.formatNumberYoutube(streamCount);
    }
}
