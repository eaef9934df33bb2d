/*
 * A continuation for model.parseEmbed. When resumed, invokeSuspend keeps the incoming Result in
 * result. It then re-enters parseEmbed with null, false and this continuation, and returns its
 * value or suspension marker.
 */
package com.dormevia.downloadvideobrowserfree.view.browser.viewmodel

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("EXPERIMENTAL_API_USAGE", "EXPERIMENTAL_UNSIGNED_LITERALS", "EXPERIMENTAL_OVERRIDE", "UNCHECKED_CAST")
private class ParseEmbedContinuation(val model: WebViewModel, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var result: Any? = null
    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`
        return model.parseEmbed(null, false, this)
    }
}
