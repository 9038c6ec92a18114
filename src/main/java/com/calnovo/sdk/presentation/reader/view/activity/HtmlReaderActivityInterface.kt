package com.calnovo.sdk.presentation.reader.view.activity

/**
 * Implemented by the HTML reader activity for its pages.
 */
interface HtmlReaderActivityInterface {

    /**
     * A page was tapped, so the reader toggles its bars.
     */
    fun onActionUp()
}
