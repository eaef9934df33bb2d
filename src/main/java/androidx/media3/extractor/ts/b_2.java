package androidx.media3.extractor.ts;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.ReorderingBufferQueue;
import androidx.media3.extractor.CeaUtil;

/**
 * a = 0 sends payloads to CeaUtil.b with UserDataReader's b, and other values to CeaUtil.a with
 * SeiReader's b. The cast fails if b holds the wrong reader.
 */
public final class b_2 implements ReorderingBufferQueue.OutputConsumer {
    public final int a;
    public final Object b;

    public b_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final void c(long j, ParsableByteArray parsableByteArray) {
        switch (this.a) {
            case 0:
                CeaUtil.b(j, parsableByteArray, ((UserDataReader) this.b).b);
                return;
            default:
                CeaUtil.a(j, parsableByteArray, ((SeiReader) this.b).b);
                return;
        }
    }
}
