package us.britevel.giga.get;

import com.pridedex.source1.common.model.MediaFormat;
import com.pridedex.source1.common.model.Stream;

import java.io.Serializable;

/**
 * The stream a url of a mission came from (its format and resolution), kept with the mission.
 * The service reads these from the JSON of the recoveryInfo extra.
 */
public class MissionRecoveryInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String format;
    public String resolution;
    public boolean isVideo;

    public MissionRecoveryInfo(Stream stream, boolean isVideo) {
        this.format = stream.format;
        this.resolution = stream.resolution;
        this.isVideo = isVideo;
    }

    /** The format with this id, else the one with this name, else null. */
    public static MediaFormat getMediaFormat(int id, String name) {
        for (MediaFormat format : MediaFormat.values()) {
            if (format.id == id) return format;
        }
        for (MediaFormat format : MediaFormat.values()) {
            if (format.name.equals(name)) return format;
        }
        return null;
    }
}
