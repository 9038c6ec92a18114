package app.ui.util

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt

/**
 * The helpers of UiUtils.kt called the static way, UiUtils.formatPrice(currency, price), as the
 * first commit's Kotlin callers write them. Each one passes its first argument as the receiver of
 * the extension it stands for.
 */
object UiUtils {

    fun closeKeyBoard(context: Context, view: View?) = context.closeKeyBoard(view)

    fun convertFirstUppercase(text: String): String = text.convertFirstUppercase()

    fun formatPrice(currencyCode: String, price: Double): String = currencyCode.formatPrice(price)

    fun getErrorFromResource(context: Context, identifier: String, defaultMessage: String): String =
        context.getErrorFromResource(identifier, defaultMessage)

    fun isVisibleWithWhiteLabel(@ColorInt color: Int): Boolean = app.ui.util.isVisibleWithWhiteLabel(color)

    fun setTextViewWithSubstringBold(textView: TextView, infoText: String) =
        textView.setTextViewWithSubstringBold(infoText)
}
