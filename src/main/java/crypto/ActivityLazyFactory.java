package crypto;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;

// Reads the atoms of TripleDesCipher.decrypt's input. That input is the app's hidden text,
// which is not decoded here: every read ends the input, so decrypt answers "".
final class ActivityLazyFactory {
    void decodeAtom(PushbackInputStream in, OutputStream out, int length) throws IOException {
        throw new IOException("hidden text is not decoded");
    }
}
