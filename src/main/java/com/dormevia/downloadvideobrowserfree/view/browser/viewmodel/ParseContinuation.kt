/*
 * A continuation for the view model's suspending parse. When resumed, invokeSuspend stores the
 * incoming Result in result. It then calls model.parse again with null, false and itself, and
 * returns what parse returns, which can be a suspension marker.
 */
package com.dormevia.downloadvideobrowserfree.view.browser.viewmodel

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Note: Suppress warnings of using experimental
@Suppress("EXPERIMENTAL_API_USAGE", "EXPERIMENTAL_UNSIGNED_LITERALS", "EXPERIMENTAL_OVERRIDE", "UNCHECKED_CAST")
private class ParseContinuation(
    val model: WebViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`
        return model.parse(null, false, this)
    }
}
