/*
 * Runs one browser tab: a WebView with JavaScript and multi-window support, plus a JavaScript
 * interface named ButtonRecognizer backed by webViewModel. Navigation goes through WebClient. Each
 * new visited URL clears the download list, hides the download button and schedules video
 * detection. Every resource load sends the page HTML to the interface. Every request is checked
 * against the ad block list, and .m3u8 URLs are recorded. The chrome client puts popup windows in
 * a Dialog and moves fullscreen video into clFullScreen. Found videos collect in downloadItems,
 * which the draggable download button opens in DownloadBottomSheet. Binding must exist before any
 * listener or client callback runs.
 */
package com.dormevia.downloadvideobrowserfree.view.browser

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.activityViewModels

import com.dormevia.downloadvideobrowserfree.R
import com.dormevia.downloadvideobrowserfree.common.Constants
import com.dormevia.downloadvideobrowserfree.databinding.DialogPopupWebviewBinding
import com.dormevia.downloadvideobrowserfree.databinding.FragmentBrowserTabBinding
import com.dormevia.downloadvideobrowserfree.download.preference.PreferenceManager
import com.dormevia.downloadvideobrowserfree.extension.hide
import com.dormevia.downloadvideobrowserfree.extension.show
import com.dormevia.downloadvideobrowserfree.extension.showToastMessage
import com.dormevia.downloadvideobrowserfree.helper.SharedPreferencesHelper
import com.dormevia.downloadvideobrowserfree.helper.adblock.AdBlock
import com.dormevia.downloadvideobrowserfree.helper.firebase.FirebaseExceptionUtils
import com.dormevia.downloadvideobrowserfree.helper.utils.MultiThreadJava
import com.dormevia.downloadvideobrowserfree.helper.utils.NetworkUtils
import com.dormevia.downloadvideobrowserfree.view.bottomsheet.DownloadBottomSheet
import com.dormevia.downloadvideobrowserfree.view.browser.viewmodel.BrowserTabViewModel
import com.dormevia.downloadvideobrowserfree.view.browser.viewmodel.WebViewModel
import com.dormevia.downloadvideobrowserfree.model.entity.VideoItem
import com.dormevia.downloadvideobrowserfree.view.suggestion.SuggestionAdapter
import com.dormevia.downloadvideobrowserfree.view.suggestion.SuggestionEntity

import app.callbacks.MultiCallback

import dagger.hilt.android.AndroidEntryPoint

import java.io.ByteArrayInputStream
import java.net.URISyntaxException
import java.util.concurrent.Executors

import kotlin.jvm.internal.Ref
import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BrowserTabFragment : Hilt_BrowserTabFragment(R.layout.fragment_browser_tab) {
    /**
     * Assigned in onCreateView; touching it earlier throws, because it is lateinit.
     */
    lateinit var binding: FragmentBrowserTabBinding
    /**
     * Both view models are scoped to the hosting activity, so they outlive this fragment's view.
     * webViewModel is also the object the page's JavaScript calls.
     */
    val browserTabViewModel: BrowserTabViewModel by activityViewModels()
    val webViewModel: WebViewModel by activityViewModels()
    var suggestionAdapter: SuggestionAdapter? = null
    /**
     * Created in onViewCreated and handed to SuggestionAdapter as the same list object.
     */
    var suggestionList: java.util.ArrayList<SuggestionEntity>? = null
    /**
     * Compared in doUpdateVisitedHistory so the per-page reset runs only when the URL changes, not
     * on a reload of the same URL.
     */
    var lastVisitedUrl = ""
    /**
     * Cleared on each new visited URL; a tap on the download button opens the sheet only while
     * this holds items.
     */
    var downloadItems: ArrayList<VideoItem> = ArrayList()
    var pendingOffset: Int = 0
    /**
     * Held between onShowCustomView and onHideCustomView so the fullscreen view can be removed and
     * its callback notified.
     */
    var customView: View? = null
    var customViewCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * Created in onCreateWindow. Destroyed when a main page starts, when a resource URL contains
     * captcha, or when the window closes.
     */
    var popupWebView: WebView? = null
    var popupDialog: Dialog? = null
    /**
     * Consumed once in onPageFinished, then reset.
     */
    var clearHistoryPending = false
    var preferencesHelper: SharedPreferencesHelper? = null
    var adBlock: AdBlock? = null
    /**
     * Kept so onDestroyView removes the same listener instance it added.
     */
    var clipboardListener: ClipboardManager.OnPrimaryClipChangedListener? = null

    /**
     * registerForActivityResult must be called before the fragment is created, which is why this
     * is a property initializer.
     */
    val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Recreated on every result, whatever the result code.
            preferencesHelper = SharedPreferencesHelper(requireContext())
            // History and bookmarks hand back the page the user opened
            it.data?.getStringExtra("url")?.let { url -> checkNetworkAndLoad(url) }
        }

    // Drags the download button vertically; a short tap opens the download sheet
    val rlDownloadOnTouchListener = object : View.OnTouchListener {
        // Raw Y at press, used on release to tell a tap from a drag.
        var downRawY = 0f
        // Gap between the view's top and the finger. With view.y 300 and the press at raw Y 500 it
        // is -200, so a finger at 600 puts the view at 400 without a jump.
        var offsetY = 0f

        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            if (event != null) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> if (view != null) {
                        offsetY = view.y - event.rawY
                        downRawY = event.rawY
                        return true
                    }
                    // Positions are truncated to Int before subtracting. A press at 500.7 and a
                    // release at 508.2 give 500 and 508, a gap of 8, so it counts as a tap. A gap
                    // of 10 or more falls through to return false.
                    MotionEvent.ACTION_UP -> if (abs(downRawY.toInt() - event.rawY.toInt()) < 10) {
                        if (downloadItems.isNotEmpty()) {
                            view?.performClick()
                            // parentFragmentManager throws when the fragment is not attached, so
                            // the sheet is shown only while added.
                            if (isAdded) {
                                DownloadBottomSheet.newInstance(downloadItems)
                                    .show(parentFragmentManager, "DownloadBottomSheet")
                            }
                        }
                        return true
                    }
                    MotionEvent.ACTION_MOVE -> if (view != null) {
                        val newY = event.rawY + offsetY
                        // The view stays between 0 and this limit. With a 1800 px web view and a
                        // 150 px toolbar, maxY is 1650, so a move to 1700 is ignored and returns
                        // false.
                        val maxY = binding.webView.height - binding.omnibarToolbar.root.height
                        if (!(newY < 0f) && !(newY > maxY)) {
                            // A zero duration makes the move follow the finger immediately.
                            view.animate().y(newY).setDuration(0L).start()
                            return true
                        }
                    }
                }
            }
            return false
        }
    }

    val textWatcher = object : TextWatcher {
        // Empty text hides the suggestions and the clear button. Otherwise each edit starts its
        // own single-thread executor running SuggestionKeyword, so lookups for successive
        // keystrokes can run side by side and finish in any order.
        override fun afterTextChanged(editable: Editable) {
            val text = editable.toString()
            if (TextUtils.isEmpty(text)) {
                binding.rcSuggestion.hide()
                binding.omnibarToolbar.cleanEdt.hide()
                return
            }
            binding.omnibarToolbar.cleanEdt.show()
            Executors.newSingleThreadExecutor().execute(SuggestionKeyword(text, this@BrowserTabFragment))
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    val mWebViewClient = WebClient()

    inner class WebClient : WebViewClient() {
        // Started at most once while referenced; as long as it is non-null, no second timer
        // starts.
        var countDownTimer: CountDownTimer? = null
        var lastUrl = ""

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            // The URL is asserted non-null here. The first time it differs from the stored one,
            // the async link fetch, icon reset, button hide and list clear all run.
            if (url != lastVisitedUrl) {
                lastVisitedUrl = url!!
                MultiThreadJava.doAsyncGetLink(DoUpdateVisitedHistoryLambda(url), BrowserTabEventHandler(this@BrowserTabFragment, 3))
                binding.imgDownload.setImageResource(R.drawable.ic_button_un_download)
                binding.rlDownload.hide()
                downloadItems.clear()
                // Runs on the main looper one second later with the URL captured now, so it sees
                // that URL even if the page has moved on.
                Handler(Looper.getMainLooper()).postDelayed(VideoDetectRunnable(url, this@BrowserTabFragment), 1000L)
            }
            // Runs on reloads too. setText fires textWatcher, so it also starts a suggestion
            // lookup for the URL.
            binding.omnibarToolbar.edtSearch.setText(url)
            binding.omnibarToolbar.edtSearch.clearFocus()
        }

        override fun onLoadResource(view: WebView?, url: String) {
            // Tests the address bar text, not the resource URL.
            if (binding.omnibarToolbar.edtSearch.text.contains("tiktok.com") && countDownTimer == null) {
                countDownTimer = OnLoadResourceTimer(this@BrowserTabFragment, this).start()
            }
            // Every resource load runs a javascript: URL that passes the whole document's
            // innerHTML to webViewModel through ButtonRecognizer.processHTML, so one page can send
            // its HTML many times.
            binding.webView.loadUrl("javascript:window.ButtonRecognizer.processHTML(''+document.documentElement.innerHTML);")
            // Destroys the popup view, dismisses the dialog and clears popupDialog; popupWebView
            // keeps its reference.
            if (url.contains("captcha") && popupDialog != null) {
                val popup = popupWebView
                if (popup != null) {
                    popup.destroy()
                    popupDialog!!.dismiss()
                    popupDialog = null
                }
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // A companion field, shared by every instance of this fragment.
            isPageLoading = false
            // WebView.clearHistory keeps only the current entry, so the page just finished becomes
            // the start of back history.
            if (clearHistoryPending) {
                binding.webView.clearHistory()
                clearHistoryPending = false
            }
            // Launched in a new CoroutineScope on Dispatchers.Main that is not tied to the
            // fragment's lifecycle.
            CoroutineScope(Dispatchers.Main).launch(block = OnPageFinishedLambda(url, view, this@BrowserTabFragment))
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Same HTML hand-off as in onLoadResource, done at page start.
            binding.webView.loadUrl("javascript:window.ButtonRecognizer.processHTML(''+document.documentElement.innerHTML);")
            // A null URL throws here.
            url!!
            if (url.startsWith("snssdk1180") && url.contains("www.tiktok.com")) {
                binding.webView.loadUrl("https://www.tiktok.com/foryou")
                val launchIntent = requireContext().packageManager
                    .getLaunchIntentForPackage("com.ss.android.ugc.trill")
                if (launchIntent != null) {
                    requireContext().startActivity(launchIntent)
                } else {
                    requireContext().showToastMessage(getString(R.string.tiktok_not_install))
                }
            }
            if (url.contains("youtube.com")) {
                // Reverses the WebView.onPause done in onPause, for youtube.com pages only.
                binding.webView.onResume()
            }
            // Any new main-frame page closes an open popup the same way the captcha check does.
            if (popupDialog != null) {
                val popup = popupWebView
                if (popup != null) {
                    popup.destroy()
                    popupDialog!!.dismiss()
                    popupDialog = null
                }
            }
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
        }

        // WebView calls this off the main thread, which is why UI work below is posted to
        // Dispatchers.Main. Host matching is by substring, so a list entry matches any host that
        // contains it, including subdomains.
        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            // With a null request this yields the string "null".
            val url = request?.url.toString()
            val blocker = this@BrowserTabFragment.adBlock
            if (blocker != null) {
                val hosts = blocker.blockedHosts
                var isAd = false
                try {
                    if (blocker.isEnabled) {
                        val host = AdBlock.getHost(url)
                        for (i in 0 until hosts.size) {
                            if (host.contains(hosts[i])) {
                                isAd = true
                                break
                            }
                        }
                    }
                } catch (e: URISyntaxException) {
                    FirebaseExceptionUtils.recordException2(e)
                } catch (e: NullPointerException) {
                    FirebaseExceptionUtils.recordException2(e)
                }
                if (isAd) {
                    // Ad hosts get an empty response instead of their content
                    return WebResourceResponse("text/plain", "utf-8", ByteArrayInputStream("".toByteArray()))
                }
            }
            // Suffix match only; a URL with a query after the extension is not recorded.
            if (url.endsWith(".m3u8")) {
                webViewModel.addStreamUrl(url)
            }
            // Every request that is not blocked reaches InterceptRequestAction, whose result does
            // not affect what is returned here.
            CoroutineScope(Dispatchers.Main).launch {
                InterceptRequestAction(view, this@WebClient, this@BrowserTabFragment, url).run()
            }
            return super.shouldInterceptRequest(view, request)
        }
    }

    val webChromeClient = object : WebChromeClient() {
        // Each step has its own try, so a failing destroy still lets the dialog be dismissed.
        // Neither reference is cleared.
        override fun onCloseWindow(window: WebView?) {
            try {
                popupWebView?.destroy()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                popupDialog?.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            super.onCloseWindow(popupWebView)
        }

        // Reached when page script opens a window, which setSupportMultipleWindows and
        // javaScriptCanOpenWindowsAutomatically allow. The transport's webView must be set before
        // sendToTarget, or the new window has no view to load into. context!! throws if the
        // fragment is detached.
        override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
            val popupBinding = DialogPopupWebviewBinding.inflate(layoutInflater)
            popupDialog = Dialog(context!!, R.style.Theme_AlertDialog)
            popupDialog?.setContentView(popupBinding.root)
            popupWebView = popupBinding.myWebView
            popupBinding.myWebView.settings?.javaScriptEnabled = true
            popupWebView?.settings?.userAgentString = Constants.userAgent
            popupWebView?.settings?.domStorageEnabled = true
            popupWebView?.settings?.saveFormData = true
            popupDialog?.show()
            // Clearing these flags lets the dialog's web view take keyboard input.
            popupDialog?.window?.clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
            )
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            // Third-party cookie acceptance is set per WebView, so both views are enabled; cookie
            // storage itself is shared through the global CookieManager.
            cookieManager.setAcceptThirdPartyCookies(popupWebView, true)
            cookieManager.setAcceptThirdPartyCookies(binding.webView, true)
            popupWebView?.webChromeClient = WebChromeClient()
            popupWebView?.webViewClient = PopupWebViewClient()
            val transport = resultMsg.obj as WebView.WebViewTransport
            transport.webView = popupWebView
            resultMsg.sendToTarget()
            return true
        }

        // Undoes onShowCustomView step by step, then clears both fields so the next fullscreen
        // starts empty.
        override fun onHideCustomView() {
            super.onHideCustomView()
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            activity?.let {
                val controller = WindowInsetsControllerCompat(it.window, it.window.decorView)
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE
                controller.show(WindowInsetsCompat.Type.systemBars())
                it.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            binding.clFullScreen.also {
                it.removeView(customView)
                it.visibility = View.GONE
            }
            customViewCallback?.onCustomViewHidden()
            customView = null
            customViewCallback = null
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // A finished load resets the bar to 0 rather than leaving it full.
            if (newProgress == 100) {
                binding.omnibarToolbar.progressBar.progress = 0
                return
            }
            binding.omnibarToolbar.progressBar.progress = newProgress
        }

        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            super.onShowCustomView(view, callback)
            // Forces landscape and hides the system bars; transient bars can be swiped back.
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            activity?.let {
                val controller = WindowInsetsControllerCompat(it.window, it.window.decorView)
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                controller.hide(WindowInsetsCompat.Type.systemBars())
                it.window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }
            customView = view
            customViewCallback = callback
            binding.clFullScreen.also {
                it.addView(view)
                it.visibility = View.VISIBLE
            }
        }
    }

    /**
     * MultiThreadJava runs GetInfoVideoLambda and hands the result to DownloadVideoItemHandler,
     * with the same tabId and isPageScoped passed to both and firstFound passed only to the
     * handler.
     */
    fun getInfoVideo(url: String, tabId: String, isPageScoped: Boolean, firstFound: Boolean) {
        MultiThreadJava.doAsyncGetInfoVideo(
            GetInfoVideoLambda(
                this,
                url,
                tabId,
                isPageScoped
            ),
            DownloadVideoItemHandler(
                this, tabId, isPageScoped, firstFound
            )
        )
    }

    /**
     * attachToRoot is false because the fragment manager adds the view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBrowserTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled", "SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // adBlock is built only when the host is BrowserActivity; otherwise it stays null and
        // shouldInterceptRequest skips blocking.
        val browserActivity = if (activity != null && activity is BrowserActivity) {
            activity as BrowserActivity
        } else {
            null
        }
        if (browserActivity != null) {
            adBlock = AdBlock(browserActivity.application, PreferenceManager(requireContext()))
        }
        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Mutable holders shared with the listener for the last clip time and text. The text
        // starts empty.
        val lastClipTime = Ref.LongRef()
        val lastClipText = Ref.ObjectRef<String>()
        lastClipText.element = ""

        val clipListener = ClipboardChangeListener(clipboard, lastClipTime, lastClipText, this)
        clipboard.addPrimaryClipChangedListener(clipListener)
        clipboardListener = clipListener

        // Multiple windows plus automatic window opening let window.open reach onCreateWindow.
        binding.webView.settings.also {
            it.builtInZoomControls = true
            it.databaseEnabled = true
            it.displayZoomControls = false
            it.domStorageEnabled = true
            it.javaScriptCanOpenWindowsAutomatically = true
            it.javaScriptEnabled = true
            it.setSupportMultipleWindows(true)
            it.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            it.userAgentString = Constants.userAgent
        }

        binding.webView.also {
            it.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            it.webViewClient = mWebViewClient
            it.webChromeClient = webChromeClient
            // Exposes webViewModel to page script as window.ButtonRecognizer, the target of the
            // javascript: calls in WebClient.
            it.addJavascriptInterface(webViewModel, "ButtonRecognizer")
            it.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }

        binding.omnibarToolbar.edtSearch.setSelectAllOnFocus(true)

        binding.prDownload.hide()

        binding.omnibarToolbar.edtSearch.addTextChangedListener(textWatcher)
        suggestionList = java.util.ArrayList()
        suggestionAdapter = SuggestionAdapter(suggestionList!!, InitSuggestionCallback(this))

        binding.rcSuggestion.adapter = suggestionAdapter

        binding.omnibarToolbar.edtSearch.setOnEditorActionListener(SearchEditorActionListener(this))
        browserTabViewModel.getLastVisitedUrl()
        binding.omnibarToolbar.also {
            // The number picks which toolbar action the shared listener class performs.
            it.edtSearch.setOnClickListener(BrowserViewClickListener(this, 0))
            it.home.setOnClickListener(BrowserViewClickListener(this, 1))
            it.imgReload.setOnClickListener(BrowserViewClickListener(this, 2))
            it.browserMenu.setOnClickListener(BrowserViewClickListener(this, 3))
            it.cleanEdt.setOnClickListener { _ -> it.edtSearch.setText("") }
        }
        binding.webView.setOnTouchListener(HandlerListener(this))
        binding.rlDownload.setOnTouchListener(rlDownloadOnTouchListener)
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        browserTabViewModel.state.observe(viewLifecycleOwner, ObserverAdapter(BrowserTabEventHandler(this, 1)))
        webViewModel.videoState.observe(viewLifecycleOwner, ObserverAdapter(BrowserTabEventHandler(this, 2)))
    }

    /**
     * Runs before super while requireActivity is still valid, so the listener is removed from the
     * same ClipboardManager.
     */
    override fun onDestroyView() {
        clipboardListener?.let {
            (requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .removePrimaryClipChangedListener(it)
        }
        clipboardListener = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Destroys the web view of the last inflated binding.
        binding.webView.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the WebView and turns off JavaScript and automatic window opening; onResume turns
        // both back on.
        binding.webView.onPause()
        binding.webView.settings.also {
            it.javaScriptCanOpenWindowsAutomatically = false
            it.javaScriptEnabled = false
        }
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        binding.webView.settings.also {
            it.javaScriptCanOpenWindowsAutomatically = true
            it.javaScriptEnabled = true
        }
    }

    fun checkNetworkAndLoad(currentUrl: String) {

        // Returns without loading when the fragment has no context, as after detachment.
        if (context == null) return

        // Loads the page, or shows the no-internet dialog
        NetworkUtils.checkInternet(requireContext(), MultiCallback(4, currentUrl, this))
    }

    fun hideDownloadButton() {
        binding.rlDownload.hide()
    }

    fun hideLoading() {
        binding.prDownload.hide()
    }

    /**
     * Shows the button together with its spinner; hideLoading hides only the spinner.
     */
    fun showDownloadButton() {
        binding.rlDownload.show()
        binding.prDownload.show()
        binding.imgDownload.setImageResource(R.drawable.ic_button_un_download)
    }

    companion object {
        @JvmField
        var isPageLoading = false

        @JvmField
        var isVideoCheckDone = false
    }
}
