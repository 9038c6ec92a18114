package com.calnovo.sdk.presentation.reader.view.custom

/**
 * Text sizes of the HTML reader, smallest first. value is the em multiplier applied to the article
 * body and the number stored in the user preferences; S6 is the normal size.
 */
enum class ReaderFontSize(val value: Float) {
    S1(0.5f),
    S2(0.6f),
    S3(0.7f),
    S4(0.8f),
    S5(0.9f),
    S6(1.0f),
    S7(1.2f),
    S8(1.4f),
    S9(1.6f),
    S10(1.8f)
}

/**
 * Maps a stored value back to its size; an unknown value gives S6.
 */
fun getReaderFontSize(value: Float): ReaderFontSize =
    ReaderFontSize.values().firstOrNull { it.value == value } ?: ReaderFontSize.S6
