/*
 * Suspend function object that looks up video data for clipboard text via APIHelper.getVideoJson;
 * any Throwable is printed and Unit returned.
 */
package com.dormevia.downloadvideobrowserfree.view.browser

import com.solletor.lib_getlink_for_browser.core.APIHelper

internal class InitViewClipboardLambda(val textClipboard: String) : suspend () -> Any? {
    override suspend fun invoke(): Any? = try {
        APIHelper.getVideoJson(
            textClipboard
        )
    } catch (th: Throwable) {
        th.printStackTrace()
    }
}
