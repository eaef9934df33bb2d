package com.norlavik;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

// DES of the config data: Base64 text of DES/CBC bytes; "" when the text does not decode
public final class DesCipher {
    // the key is not in the code
    static final String KEY = "YOUR_DES_KEY";

    private static Cipher cipher(int mode) throws Exception {
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("md5").digest(KEY.getBytes("utf-8")), 8);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "DES"), new IvParameterSpec(new byte[8]));
        return cipher;
    }

    public static String encryptDes(String text) {
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes("utf-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String decryptDes(String text) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.DEFAULT)), "utf-8");
        } catch (Exception e) {
            return "";
        }
    }
}
