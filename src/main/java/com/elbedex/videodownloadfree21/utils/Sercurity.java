/*
 * Decrypts Base64 text with Triple DES in CBC mode and PKCS5 padding, using a key derived from the
 * MD5 digest of a fixed password and an eight-byte zero IV. Any failure, whether bad Base64, a
 * wrong key or bad padding, is caught and an empty string is returned.
 */
package com.elbedex.videodownloadfree21.utils;

import Decoder.BASE64Decoder;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Sercurity {
    private static final String DATA_ENCRYPT_KEY = "REPLACE_WITH_DATA_ENCRYPT_KEY";

    public static String decrypt3Des(String base64EncodedCipherText) {

        try{
            BASE64Decoder decoder = new BASE64Decoder();
            byte[] decodedBytes = decoder.decodeBuffer(base64EncodedCipherText);
            MessageDigest md5 = MessageDigest.getInstance("md5");
            byte[] digestOfPassword = md5.digest(DATA_ENCRYPT_KEY
                    .getBytes("utf-8"));
            // MD5 yields 16 bytes, and copyOf extends them to the 24 bytes DESede expects; indexes
            // 16 to 23 stay zero until the loop below overwrites them.
            byte[] keyBytes = Arrays.copyOf(digestOfPassword, 24);
            // Fill the last 8 key bytes with the first 8 (two-key 3DES)
            for (int j = 0, k = 16; j < 8;) {
                keyBytes[k++] = keyBytes[j++];
            }

            SecretKey key = new SecretKeySpec(keyBytes, "DESede");
            IvParameterSpec iv = new IvParameterSpec(new byte[8]);
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, iv);

            // A wrong key or corrupt input generally fails here on the padding check, and the
            // catch below turns that into an empty result.
            byte[] plainTextBytes = cipher.doFinal(decodedBytes);
            return new String(plainTextBytes, "UTF-8");

        }catch (Exception e)
        {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
        return "";

    }
}
