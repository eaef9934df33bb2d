/*
 * Reacts to clipboard changes by reading the clip text, dropping quick repeats, and passing the
 * text to MultiThreadJava.doAsyncGetLink, with the last accepted time and text kept in Ref holders
 * supplied by the caller.
 */
package com.dormevia.downloadvideobrowserfree.view.browser

import android.content.ClipboardManager
import com.dormevia.downloadvideobrowserfree.helper.utils.MultiThreadJava
import kotlin.jvm.internal.Ref

class ClipboardChangeListener(
    private var clipboardManager: ClipboardManager,
    private val lastChangeTime: Ref.LongRef,
    private val lastText: Ref.ObjectRef<String>,
    private val fragment: BrowserTabFragment
) : ClipboardManager.OnPrimaryClipChangedListener {

    override fun onPrimaryClipChanged() {
        val text =  if (clipboardManager.text == null) "" else clipboardManager.text.toString() as String

        val now = System.currentTimeMillis()
        val diffTimeActivated = now - lastChangeTime.element

        // A dropped repeat leaves both refs untouched, so the window counts from the last accepted
        // change: "abc" at 1000 then at 1030 is dropped, but "abd" at 1030 goes through.
        if (diffTimeActivated < 50 && lastText.element == text) return //ignore the same text reported again within 50 ms
        lastChangeTime.element = System.currentTimeMillis()
        lastText.element = text

        MultiThreadJava.doAsyncGetLink(
            InitViewClipboardLambda(text),
            BrowserTabEventHandler(fragment, 0)
        )
    }

}
