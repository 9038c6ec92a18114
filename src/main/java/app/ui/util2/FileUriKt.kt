/*
 * Converts a File to an Android Uri by way of its java.net.URI string, which gives a file-scheme
 * Uri.
 */
package app.ui.util2

import android.net.Uri
import java.io.File

fun File.toUri(): Uri = toURI().toString().toUri()
