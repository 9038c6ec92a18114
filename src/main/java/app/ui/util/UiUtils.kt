/*
 * Groups Android UI helpers: status bar colouring, keyboard dismissal, currency formatting,
 * name-based lookups of flag drawables and error strings, email masking, bolding a substring, a
 * luminance test and orientation locking. Resource lookups use getIdentifier and fall back when it
 * returns 0. Failures in the currency lookup and in span placement are logged under TAG instead of
 * being thrown.
 */
package app.ui.util

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import app.ui.extensions.isEmptyOrNull
import com.audiencemedia.app5860.R
import java.text.NumberFormat
import java.util.Currency
import app.ui.util.UiUtils as UIUtils

/**
 * Luminance in 0..1 above which a colour counts as too light for white content.
 */
private const val LUMINOSITY_THRESHOLD = 0.6
private val TAG = UIUtils::class.java.simpleName

/**
 * The flag has to be set for statusBarColor to take effect.
 */
fun Activity.changeStatusBarColor(@ColorInt color: Int) {
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = color
}

/**
 * Requires a non-empty string, since substring(0, 1) throws on "". Example: "home" becomes "Home".
 */
fun String.convertFirstUppercase(): String {
    return StringBuilder().append(substring(0, 1)
            .toUpperCase())
            .append(substring(1))
            .toString()
}

/**
 * A null view does nothing.
 */
fun Context.closeKeyBoard(view: View?) {
    if (view != null) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/**
 * The receiver is an ISO 4217 code. An empty or unknown code keeps the locale's default currency,
 * and an unknown code is also logged. Example: "JPY" has 0 default fraction digits, so 1234.5 is
 * printed with no decimals.
 */
fun String.formatPrice(price: Double): String {
    val format = NumberFormat.getCurrencyInstance()

    if (!this.isEmptyOrNull()) {
        try {
            val currencyObject = Currency.getInstance(this)
            if (currencyObject != null) {
                format.currency = currencyObject
                format.maximumFractionDigits = currencyObject.defaultFractionDigits
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error getting the Currency object", e)
        }
    }

    return format.format(price)
}

/**
 * Example: "ES" looks up drawable "es". An empty code, "unknown" or a missing drawable all give 0,
 * which maps to the default flag.
 */
fun Context.getCountryImageResource(countryCode: String): Int {
    val resource = if (isValidCountry(countryCode)) {
        resources.getIdentifier(countryCode.toLowerCase(), "drawable", packageName)
    } else {
        0
    }

    return if (resource == 0) {
        R.drawable.default_country_flag
    } else {
        resource
    }
}

/**
 * Example: identifier "NETWORK" looks up string resource "E_NETWORK".
 */
fun Context.getErrorFromResource(identifier: String, defaultMessage: String): String {
    val resourceIdentifier = "E_$identifier"
    val errorResource = resources.getIdentifier(resourceIdentifier, "string", packageName)
    return getResourceOrDefaultString(this, defaultMessage, errorResource)
}

private fun isValidCountry(country: String): Boolean {
    return !country.isEmptyOrNull() && !country.equals("unknown", ignoreCase = true)
}

/**
 * Returns the string resource when found, otherwise the trimmed default, otherwise "".
 */
private fun getResourceOrDefaultString(context: Context, errorMessage: String, errorResource: Int): String {
    if (errorResource != 0) {
        return context.getString(errorResource)
    } else {
        if (!errorMessage.isEmptyOrNull()) {
            // Strips characters up to and including the space from both ends
            var startPosition = 0
            var endPosition = errorMessage.length - 1
            var start = false
            var end = false

            // The front is scanned first and the back only once a visible character is found.
            // Example: "  Oops\n" keeps indices 2..5, giving "Oops". An all-blank "   " ends with
            // startPosition 3 and endPosition 2, giving "".
            while (startPosition <= endPosition && (!start || !end)) {
                val character = if (!start) {
                    errorMessage[startPosition]
                } else {
                    errorMessage[endPosition]
                }

                if (!start) {
                    if (character.toInt() <= ' '.toInt()) {
                        startPosition++
                    } else {
                        start = true
                    }
                } else if (!end) {
                    if (character.toInt() <= ' '.toInt()) {
                        endPosition--
                    } else {
                        end = true
                    }
                }
            }

            return errorMessage.subSequence(startPosition, endPosition + 1).toString()
        } else {
            return ""
        }
    }
}

/**
 * Function to know if a black, white or other containing contrast item is visible or not, based on a color
 */
fun isVisibleWithWhiteLabel(@ColorInt color: Int): Boolean {
    // Example: black (luminance 0) gives true and white (1.0) gives false.
    return !(ColorUtils.calculateLuminance(color) > LUMINOSITY_THRESHOLD)
}

fun String.maskEmail(): String {
    if (!this.isEmptyOrNull()) {
        val emailRegex = Regex("(?<=.{2}).(?=.*.@)")

        return emailRegex.replace(this, "*")
    } else {
        return this
    }
}

/**
 * Function to bold a string in a TextView
 */
fun TextView.setTextViewWithSubstringBold(infoText: String) {
    try {
        // Only the first occurrence is bolded. If infoText is absent, indexOf returns -1 and
        // setSpan throws, which is caught below and leaves the text unchanged.
        val spannableString = SpannableString(text)
        val startOffset = text.indexOf(infoText)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), startOffset, startOffset + infoText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text = spannableString
    } catch (badPositionException: Exception) {
        Log.e(TAG, "Exception in setTextViewWithSubstringBold: $badPositionException")
    }
}

/**
 * Locks the activity to its current orientation, still following the sensor within it
 */
fun Activity.blockRotation() {
    // The sensor variants still allow both directions within the current orientation.
    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    } else {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }
}

/**
 * Sets the activity orientation to follow the sensor, fully releasing it
 */
fun Activity.restoreRotation() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
}
