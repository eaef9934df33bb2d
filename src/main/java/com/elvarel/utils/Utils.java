/*
 * Turns strings into compact or encrypted Base64 text. compress deflates the UTF-8 bytes at level
 * 9 and Base64-encodes the result. encrypt and decrypt share one key derivation: an MD5 digest of
 * a fixed string, stretched to a 24-byte DESede key. Both run Triple DES in CBC mode with PKCS5
 * padding and an 8-byte IV of zeros, so decrypt reverses only text that encrypt produced.
 */
package com.elvarel.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.zip.Deflater;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class Utils {

    public static String compress(String input) {
        try {
            byte[] inputBytes = input.getBytes("UTF-8");
            Deflater deflater = new Deflater();
            deflater.setLevel(9);
            deflater.setInput(inputBytes);

            String result;
            try (
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream(inputBytes.length))
            {
                // finish() must come before the loop, because finished() turns true only after
                // finish() has been called and all input has been flushed. Without it the loop
                // would never end.
                deflater.finish();
                byte[] buffer = new byte[1024];

                while (!deflater.finished()) {
                    int count = deflater.deflate(buffer);
                    outputStream.write(buffer, 0, count);
                }

                // Flag 2 is Base64.NO_WRAP, which gives a single line with no line breaks.
                result = Base64.encodeToString(outputStream.toByteArray(), 2);
            }

            return result;
        } catch (Exception e) {

            throw new RuntimeException("Error compressing string", e);
        }
    }

    /**
     * Reverses encrypt. It Base64-decodes with NO_WRAP, decrypts with the same derived key and IV,
     * and reads the bytes as UTF-8. Any failure, from bad Base64 to bad padding, prints the stack
     * trace and returns "".
     */
    public static String decrypt(String encoded) {
        try {
            byte[] data = Base64.decode(encoded, 2);
            MessageDigest md5 = MessageDigest.getInstance("md5");
            byte[] secretBytes = "YOUR_SECRET_KEY".getBytes("utf-8");
            byte[] keyBytes = md5.digest(secretBytes);
            // The 16-byte MD5 digest is padded to 24 bytes, and the loop below copies bytes 0 to 7
            // into bytes 16 to 23.
            keyBytes = Arrays.copyOf(keyBytes, 24);
            int source = 0;

            // Fill the last 8 key bytes with the first 8 to form a 24-byte DESede key
            for(int target = 16; source < 8; ++source) {
                keyBytes[target] = keyBytes[source];
                ++target;
            }

            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DESede");
            IvParameterSpec ivSpec = new IvParameterSpec(new byte[8]);
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, keySpec, ivSpec);
            data = cipher.doFinal(data);
            return new String(data, "UTF-8");
        } catch (Exception e) {

            e.printStackTrace();
            return "";
        }
    }

    public static String encrypt(String plainText) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("md5");
            byte[] secretBytes = "YOUR_SECRET_KEY".getBytes("utf-8");
            byte[] keyBytes = md5.digest(secretBytes);
            keyBytes = Arrays.copyOf(keyBytes, 24);
            int source = 0;

            // Fill the last 8 key bytes with the first 8 to form a 24-byte DESede key
            int target;
            for(target = 16; source < 8; ++source) {
                keyBytes[target] = keyBytes[source];
                ++target;
            }

            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DESede");
            IvParameterSpec ivSpec = new IvParameterSpec(new byte[8]);
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, keySpec, ivSpec);
            byte[] data = plainText.getBytes("utf-8");
            // PKCS5 always adds 1 to 8 bytes, so 5 plain bytes become 8 cipher bytes and 8 become
            // 16, before Base64 encoding.
            return Base64.encodeToString(cipher.doFinal(data), 2);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
