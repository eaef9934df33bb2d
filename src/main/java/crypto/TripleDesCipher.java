/*
 * Encrypts and decrypts strings with two-key Triple DES in CBC mode with PKCS5 padding. The key
 * comes from an MD5 digest of a fixed passphrase, and the IV is eight zero bytes. encrypt turns
 * the ciphertext into text through MenuItemClickListener.encode. decrypt reads text back into
 * bytes through ActivityLazyFactory atom decoding and then decrypts it. Both methods catch every
 * exception, print it and return an empty string.
 */
package crypto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PushbackInputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class TripleDesCipher {
    public static String encrypt(String value) {
        try {
            // MD5 gives 16 bytes. Copying them into a 24-byte array leaves bytes 16 to 23 zero
            // until the loop below fills them, which gives the 24-byte key length that DESede
            // expects.
            byte[] key = Arrays.copyOf(MessageDigest
                    .getInstance("md5")
                    .digest("YOUR_KEY_PASSPHRASE".getBytes(StandardCharsets.UTF_8)), 24);
            // Two-key 3DES: the last 8 key bytes repeat the first 8
            for (int i = 0; i < 8; i++) {
                key[16 + i] = key[i];
            }
            SecretKeySpec keySpec = new SecretKeySpec(key, "DESede");
            IvParameterSpec iv = new IvParameterSpec(new byte[8]);
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);
            // A null value throws inside the try block, so the caller gets the empty string rather
            // than an exception.
            return MenuItemClickListener.encode(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String decrypt(String value) {
        try {
            ActivityLazyFactory factory = new ActivityLazyFactory();
            // This deprecated getBytes overload keeps only the low eight bits of each char. Any
            // character above 255 loses its high bits before decoding.
            byte[] out = new byte[value.length()];
            int len = value.length();
            value.getBytes(0, len, out, 0);
            ByteArrayInputStream bais = new ByteArrayInputStream(out);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PushbackInputStream str = new PushbackInputStream(bais);
            // Decodes 72-character lines in 4-character atoms until the input runs out
            try {
                // Only an IOException from decodeAtom ends this loop. Trace: i takes the values 4,
                // 8 and so on up to 68, decoding one 4-character atom each time (17 atoms). At i =
                // 72 it decodes one more atom and breaks, so each pass of the outer loop consumes
                // 72 characters.
                while (true) {
                    int offset = 0;
                    int i = 4;
                    do {
                        if (i < 72) {
                            factory.decodeAtom(str, baos, 4);
                            offset = i;
                            i = offset + 4;
                        } else if (i == 72) {
                            factory.decodeAtom(str, baos, 4);
                            break;
                        } else {
                            factory.decodeAtom(str, baos, 72 - offset);
                            break;
                        }
                    } while (true);
                }
            } catch (IOException e) {
                // end of input
            }
            byte[] responseBuffer = baos.toByteArray();
            // Must build exactly the same key and IV as encrypt. Otherwise doFinal fails on the
            // padding or returns different bytes.
            byte[] key = Arrays.copyOf(MessageDigest
                    .getInstance("md5")
                    .digest("YOUR_KEY_PASSPHRASE".getBytes(StandardCharsets.UTF_8)), 24);
            // Two-key 3DES: the last 8 key bytes repeat the first 8
            for (int i = 0; i < 8; i++) {
                key[16 + i] = key[i];
            }
            SecretKeySpec keySpec = new SecretKeySpec(key, "DESede");
            IvParameterSpec iv = new IvParameterSpec(new byte[8]);
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);
            return new String(cipher.doFinal(responseBuffer), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
