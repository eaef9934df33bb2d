/*
 * Any exception reaching handleException leads to a FAILED VideoState being posted to the view
 * model's videoState. The post runs from a new coroutine launched on the main dispatcher.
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

class WebViewModelGetPostWhenLoginExceptionHandler(
    val viewModel: WebViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The new scope also carries a GetPostWhenLoginExceptionHandler element in its context,
        // next to the main dispatcher.
        CoroutineScope(
            Dispatchers.Main + GetPostWhenLoginExceptionHandler(
                CoroutineExceptionHandler.Key
            )
        ).launch {
            viewModel.videoState.postValue(
                VideoState(
                    status = Status.FAILED
                )
            )
        }
    }
}
