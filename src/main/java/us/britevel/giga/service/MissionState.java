package us.britevel.giga.service;

/**
 * What the download manager holds for a target file.
 */
public enum MissionState {
    None, Pending, PendingRunning, Finished
}
