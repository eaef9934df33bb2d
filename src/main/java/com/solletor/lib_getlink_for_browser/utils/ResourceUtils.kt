/*
 * Reads a classpath resource as UTF-8 text through the class loader of obj's class.
 */
package com.solletor.lib_getlink_for_browser.utils

import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

internal object ResourceUtils {
    fun readResourceAsText(obj: Any, path: String): String {
        val CHUNK_SIZE = 1024
        val classloader = obj.javaClass.classLoader
        // A null class loader or a missing resource gives an empty string.
        val inputStream = classloader?.getResourceAsStream(path) ?: return ""
        val reader = InputStreamReader(inputStream, StandardCharsets.UTF_8)
        val buffer = CharArray(CHUNK_SIZE)
        val out = StringBuilder()
        var read: Int
        // read returns -1 at the end of the stream, which ends the loop.
        while (reader.read(buffer, 0, buffer.size).also { read = it } > 0) {
            out.append(buffer, 0, read)
        }
        return out.toString()
    }
}
