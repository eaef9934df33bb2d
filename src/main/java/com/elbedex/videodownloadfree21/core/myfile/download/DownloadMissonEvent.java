/*
 * Carries one DownloadMission in a public, mutable field with no other state.
 */
package com.elbedex.videodownloadfree21.core.myfile.download;

import us.britevel.giga.get.DownloadMission;

public class DownloadMissonEvent {
    public DownloadMission mission;
}
