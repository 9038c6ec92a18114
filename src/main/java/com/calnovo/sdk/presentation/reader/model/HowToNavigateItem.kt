package com.calnovo.sdk.presentation.reader.model

import android.graphics.drawable.Drawable

/**
 * One entry of the how-to guide: an icon, a title and what it explains.
 */
data class HowToNavigateItem(
    val icon: Drawable,
    val title: String,
    val description: String
)
