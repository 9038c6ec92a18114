package com.calnovo.sdk.presentation.reader.view.custom

/**
 * Maps a stored read-mode value to its ReadMode; an unknown value gives PDF.
 */
fun getReadMode(value: Int): ReadMode =
    ReadMode.values().firstOrNull { it.value == value } ?: ReadMode.PDF

/**
 * Same mapping, called on the stored value itself.
 */
@JvmName("toReadMode")
fun Int.getReadMode(): ReadMode = getReadMode(this)
