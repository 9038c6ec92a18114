package com.calnovo.sdk.presentation.reader.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * One image of a story gallery: its name, its remote url and the local files for each
 * orientation (empty when that orientation was not downloaded).
 */
@Parcelize
data class GalleryImage(
    val name: String,
    val url: String,
    val portraitPath: String,
    val landscapePath: String
) : Parcelable
