/*
 * A coroutine exception handler stored under a key the caller supplies. Its handleException body
 * is empty, so exceptions passed to it are neither logged nor rethrown.
 */
package com.dormevia.downloadvideobrowserfree.view.browser.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class GetPostWhenLoginExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {

    }
}
