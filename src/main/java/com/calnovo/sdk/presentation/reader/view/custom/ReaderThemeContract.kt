package com.calnovo.sdk.presentation.reader.view.custom

/**
 * Implemented by reader parts that recolour themselves when the reader theme changes.
 */
interface ReaderThemeContract {

    fun onDarkThemeSelected()

    fun onGreyThemeSelected()

    fun onLightThemeSelected()

    fun onSepiaThemeSelected()
}
