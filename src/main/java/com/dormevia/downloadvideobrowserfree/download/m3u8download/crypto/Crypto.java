package com.dormevia.downloadvideobrowserfree.download.m3u8download.crypto;

import java.math.BigInteger;
import java.net.URL;

import javax.crypto.Cipher;

/**
 * Decryption state for one playlist: AES key, IV, key URL, and the downloader that resumes once
 * the key is fetched.
 */
public class Crypto {
    public Cipher cipher;
    public String keyUrl;
    public byte[] key;
    /** Null when the key tag gives none: each segment's sequence number is then its IV. */
    public byte[] iv;
    /** The sequence number of the list's first segment. */
    public long mediaSequence;
    public URL url;
    public boolean keyProvided;
    public PlaylistDownloader downloader;

    /**
     * Lowercase hex with two digits per byte; null gives an empty string.
     */
    public static String toHex(byte[] input) {
        StringBuilder hexBytez = new StringBuilder();
        if (input != null) {
            for (byte b : input) {
                hexBytez.append(String.format("%02x", b));
            }
        }
        return hexBytez.toString();
    }


    /**
     * Example: "1" gives fifteen zero bytes then 0x01; longer values lose their high bytes.
     */
    public static byte[] hexToBytes(String hexString) {
        // keep only the 16 low-order bytes of the value, most significant first
        byte[] bytes = new byte[16];   // all zeros
        BigInteger bigInt = new BigInteger(hexString, 16);
        BigInteger lsbMask = new BigInteger("ff", 16);

        for (int i = 0, rightShift = 0; i < bytes.length; i++, rightShift += 8) {
            bytes[bytes.length - 1 - i] = bigInt.shiftRight(rightShift).and(lsbMask).byteValue();
        }
        return bytes;
    }


    /** A root-relative path resolves against the host's root, with the URL's port. */
    public static String getBaseUrl(URL url) {
        return url.getProtocol() + "://" + url.getAuthority() + "/";
    }

    @Override
    public final String toString() {
        return "net.chrislongo.hls.Crypto{" +
                "cipher=" + cipher +
                ", keyUrl='" + keyUrl + '\'' +
                ", key=" + toHex(key) +
                ", iv=" + toHex(iv) +
                '}';
    }
}
