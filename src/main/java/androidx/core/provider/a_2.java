package androidx.core.provider;

import com.elbedex.videodownloadfree21.service.player.newpipe.utils.ListHelper;
import com.pridedex.source1.lib.model.stream.g2.VideoStreamImpl;

import java.util.Comparator;

/**
 * Merged comparators, chosen by kind. Kind 20 orders video streams by resolution, lowest first.
 */
public final class a_2 implements Comparator<Object> {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object o1, Object o2) {
        switch (kind) {
            case 20:
                return ListHelper.compareVideoStreamResolution(((VideoStreamImpl) o1).resolution, ((VideoStreamImpl) o2).resolution);
            case 13: // file names, in the order binarySearch needs
                return ((String) o1).compareTo((String) o2);
            default:
                throw new UnsupportedOperationException("kind " + kind);
        }
    }
}
