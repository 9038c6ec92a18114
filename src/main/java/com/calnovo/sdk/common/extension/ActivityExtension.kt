/*
 * Reads and sets screen brightness on the 0..255 scale of the system setting. Reading returns the
 * manual value as is, or maps the adaptive adjustment from -1..1 onto 0..255. Setting changes only
 * this activity's window.
 */
package com.calnovo.sdk.common.extension

import android.app.Activity
import android.provider.Settings
import android.provider.Settings.SettingNotFoundException
import android.provider.Settings.System.SCREEN_BRIGHTNESS
import android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE
import android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL

fun Activity.getScreenBrightness() =
    try {
        // check if auto brightness is active
        if (SCREEN_BRIGHTNESS_MODE_MANUAL == Settings.System.getInt(
                applicationContext.contentResolver,
                SCREEN_BRIGHTNESS_MODE
            )
        ) {
            Settings.System.getInt(applicationContext.contentResolver, SCREEN_BRIGHTNESS)
        } else {
            // Example: an adjustment of 0 gives 0 + 255 * (0 + 1) / 2 = 127.5, which toInt
            // truncates to 127.
            scaleValueInRange(
                MIN_BRIGHTNESS_SCREEN_ADAPTIVE_VALUE,
                MAX_BRIGHTNESS_SCREEN_ADAPTIVE_VALUE,
                MIN_BRIGHTNESS_SCREEN_VALUE,
                MAX_BRIGHTNESS_SCREEN_VALUE,
                Settings.System.getFloat(applicationContext.contentResolver, ADAPTIVE_BRIGHTNESS)
            ).toInt()
        }
    } catch (e: SettingNotFoundException) {
        // Returned when a setting is missing, close to the middle of 0..255.
        125
    }

fun Activity.setScreenBrightness(brightness: Int) {
    window.attributes.apply {
        // Float division gives the window a 0..1 fraction, so 255 becomes 1.0 and 128 becomes
        // about 0.502.
        screenBrightness = brightness / MAX_BRIGHTNESS_SCREEN_VALUE
        // Assigning the attributes back to the window is what applies the change.
        window.attributes = this
    }
}
private fun scaleValueInRange(
    inMin: Float,
    inMax: Float,
    outMin: Float,
    outMax: Float,
    value: Float
): Float {
    // Keeps value's relative position from the input range in the output range, with no clamping,
    // so inputs outside the input range map outside the output range.
    return outMin + (outMax - outMin) * (value - inMin) / (inMax - inMin)
}

const val MIN_BRIGHTNESS_SCREEN_VALUE = 0F
const val MAX_BRIGHTNESS_SCREEN_VALUE = 255F

const val MIN_BRIGHTNESS_SCREEN_ADAPTIVE_VALUE = -1F
const val MAX_BRIGHTNESS_SCREEN_ADAPTIVE_VALUE = 1F

const val ADAPTIVE_BRIGHTNESS =  "screen_auto_brightness_adj"
