package com.solletor.lib_getlink_for_browser.utils

// Returns the result of the first function that does not throw, or the default if all of them throw.
internal fun <T> execOrDefault(default: T, vararg functions: () -> T): T {
    for (function in functions) {
        try {
            // Only Exception subclasses are swallowed; an Error still propagates.
            return function.invoke()
        } catch (ignored: Exception) { }
    }
    return default
}
