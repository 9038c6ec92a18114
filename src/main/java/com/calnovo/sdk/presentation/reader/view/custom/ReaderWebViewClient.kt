/*
 * WebViewClient for ReaderWebView that reapplies the reader styling after each page load and
 * passes navigation and load errors to the view's listener. Every link the page tries to open is
 * intercepted and routed by its prefix, so the WebView never navigates on its own.
 */
package com.calnovo.sdk.presentation.reader.view.custom

import android.annotation.TargetApi
import android.os.Build
import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

internal class ReaderWebViewClient(private val readerWebView: ReaderWebView) : WebViewClient() {

    override fun onReceivedError(webView: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(webView, request, error)
        // Logging only; the listener call below is not version-gated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.w(TAG, "Error loading webview.\nUrl: ${webView.originalUrl}\nError: ${request.url} -> ${error.description}")
        }
        // This overload also reports failed subresources, so only main-frame failures reach the listener.
        if (request.isForMainFrame) {
            readerWebView.readerWebViewListener?.onLoadingError()
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Runs after each finished load, so a new page gets the current theme and font size.
        readerWebView.applyJavascript()
    }

    /**
     * Older overload; both overloads share handleUri so the result is the same on every API level.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return handleUri(url)
    }

    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        return handleUri(url)
    }

    private fun handleUri(url: String): Boolean {
        // Checked in order. The http prefix also matches https, and a URL with no matching prefix
        // reaches no callback.
        if (url.startsWith(HTTP_SCHEME)) {
            readerWebView.readerWebViewListener?.onHyperLinkClickedEvent(url)
        } else if (url.startsWith(MAILTO_SCHEME)) {
            readerWebView.readerWebViewListener?.onHyperLinkMailToClickedEvent(url)
        } else if (url.startsWith(IMG_SCHEME)) {
            readerWebView.readerWebViewListener?.onGalleryClicked(url)
        }

        // Always true, so the WebView cancels every navigation and the listener decides what
        // happens.
        return true
    }
}
