package androidx.media3.extractor.text;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ParsableByteArray;

/**
 * Encodes each cue batch and writes it to a as one sample.
 */
public final class c_2 implements Consumer {
    public final SubtitleTranscodingTrackOutput a;
    public final long b;
    public final int c;

    public c_2(SubtitleTranscodingTrackOutput subtitleTranscodingTrackOutput, long j, int i) {
        this.a = subtitleTranscodingTrackOutput;
        this.b = j;
        this.c = i;
    }

    @Override
    public final void accept(Object obj) {
        CuesWithTiming cuesWithTiming = (CuesWithTiming) obj;
        SubtitleTranscodingTrackOutput subtitleTranscodingTrackOutput = this.a;
        // h must already be set, because its s is read below for the timestamp.
        Assertions.h(subtitleTranscodingTrackOutput.h);
        byte[] spInstance = CueEncoder.a(cuesWithTiming.c, cuesWithTiming.a);
        ParsableByteArray parsableByteArray = subtitleTranscodingTrackOutput.c;
        parsableByteArray.getClass();
        // c's buffer is reset to wrap the encoded bytes. These bytes are handed to a as sample
        // data before the metadata call that refers to them.
        parsableByteArray.I(spInstance, spInstance.length);
        subtitleTranscodingTrackOutput.a.c(spInstance.length, parsableByteArray);
        long j = cuesWithTiming.b;
        long j2 = this.b;
        // With no cue time, s must be Long.MAX_VALUE and b alone becomes the time. If s is
        // Long.MAX_VALUE, the time is b plus the cue time, e.g. 1000 + 500 = 1500. Otherwise it is
        // the cue time plus s, and b is ignored.
        if (j == -9223372036854775807L) {
            Assertions.f(subtitleTranscodingTrackOutput.h.s == Long.MAX_VALUE);
        } else {
            long j3 = subtitleTranscodingTrackOutput.h.s;
            if (j3 == Long.MAX_VALUE) {
                j2 += j;
            } else {
                j2 = j + j3;
            }
        }
        // Bit 1 is always OR'd into the flags taken from c.
        subtitleTranscodingTrackOutput.a.g(j2, 1 | this.c, spInstance.length, 0, null);
    }
}
