/*
 * Coroutine exception handler for link requests. Any exception reaching handleException, whatever
 * its type, leads only to a FAILED VideoState on the view model's videoState. That update is
 * launched in a fresh main-dispatcher scope, so it runs after handleException returns.
 */
package com.dormevia.downloadvideobrowserfree.view.browser.viewmodel

import com.dormevia.downloadvideobrowserfree.view.browser.repo.VideoState
import com.dormevia.downloadvideobrowserfree.view.browser.repo.VideoState.Status
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WebViewModelGetLinkByRetrofitExceptionHandler(
    val viewModel: WebViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        CoroutineScope(Dispatchers.Main).launch {
            viewModel.videoState.postValue(
                VideoState(
                    status = Status.FAILED
                )
            )
        }
    }
}
