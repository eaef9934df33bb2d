/*
 * Prepares the flush payload for transport. compress deflates a string and Base64-encodes it, and
 * encrypt triple-DES encrypts a string and Base64-encodes the result. Both produce output without
 * line breaks, so it can be URL-encoded into one query parameter.
 */
package com.aldevik.logeventlib;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.zip.Deflater;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Utils {

    public static String encrypt(String input) {
        byte[] keyBytes = new byte[0];

        try {
            // MD5 gives 16 bytes, copyOf widens them to 24, and the loop copies bytes 0-7 into
            // 16-23. The result is the 24-byte key that DESede needs, with the first and third
            // 8-byte parts equal.
            keyBytes = Arrays.copyOf(MessageDigest.getInstance("md5").digest("YOUR_ENCRYPTION_KEY".getBytes("utf-8")), 24);
            for (int j = 0, k = 16; j < 8; ) {
                keyBytes[k++] = keyBytes[j++];
            }
            SecretKey key = new SecretKeySpec(keyBytes, "DESede");
            IvParameterSpec iv = new IvParameterSpec(new byte[8]);
            // With CBC and PKCS5 padding, the output rounds up to the next multiple of 8 bytes;
            // for example, 13 input bytes give 16 before Base64.
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            byte[] plainTextBytes = input.getBytes("utf-8");
            byte[] buf = cipher.doFinal(plainTextBytes);
            byte[] base64Bytes = Base64.encode(buf, Base64.NO_WRAP);
            return new String(base64Bytes);
        } catch (Exception e) {
            e.printStackTrace();
            // Failures return an empty string instead of throwing.
            return "";
        }
    }

    public static String compress(String input) {
        try {

            // Chuyển chuỗi thành byte[]
            byte[] inputBytes = input.getBytes("UTF-8");

            // Tạo bộ nén Deflater
            Deflater deflater = new Deflater();
            // A Deflater built without nowrap writes zlib-wrapped data, so reading it back needs
            // zlib inflation.
            deflater.setLevel(Deflater.BEST_COMPRESSION);
            deflater.setInput(inputBytes);

            // Tạo ByteArrayOutputStream để lưu dữ liệu nén
            try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(inputBytes.length)) {
                // Bắt đầu nén dữ liệu
                deflater.finish();
                byte[] buffer = new byte[1024];

                // finish must come before this loop; deflate then drains output in 1024-byte
                // chunks until all input has been written.
                while (!deflater.finished()) {
                    int count = deflater.deflate(buffer);
                    byteArrayOutputStream.write(buffer, 0, count);
                }

                // Chuyển ByteArrayOutputStream thành byte[]
                byte[] compressedBytes = byteArrayOutputStream.toByteArray();

                return Base64.encodeToString(compressedBytes, Base64.NO_WRAP);
            }

        } catch (Exception e) {
            // Unlike encrypt, a failure here throws, and flushEvents' catch block then leaves the
            // batch unsent.
            throw new RuntimeException("Error compressing string", e);
        }
    }
}
