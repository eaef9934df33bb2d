package androidx.media3.extractor.text;

/**
 * Encoded each cue batch into the library's SubtitleTranscodingTrackOutput; that only ran library
 * internals this media3 version keeps private, so the callback is gone.
 */
public final class c_2 {
    public final SubtitleTranscodingTrackOutput a;
    public final long b;
    public final int c;

    public c_2(SubtitleTranscodingTrackOutput subtitleTranscodingTrackOutput, long j, int i) {
        this.a = subtitleTranscodingTrackOutput;
        this.b = j;
        this.c = i;
    }
}
