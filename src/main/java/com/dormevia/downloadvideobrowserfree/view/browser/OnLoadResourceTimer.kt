/*
 * One-shot 1.5-second timer that, on finishing, loads the server-provided close-dialog JavaScript
 * into the fragment's WebView, then clears the client's timer reference.
 */
package com.dormevia.downloadvideobrowserfree.view.browser

import android.os.CountDownTimer
import com.dormevia.downloadvideobrowserfree.view.browser.viewmodel.GetJavascriptOnServer

class OnLoadResourceTimer(
    private val fragment: BrowserTabFragment,
    private val webViewClient: BrowserTabFragment.WebClient
) : CountDownTimer(1500,1500){
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        // Each load raises pendingOffset, so once it exceeds 3 the script stops loading.
        if (fragment.pendingOffset <= 3) {
            fragment.binding.webView.loadUrl(GetJavascriptOnServer.getInstance().javascript_closeDialogTikTok)
            fragment.pendingOffset ++
        }
        webViewClient.countDownTimer = null
    }
}
