/*
 * Holds no data, so subscribers learn only that the event was posted.
 */
package com.dormevia.downloadvideobrowserfree.download.event

class DownloadEvent
