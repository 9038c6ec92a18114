/*
 * Holds shared literals for parsing Play period strings, converting micros and formatting purchase
 * dates.
 */
package app.billing.iap

import app.billing.iap.GoogleIapRepository

/**
 * Class for holding GoogleIAP Constants
 */
object IapConstants {
    internal const val FREE_TRIAL_DAY = "D"
    internal const val FREE_TRIAL_WEEK = "W"
    internal const val FREE_TRIAL_MONTH = "M"
    internal const val FREE_TRIAL_YEAR = "Y"
    internal const val FREE_TRIAL_PREFIX = "P"
    /**
     * This zero-width lookbehind splits after each non-digit, so "1W3D" becomes "1W", "3D" and "".
     */
    internal const val FREE_TRIAL_REGEX_SEPARATOR = "(?<=[^0-9])"
    internal const val SPACE = " "
    /**
     * Factor that turns micros into currency units.
     */
    internal const val MICROS = 0.000001
    internal const val SUBSCRIPTION_PERIOD_REGEX_FORMAT = "^P((\\d)*Y)?((\\d)*W)?((\\d)*M)?"
    internal val TAG: String = GoogleIapRepository::class.java.simpleName
    internal const val DATE_FORMAT_RESTORE_PURCHASES = "yyyy-MM-dd HH:mm:ss"
}
