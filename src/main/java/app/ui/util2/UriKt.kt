/*
 * Checks a Uri against Uri.EMPTY by equality.
 */
package app.ui.util2

import android.net.Uri

fun Uri.isNotEmpty() = this != Uri.EMPTY
