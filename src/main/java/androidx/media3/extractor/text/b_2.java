package androidx.media3.extractor.text;

import androidx.media3.common.util.Consumer;

import com.google.common.collect.ImmutableList;

/**
 * Behaviour is picked by a. With 0, decoded cues go into the SubtitleExtractor held in b. With any
 * other value, they are appended to the ImmutableList.Builder held in b.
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
            case 0:
                SubtitleExtractor subtitleExtractor = (SubtitleExtractor) this.b;
                CuesWithTiming cuesWithTiming = (CuesWithTiming) obj;
                byte[] spInstance = CueEncoder.a(cuesWithTiming.c, cuesWithTiming.a);
                long j = cuesWithTiming.b;
                SubtitleExtractor.Sample sample = new SubtitleExtractor.Sample(j, spInstance);
                // Every sample is queued in c, whether or not it is written out below.
                subtitleExtractor.c.add(sample);
                long j2 = subtitleExtractor.j;
                // The sample is written out at once only when j is unset (Long.MIN_VALUE + 1) or
                // the cue's d is at or after j.
                if (j2 == -9223372036854775807L || cuesWithTiming.d >= j2) {
                    subtitleExtractor.e(sample);
                    return;
                }
                return;
            default:
                ((ImmutableList.Builder) this.b).add((CuesWithTiming) obj);
                return;
        }
    }
}
