/*
 * Wraps a growable list of channel items, appended to through add.
 */
package com.pridedex.source1.lib.model.channel;

import java.util.ArrayList;

public class ListChannelInfoItemImpl {
    /**
     * Created with the object, so items is never null; add accepts duplicates and null.
     */
    public final ArrayList<ChannelInfoItemImpl> items = new ArrayList<>();

    public void add(ChannelInfoItemImpl e){
        items.add(e);
    }
}
