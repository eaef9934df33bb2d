package com.solletor.lib_getlink_for_browser.extractor.lbry

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.model.Video

class Lbry : BaseExtractor {
    override val urlPattern: String =
        """(?:https?://(?:www\.)?(?:lbry\.tv|odysee\.com)/|lbry://)(\$/[^/]+/[^/]+/[0-9a-f]{1,40}|@[^:/?#&]+(?:[:#][0-9a-f]{1,40})?/[^:/?#&]+(?:[:#][0-9a-f]{1,40})?|(?!@)[^:/?#&]+(?:[:#][0-9a-f]{1,40})?)"""

    /**
     * Builds the result from the URL alone; no request is made.
     */
    override fun extractVideo(url: String, id: String): Video {
        return createVideo(url)
    }
}
