package com.calnovo.sdk.presentation.reader.event

import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

/**
 * Posted when the reader theme changes, so open pages can recolour.
 */
data class ChangeThemeModeEvent(val newTheme: ReaderTheme)
