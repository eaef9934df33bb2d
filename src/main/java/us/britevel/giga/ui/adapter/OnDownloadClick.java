package us.britevel.giga.ui.adapter;

import us.britevel.giga.get.Mission;

// Interface for handle click in UI around download / download manager
public interface OnDownloadClick {

    // On item download selected
    void onMissionSelected(Mission ms);

    // On download folder selected
    void onPathSelected(String path);
}
