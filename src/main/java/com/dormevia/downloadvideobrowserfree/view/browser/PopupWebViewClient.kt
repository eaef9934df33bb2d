/*
 * Subclasses WebViewClient without overrides, so every callback keeps its default behaviour.
 */
package com.dormevia.downloadvideobrowserfree.view.browser

import android.webkit.WebViewClient

class PopupWebViewClient : WebViewClient()
