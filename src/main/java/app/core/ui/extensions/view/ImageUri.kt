package app.core.ui.extensions.view

import android.net.Uri

/**
 * The image at [url] as a Uri, unscaled; a null url gives an empty Uri.
 */
fun getImageUri(url: String?): Uri = Uri.parse(url ?: "")
