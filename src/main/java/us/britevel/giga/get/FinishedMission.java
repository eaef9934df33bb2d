package us.britevel.giga.get;

public class FinishedMission extends Mission {
    private static final long serialVersionUID = 1L;

    public FinishedMission() {
    }

    public FinishedMission(DownloadMission mission) {
        length = mission.length;
        timestamp = mission.timestamp;
        kind = mission.kind;
        source = mission.source;
        storage = mission.storage;
    }
}
