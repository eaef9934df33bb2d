package androidx.media3.extractor.text;

import androidx.media3.common.util.Consumer;

import com.google.common.collect.ImmutableList;

/**
 * Decoded cues are appended to the ImmutableList.Builder held in b. (Kind 0, which fed the
 * library's SubtitleExtractor internals, is gone.)
 */
public final class b_2 implements Consumer {
    public final int a;
    public final Object b;

    public b_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.a) {
            default:
                ((ImmutableList.Builder) this.b).add((CuesWithTiming) obj);
                return;
        }
    }
}
