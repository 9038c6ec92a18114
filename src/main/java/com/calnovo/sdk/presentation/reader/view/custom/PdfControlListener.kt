package com.calnovo.sdk.presentation.reader.view.custom

/**
 * Events of the PDF page renderer. Page numbers are the renderer's own (one-based) numbers.
 */
interface PdfControlListener {

    fun onBeginPageChange()

    fun onBlankDocCreated()

    fun onHyperLinkClicked(url: String)

    fun onMailToLinkClicked(path: String)

    fun onPageChanged(pageNumber: Int)

    fun onPageClicked()

    fun onScale(scale: Float, smartZoom: Float, progressiveZoom: Double)

    fun onScaleEnd()

    fun onSwipeUp()
}
