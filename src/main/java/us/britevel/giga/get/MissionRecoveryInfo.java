package us.britevel.giga.get;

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
}
