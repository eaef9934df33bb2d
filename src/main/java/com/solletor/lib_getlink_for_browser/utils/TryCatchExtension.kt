package com.solletor.lib_getlink_for_browser.utils

// Returns the result of the first function that does not throw, or the default if all of them throw.
internal fun <T> firstSuccessful(default: T, vararg functions: () -> T): T {
    for (function in functions) {
        try {
            // Only Exception subclasses are swallowed; an Error still propagates.
            return function.invoke()
        } catch (ignored: Exception) { }
    }
    return default
}

// The one-function form, so that a trailing lambda can be passed.
internal fun <T> firstSuccessful(default: T, function: () -> T): T =
    firstSuccessful(default, *arrayOf(function))
