package app.ui.util

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt

/**
 * The helpers of UiUtils.kt called the static way, UiUtils.formatPrice(currency, price), from Kotlin
 * and Java. Each one passes its first argument as the receiver of the extension it stands for.
 */
object UiUtils {

    @JvmStatic
    fun closeKeyBoard(context: Context, view: View?) = context.closeKeyBoard(view)

    @JvmStatic
    fun convertFirstUppercase(text: String): String = text.convertFirstUppercase()

    @JvmStatic
    fun formatPrice(currencyCode: String, price: Double): String = currencyCode.formatPrice(price)

    @JvmStatic
    fun getCountryImageResource(context: Context, countryCode: String): Int =
        context.getCountryImageResource(countryCode)

    @JvmStatic
    fun getErrorFromResource(context: Context, identifier: String, defaultMessage: String): String =
        context.getErrorFromResource(identifier, defaultMessage)

    @JvmStatic
    fun isVisibleWithWhiteLabel(@ColorInt color: Int): Boolean = app.ui.util.isVisibleWithWhiteLabel(color)

    @JvmStatic
    fun setTextViewWithSubstringBold(textView: TextView, infoText: String) =
        textView.setTextViewWithSubstringBold(infoText)
}
