package com.elbedex.videodownloadfree21.widget.draggable.transformer;

import android.view.View;

public final class TransformerFactory {
    public static Transformer create(boolean resize, View view, View parent) {
        return new Transformer(view, parent, resize);
    }
}
