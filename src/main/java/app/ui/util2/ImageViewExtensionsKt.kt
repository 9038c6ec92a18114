/*
 * Loads a Uri into an ImageView through Glide with one drawable as both placeholder and error
 * image plus any given transformations, and renders a view into a bitmap. Both loaders build the
 * same request twice, the second as its thumbnail, and log a warning instead of loading when the
 * uri is empty. The memory-safe variant also caps the decoded size by a dimension resource,
 * further limited by heap size.
 */
@file:JvmName("ImageViewExtensionsKt")

package app.ui.util2

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.audiencemedia.app5860.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt

private val logTag: String = ImageView::class.java.simpleName

@SuppressLint("CheckResult")
fun ImageView.loadSource(uri: Uri, vararg transformations: BitmapTransformation) {
    if (uri.isNotEmpty()) {
        Glide.with(context)
            .load(uri)
            .apply(createRequestOptions(transformations))
            .transition(DrawableTransitionOptions())
            .thumbnail(
                Glide.with(context)
                    .load(uri)
                    .apply(createRequestOptions(transformations))
                    .transition(DrawableTransitionOptions())
            ).into(this)
    } else {
        Log.w(logTag, "Unable to load Remote resource (URL is EMPTY)")
    }
}

@SuppressLint("CheckResult")
fun ImageView.loadMemorySafeSource(uri: Uri, vararg transformations: BitmapTransformation) {
    if (uri.isNotEmpty()) {
        // The dimension comes back in pixels as a float, and toInt drops any fraction.
        val size = context.resources.getDimension(R.dimen.zsdk_scaled_down_image_max_size).toInt()
        val maxSize = limitToMemory(size)

        Glide.with(context)
            .load(uri)
            .apply(createRequestOptions(transformations))
            .override(maxSize, maxSize)
            .transition(DrawableTransitionOptions())
            .thumbnail(
                Glide.with(context)
                    .load(uri)
                    .apply(createRequestOptions(transformations))
                    .transition(DrawableTransitionOptions())
            ).into(this)
    } else {
        Log.w(logTag, "Unable to load Remote resource (URL is EMPTY)")
    }
}

/**
 * Caps size at the square root of a sixteenth of the current JVM heap in bytes; e.g. 268,435,456
 * bytes gives the square root of 16,777,216, which is 4096, so a 5000 px resource is cut to 4096
 * on each side.
 */
private fun limitToMemory(size: Int): Int =
    min(size, sqrt(Runtime.getRuntime().totalMemory().toDouble() / 16).roundToInt())

private fun createRequestOptions(transformations: Array<out BitmapTransformation>): RequestOptions =
    RequestOptions()
        .error(R.drawable.placeholder)
        .placeholder(R.drawable.placeholder)
        .transform(*transformations)

fun View.takeScreenshotOfView(): Bitmap {
    // The bitmap matches the view's current size, so createBitmap throws IllegalArgumentException
    // if width or height is still zero, as before layout.
    val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bmp)
    draw(canvas)
    return bmp
}
