/*
 * Estimates a size as bitrate × duration × 1024 / 8, truncated to a long, so 128 and 10 give
 * 163840.
 */
package app.size;

import kotlin.jvm.functions.Function0;

public final class FileSizeCalculator implements Function0 {
    public final float bitrate;
    public final float duration;

    public FileSizeCalculator(float f, float f2) {
        this.bitrate = f;
        this.duration = f2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Long.valueOf((long) (this.bitrate * this.duration * 1024 / 8));
    }
}
