package com.calnovo.baseapplication.common.presentation.common.view.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import app.analytics.core.Analytics
import com.calnovo.common.presentation.view.CalnovoToolbar

/**
 * Shows one web page under a toolbar with a back arrow. The launching intent carries the toolbar
 * title ("EXTRA_TITLE"), the page address ("EXTRA_URL") and the name the screen is tracked under
 * ("EXTRA_SCREEN_TRACK_NAME"); each may be missing.
 *
 * Links open inside the page view, and Back goes back through the visited pages before it leaves
 * the screen. Subclasses can react to the page's JavaScript console messages.
 */
open class WebViewActivity : BaseActivity() {

    private lateinit var webView: WebView

    /**
     * The name this screen is tracked under, or null when the intent has none.
     */
    protected val screenTrackerName: String?
        get() = intent.getStringExtra(EXTRA_SCREEN_TRACK_NAME)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pageTitle = intent.getStringExtra(EXTRA_TITLE) ?: ""

        val toolbar = CalnovoToolbar(this)
        webView = WebView(this).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = WebViewClient()
            webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                    handleJavascriptConsoleMessage(consoleMessage)
                    return true
                }
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        title = pageTitle
        toolbar.setup(this)
            .showHomeAsUp(true)
            .setTitle(pageTitle)

        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState)
        } else {
            intent.getStringExtra(EXTRA_URL)?.let { webView.loadUrl(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        screenTrackerName?.let { Analytics.trackScreen(it, title.toString()) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView.saveState(outState)
    }

    @Suppress("OverridingDeprecatedMember")
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        if (::webView.isInitialized) {
            webView.destroy()
        }
        super.onDestroy()
    }

    /**
     * Called for every message the page writes to the JavaScript console; by default it is logged.
     */
    open fun handleJavascriptConsoleMessage(consoleMessage: ConsoleMessage) {
        Log.d(TAG, "${consoleMessage.sourceId()}:${consoleMessage.lineNumber()} ${consoleMessage.message()}")
    }

    private companion object {
        const val EXTRA_TITLE = "EXTRA_TITLE"
        const val EXTRA_URL = "EXTRA_URL"
        const val EXTRA_SCREEN_TRACK_NAME = "EXTRA_SCREEN_TRACK_NAME"
    }
}
