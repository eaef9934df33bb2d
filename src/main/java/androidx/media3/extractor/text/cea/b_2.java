/*
 * Lets a CeaDecoder own output buffers: a buffer released through this Owner callback is cast to
 * SubtitleOutputBuffer and handed back to the wrapped decoder.
 */
package androidx.media3.extractor.text.cea;

import androidx.media3.decoder.DecoderOutputBuffer;
import androidx.media3.extractor.text.SubtitleOutputBuffer;

public final class b_2 implements DecoderOutputBuffer.Owner {
    public final CeaDecoder a;

    public b_2(CeaDecoder ceaDecoder) {
        this.a = ceaDecoder;
    }

    @Override
    public final void releaseOutputBuffer(DecoderOutputBuffer decoderOutputBuffer) {
        this.a.releaseOutputBuffer((SubtitleOutputBuffer) decoderOutputBuffer);
    }
}
