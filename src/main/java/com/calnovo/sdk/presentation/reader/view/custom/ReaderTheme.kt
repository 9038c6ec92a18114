package com.calnovo.sdk.presentation.reader.view.custom

/**
 * Colour theme of the reader. value is what gets stored in the user preferences.
 */
enum class ReaderTheme(val value: Int) {
    LIGHT(0),
    SEPIA(1),
    GREY(2),
    DARK(3)
}

/**
 * Maps a stored value back to its theme; an unknown value gives LIGHT.
 */
fun getReaderTheme(value: Int): ReaderTheme =
    ReaderTheme.values().firstOrNull { it.value == value } ?: ReaderTheme.LIGHT
