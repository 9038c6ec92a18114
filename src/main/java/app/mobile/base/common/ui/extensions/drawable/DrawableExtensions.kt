package app.mobile.base.common.ui.extensions.drawable

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * The drawable tinted with the colour; a copy, so other users of the same resource keep their
 * look. Null when the drawable does not exist.
 */
fun Context.tintIcon(@DrawableRes drawableRes: Int, @ColorRes colorRes: Int): Drawable? {
    val drawable = ContextCompat.getDrawable(this, drawableRes) ?: return null
    val wrapped = DrawableCompat.wrap(drawable.mutate())
    DrawableCompat.setTint(wrapped, ContextCompat.getColor(this, colorRes))
    return wrapped
}
