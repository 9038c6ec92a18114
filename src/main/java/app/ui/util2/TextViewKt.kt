/*
 * Makes the first occurrence of a substring in a TextView's text clickable, drawn in the accent
 * color without underline. It also sets link movement so taps reach the span.
 */
package app.ui.util2

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ColorIds

fun TextView.addClickableSpan(link: String, onClickListener: () -> Unit) {
    val spannable = SpannableString(text)

    val clickableSpan = object : ClickableSpan() {
        override fun updateDrawState(textPaint: TextPaint) {
            context?.let {
                textPaint.isUnderlineText = false
                textPaint.color = ContextCompat.getColor(it, ColorIds.common_colorAccentNeutral)
            }
        }

        override fun onClick(view: View) {
            onClickListener()
        }
    }

    // If link is not found, no span is added, but the text is still replaced with a spannable
    // copy.
    val startIndex = text.toString().indexOf(link)
    if (startIndex >= 0) {
        spannable.setSpan(
            clickableSpan,
            startIndex,
            startIndex + link.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    // Without LinkMovementMethod, taps would not trigger the ClickableSpan's onClick.
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannable, TextView.BufferType.SPANNABLE)
}
