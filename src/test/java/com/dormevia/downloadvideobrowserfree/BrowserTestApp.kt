package com.dormevia.downloadvideobrowserfree

import com.elbedex.videodownloadfree21.Hilt_AppApplication

/**
 * AppApplication is not in the build yet; the browser's screens take their view models and
 * injected fields from the Hilt graph, which only an application that holds it can give them. Its
 * generated base, Hilt_AppApplication, holds the graph and nothing else, so the tests run on it.
 */
class BrowserTestApp : Hilt_AppApplication()
