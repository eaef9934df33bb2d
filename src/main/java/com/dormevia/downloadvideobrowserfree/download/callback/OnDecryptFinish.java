/*
 * Declares a marker interface with no methods, which PlaylistDownloader implements.
 */
package com.dormevia.downloadvideobrowserfree.download.callback;

public interface OnDecryptFinish {
}
