package androidx.media3.extractor.ts;

/**
 * Held a reorder-queue consumer for the library's SEI and user-data readers; those kinds only ran
 * library internals that this media3 version keeps private, so they are gone.
 */
public final class b_2 {
    public final int a;
    public final Object b;

    public b_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }
}
