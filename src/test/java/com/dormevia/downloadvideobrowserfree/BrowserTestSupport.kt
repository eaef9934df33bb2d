package com.dormevia.downloadvideobrowserfree

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dormevia.downloadvideobrowserfree.view.browser.BrowserActivity
import com.dormevia.downloadvideobrowserfree.view.browser.BrowserTabFragment
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowPopupMenu
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the background work the screens start has come back. */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Opens the browser as Home's tile does and waits for its start page. */
fun openBrowser(): BrowserTabFragment {
    val activity = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
    val tab = activity.supportFragmentManager.fragments.single() as BrowserTabFragment
    waitUntil { shadowOf(tab.binding.webView).lastLoadedUrl != null }
    return tab
}

/** What the WebView does when it shows a page: the address changes, and a second later the visit is recorded. */
fun visit(tab: BrowserTabFragment, url: String) {
    tab.binding.webView.loadUrl(url)
    tab.mWebViewClient.doUpdateVisitedHistory(tab.binding.webView, url, false)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}

/** Taps an item of the browser's menu. */
fun menu(tab: BrowserTabFragment, item: Int) {
    tab.binding.omnibarToolbar.browserMenu.performClick()
    val popup = ShadowPopupMenu.getLatestPopupMenu()
    shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
}

/** The row at position, laid out so it can be tapped. */
fun row(list: RecyclerView, position: Int): View {
    list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 800, 1600)
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/**
 * Pages served on 127.0.0.1 by path, e.g. "/video.mp4". Requests the code makes to a fixed https
 * host named in [hosts] are answered here too: the https handler that java.net.URL uses is the
 * seam, so those hosts never reach the network.
 */
class LocalPages(vararg hosts: String) : AutoCloseable {
    val pages = HashMap<String, String>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val base: String

    init {
        server.createContext("/") { exchange ->
            val page = pages[exchange.requestURI.path]
            val body = page?.toByteArray() ?: ByteArray(0)
            exchange.sendResponseHeaders(if (page == null) 404 else 200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
        base = "http://127.0.0.1:${server.address.port}"
        redirected.clear()
        hosts.forEach { redirected[it] = base }
    }

    override fun close() {
        redirected.clear()
        server.stop(0)
    }

    companion object {
        private val redirected = HashMap<String, String>()
        // An https url made before the handler is replaced keeps the JDK's handler for other hosts
        private val jdkHttps = URL("https://127.0.0.1/")

        init {
            URL.setURLStreamHandlerFactory { protocol ->
                if (protocol != "https") null else object : URLStreamHandler() {
                    override fun openConnection(u: URL): URLConnection {
                        val local = redirected[u.host] ?: return URL(jdkHttps, u.toString()).openConnection()
                        return URL(local + u.file).openConnection(Proxy.NO_PROXY)
                    }
                }
            }
        }
    }
}
