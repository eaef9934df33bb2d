package us.britevel.giga.ui.adapter;

/**
 * A row's "cut" action, with the file's path.
 */
public interface OnClickCutVideo {
    void onFileClicked(String path);
}
