package com.calnovo.sdk.presentation.reader.view.custom

/**
 * Reading mode of an issue. [value] is the integer stored in the user preferences; 0, the stored
 * default, is PDF.
 */
enum class ReadMode(val value: Int) {
    PDF(0),
    TEXT(1)
}
