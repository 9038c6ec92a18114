/*
 * Device class values, stored as the DeviceType param text.
 */
package app.analytics.core

sealed class DeviceType(val value: String) {
    object Tablet : DeviceType("Tablet")
    object Mobile : DeviceType("Mobile")
}
