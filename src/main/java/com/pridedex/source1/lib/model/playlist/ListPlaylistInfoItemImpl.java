/*
 * Mutable container gathering playlist entries in call order; add appends to the public items
 * list.
 */
package com.pridedex.source1.lib.model.playlist;

import java.util.ArrayList;

public class ListPlaylistInfoItemImpl {
    public final ArrayList<PlaylistInfoItemImpl> items = new ArrayList<>();

    public void add(PlaylistInfoItemImpl playlistInfoItem){
        items.add(playlistInfoItem);
    }

}
