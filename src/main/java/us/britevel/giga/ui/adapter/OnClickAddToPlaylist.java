package us.britevel.giga.ui.adapter;

// Interface for handle click add to playlist item
public interface OnClickAddToPlaylist {
    void onFileClicked(String path);
}
