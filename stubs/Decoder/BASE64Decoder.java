// Stands in for the Base64 decoder that Sercurity.decrypt3Des reads the app's hidden strings with.
// Hidden strings are not decoded here: every call fails, so decrypt3Des answers "".
package Decoder;

import java.io.IOException;

public class BASE64Decoder {
    public byte[] decodeBuffer(String text) throws IOException {
        throw new IOException("hidden text is not decoded");
    }
}
