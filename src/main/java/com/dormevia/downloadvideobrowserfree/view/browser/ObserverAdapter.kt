package com.dormevia.downloadvideobrowserfree.view.browser

import androidx.lifecycle.Observer

/**
 * Observer that forwards every change to [callback]. Two adapters are equal when they wrap the same callback.
 */
class ObserverAdapter(private val callback: (Any?) ->Unit): Observer<Any?>{
    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }

    /**
     * Comparing by callback instance lets LiveData match a new adapter around the same lambda,
     * e.g. when removing it.
     */
    override fun equals(other: Any?): Boolean =
        other is ObserverAdapter && callback == other.callback

    override fun hashCode(): Int = callback.hashCode()
}
