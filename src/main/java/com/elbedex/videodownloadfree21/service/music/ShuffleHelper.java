/*
 * Shuffles a queue in place while keeping a chosen song first, as openQueue does when shuffle mode
 * is on.
 */
package com.elbedex.videodownloadfree21.service.music;

import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity;

import java.util.ArrayList;
import java.util.Collections;

public class ShuffleHelper {
    /**
     * A negative position shuffles the whole list. Otherwise the song at that position is removed,
     * the rest are shuffled and the song is put back at index 0; for example, [A,B,C] at 1 starts
     * with B. An empty list is left unchanged, and a position of size or more throws.
     */
    public static void shuffleQueueAt(int position, ArrayList<AudioEntity> arrayList) {
        if (!arrayList.isEmpty()) {
            if (position < 0) {
                Collections.shuffle(arrayList);
                return;
            }
            AudioEntity remove = arrayList.remove(position);
            if (remove instanceof AudioEntity) {
                AudioEntity audioEntity = remove;
                Collections.shuffle(arrayList);
                arrayList.add(0, audioEntity);
            }
        }
    }
}
