/*
 * Article reader WebView that holds the chosen theme and font size as CSS strings and applies them
 * to the loaded page by running JavaScript. loadArticle stores both values before loading the URL.
 * ReaderWebViewClient then calls applyJavascript after each page finishes, so the stored style
 * reaches the new page. changeFontSize and changeViewMode restyle the current page without
 * reloading it. Scroll, scroll-end and touch-up events go to the listener, and the client sends it
 * link, gallery and load-error events.
 */
package com.calnovo.sdk.presentation.reader.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.content.ContextCompat
import com.calnovo.sdk.R

class ReaderWebView : WebView {

    /**
     * Also read by ReaderWebViewClient; while it is null, every event is dropped.
     */
    internal var readerWebViewListener: ReaderWebViewListener? = null

    /**
     * Property initializers run before the secondary constructor bodies, so the client exists when
     * initWebViewSettings installs it.
     */
    private val webViewClient: ReaderWebViewClient = ReaderWebViewClient(this)

    private var currentStyle: String = ""
    private var currentFontSize: String = ""

    constructor(context: Context) : super(context) {
        initWebViewSettings()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initWebViewSettings()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebViewSettings() {
        setWebViewClient(webViewClient)
        settings.let {
            // Must stay on, because all restyling is done through javascript: URLs in
            // applyJavascript.
            it.javaScriptEnabled = true
            it.allowFileAccess = true
            it.setAppCacheEnabled(true)
            it.allowFileAccessFromFileURLs = false
            it.allowUniversalAccessFromFileURLs = false
            it.cacheMode = WebSettings.LOAD_NO_CACHE
        }
    }

    fun setReaderWebViewListener(listener: ReaderWebViewListener){
        this.readerWebViewListener = listener
    }

    /**
     * The background colour changes at once, while the page styles are applied later, by the
     * client's onPageFinished.
     */
    fun loadArticle(url: String, viewMode: ReaderTheme, fontSize: ReaderFontSize) {
        setViewMode(viewMode)
        setFontSize(fontSize)
        loadUrl(url)
    }

    fun changeFontSize(newFontSize: ReaderFontSize) {
        setFontSize(newFontSize)
        // Restyles the page already shown; nothing is reloaded.
        applyJavascript()
    }

    fun changeViewMode(viewMode: ReaderTheme) {
        setViewMode(viewMode)
        applyJavascript()
    }

    /**
     * Returns the CSS string for the theme, not the ReaderTheme value.
     */
    fun getViewMode() = currentStyle

    internal fun applyJavascript() {
        // The script sets the body style, appends the theme style to each element's existing
        // inline style, and gives the element with id article-body the theme style plus the font
        // size in em. For example, if the value were 1.2, the script would add font-size:1.2em.
        val javaScriptUrl = "javascript:" + """var allTags = document.body.getElementsByTagName("*");
                                        document.body.setAttribute('style','$currentStyle');
                                        document.body.blur();
                                        for (i = 0; i < allTags.length; i++) {
                                            allTags[i].setAttribute('style',(allTags[i].getAttribute('style') || '') + ';$currentStyle');
                                        }
                                        document.getElementById('article-body').setAttribute('style','$currentStyle;font-size:${currentFontSize}em')
                                        """.trimMargin()

        this.loadUrl(javaScriptUrl)
    }

    private fun setViewMode(theme: ReaderTheme) {
        val color = when (theme) {
            ReaderTheme.LIGHT -> android.R.color.white
            ReaderTheme.SEPIA -> R.color.zsdk_sepia_mode_bkg
            ReaderTheme.GREY -> R.color.zsdk_grey_mode_bkg
            ReaderTheme.DARK -> android.R.color.black
        }
        // Sets the view's own background, which shows behind the page and while it loads.
        setBackgroundColor(ContextCompat.getColor(context, color))

        currentStyle = when (theme) {
            ReaderTheme.LIGHT -> LIGHT_MODE_STYLE
            ReaderTheme.SEPIA -> SEPIA_MODE_STYLE
            ReaderTheme.GREY -> GREY_MODE_STYLE
            ReaderTheme.DARK -> DARK_MODE_STYLE
        }
    }

    private fun setFontSize(size: ReaderFontSize) {
        // Stored as text because it is inserted straight into the script before the em unit.
        currentFontSize = size.value.toString()
    }

    interface ReaderWebViewListener {
        fun onWebViewClicked()
        fun onHyperLinkClickedEvent(url: String)
        fun onHyperLinkMailToClickedEvent(url: String)
        fun onGalleryClicked(url: String)
        fun onLoadingError()
        fun onScroll()
        fun onScrollEndReached()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // Fires on every scroll change, before the end-of-content check.
        readerWebViewListener?.onScroll()
        handleScrollEnd(t, oldt)
        super.onScrollChanged(l, t, oldl, oldt)
    }

    private fun handleScrollEnd(scrollY: Int, oldScrollY: Int) {
        // The end counts as reached only while scrolling down and once the visible bottom reaches
        // the content height. For example, with a range of 3000, a height of 1000 and a new
        // scrollY of 2000, 3000 <= 3000 holds. It fires again on each further downward change.
        val scrollEndReached: Boolean = scrollY > oldScrollY
            && Math.floor(computeVerticalScrollRange().toDouble()).toInt() <= scrollY + measuredHeight
        if (scrollEndReached) {
            readerWebViewListener?.onScrollEndReached()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Every finger lift counts as a click, including the end of a scroll drag; super still
        // receives the event so the page keeps its normal handling.
        if (event?.action == MotionEvent.ACTION_UP) {
            readerWebViewListener?.onWebViewClicked()
        }
        return super.onTouchEvent(event)
    }
}
