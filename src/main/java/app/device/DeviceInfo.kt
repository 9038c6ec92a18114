/*
 * Declares queries for device and app details such as language, model, versions, country, battery,
 * storage and network. Each returns a String, so numeric values like battery level or free space
 * arrive as text.
 */
package app.device

/**
 * App device interface to get device information.
 */
interface DeviceInfo {
    fun getDeviceInformation(): String

    fun getLanguage(): String

    fun getDeviceModel(): String

    fun getPlatform(): String

    fun getAppVersion(): String

    fun getAndroidVersion(): String

    fun getCountryCode(): String

    fun getBatteryLevel(): String

    fun getFreeSpace(): String

    fun getTotalSpace(): String

    fun getNetworkType(): String

    fun getCoreVersion(): String
}
