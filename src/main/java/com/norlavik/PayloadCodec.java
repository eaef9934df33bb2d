package com.norlavik;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;

// the config server's reply: DES text of the Base64 of the gzipped config
public final class PayloadCodec {
    public static String decryptDes(String text) {
        return DesCipher.decryptDes(text);
    }

    public static String gunzipBase64(String text) {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("utf-8");
        } catch (Exception e) {
            return "";
        }
    }
}
