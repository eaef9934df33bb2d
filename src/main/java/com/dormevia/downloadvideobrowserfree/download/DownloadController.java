package com.dormevia.downloadvideobrowserfree.download;

public interface DownloadController {
}
