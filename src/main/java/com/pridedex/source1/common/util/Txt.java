package com.pridedex.source1.common.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class Txt {
    /**
     * Writes text to the file at path, replacing what it held.
     */
    public static void s2t(String text, String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
