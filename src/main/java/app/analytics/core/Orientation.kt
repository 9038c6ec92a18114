/*
 * Orientation values, stored as the DeviceOrientation param text.
 */
package app.analytics.core

sealed class Orientation(val value: String) {
    object Portrait : Orientation("Portrait")
    object Landscape : Orientation("Landscape")
}
