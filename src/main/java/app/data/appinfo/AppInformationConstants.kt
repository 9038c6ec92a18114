/*
 * Holds a class-name tag and shared fallback text.
 */
package app.data.appinfo

// Constants
internal val TAG: String = AppInformationRepository::class.java.simpleName
/**
 * Returned when version, battery, storage or network values are unavailable.
 */
internal const val NOT_AVAILABLE = "Not available"
