/*
 * Mutable holder collecting stream entries in call order; add appends to the public items list,
 * duplicates included.
 */
package com.pridedex.source1.lib.model.stream.g1;

import com.pridedex.source1.lib.model.stream.items.StreamInfoItemImpl;

import java.util.ArrayList;

public class ListStreamInfoItemImpl {
    public final ArrayList<StreamInfoItemImpl> items = new ArrayList<>();

    public void add(StreamInfoItemImpl streamInfoItem){
        items.add(streamInfoItem);
    }
}
