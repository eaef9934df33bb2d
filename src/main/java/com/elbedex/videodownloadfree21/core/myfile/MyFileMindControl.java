/*
 * Holds selection state for the file lists in one static instance that is created lazily:
 * selection flags, selected counts for each kind, a pending count, and lists of video and audio
 * items.
 */
package com.elbedex.videodownloadfree21.core.myfile;

import java.util.ArrayList;

public class MyFileMindControl {
    public static MyFileMindControl instance;
    public boolean selectionMode = false;
    public boolean allSelected = false;
    public int audioSelectedCount = 0;
    public int videoSelectedCount = 0;
    public int pendingCount = 0;

    public final ArrayList videoItems = new ArrayList<>();
    public final ArrayList audioItems = new ArrayList<>();

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static MyFileMindControl getInstance() {
        if (instance == null) {
            instance = new MyFileMindControl();
        }
        return instance;
    }

}
