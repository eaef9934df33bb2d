/*
 * Runs APIHelper.getVideoJson on url as a suspend function object, returning its result, or Unit
 * when the call throws.
 */
package com.dormevia.downloadvideobrowserfree.view.browser

import com.solletor.lib_getlink_for_browser.core.APIHelper
import com.solletor.lib_getlink_for_browser.model.WebpageNotSupportException

internal class DoUpdateVisitedHistoryLambda(val url: String?) : suspend () -> Any? {

    override suspend fun invoke(): Any? = try {
        APIHelper.getVideoJson(
            url
        )
    }catch (th: Throwable){
        // WebpageNotSupportException yields Unit without printing; any other Throwable is printed
        // first.
        if (th !is WebpageNotSupportException){
            th.printStackTrace()
        }
        Unit
    }
}
