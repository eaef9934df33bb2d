package crypto;

import java.util.Base64;

// Base64 text of the cipher bytes that TripleDesCipher.encrypt sends on.
final class MenuItemClickListener {
    static String encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
