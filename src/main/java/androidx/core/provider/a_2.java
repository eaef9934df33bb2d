package androidx.core.provider;

import com.elbedex.videodownloadfree21.service.player.newpipe.utils.ListHelper;
import com.pridedex.source1.lib.model.stream.g2.VideoStreamImpl;

import java.util.Comparator;

/**
 * Merged comparators, chosen by kind. Kinds 5 to 12 order list positions held as strings from
 * the highest down, so removing them one by one by index shifts none still to come. Kind 20
 * orders video streams by resolution, lowest first.
 */
public final class a_2 implements Comparator<Object> {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object o1, Object o2) {
        switch (kind) {
            case 5: case 6: case 7: case 8: case 9: case 10: case 11: case 12:
                return Integer.compare(Integer.parseInt((String) o2), Integer.parseInt((String) o1));
            case 20:
                return ListHelper.compareVideoStreamResolution(((VideoStreamImpl) o1).resolution, ((VideoStreamImpl) o2).resolution);
            case 13: // file names, in the order binarySearch needs
                return ((String) o1).compareTo((String) o2);
            default:
                throw new UnsupportedOperationException("kind " + kind);
        }
    }
}
