package com.calnovo.baseapplication.common.presentation.mylibrary.view.custom

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.audiencemedia.app5860.R

/**
 * Call-to-action button of the purchase and reading screens (buy, subscribe, read). When two of
 * them stand side by side, one is made primary (filled with the accent colour, white text) and the
 * other secondary (white, accent-coloured text).
 */
class CalnovoConversionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    fun setButtonAsPrimary(context: Context) {
        setColors(
            background = ContextCompat.getColor(context, R.color.colorAccent),
            text = ContextCompat.getColor(context, R.color.white)
        )
    }

    fun setButtonAsSecondary(context: Context) {
        setColors(
            background = ContextCompat.getColor(context, R.color.white),
            text = ContextCompat.getColor(context, R.color.colorAccent)
        )
    }

    private fun setColors(background: Int, text: Int) {
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(background))
        setTextColor(text)
    }
}
