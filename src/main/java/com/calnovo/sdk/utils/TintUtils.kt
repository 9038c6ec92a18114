package com.calnovo.sdk.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Tints icons with a colour resource.
 */
class TintUtils {

    /**
     * A tinted copy of the drawable, so other users of the same drawable keep their colour.
     */
    fun tintIcon(context: Context, @DrawableRes drawableResourceId: Int, @ColorRes colorResourceId: Int): Drawable {
        val drawable = ContextCompat.getDrawable(context, drawableResourceId)
            ?: throw IllegalArgumentException("No drawable $drawableResourceId")
        val tinted = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTint(tinted, ContextCompat.getColor(context, colorResourceId))
        return tinted
    }
}
