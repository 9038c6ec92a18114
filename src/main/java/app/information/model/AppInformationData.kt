/*
 * Immutable bundle of device and app details, with every value already formatted as a String,
 * including the battery level and storage space figures.
 */
package app.information.model

data class AppInformationData(
    val platform: String,
    val deviceInformation: String,
    val androidVersion: String,
    val deviceModel: String,
    val deviceId: String,
    val appVersion: String,
    val coreVersion: String,
    val batteryLevel: String,
    val totalSpace: String,
    val freeSpace: String,
    val networkType: String,
    val countryCode: String,
    val language: String
)
