package app.data.appinfo

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import app.device.DeviceInfo
import com.audiencemedia.app5860.R
import java.text.DecimalFormat
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow

/**
 * App Information Repository
 * Main information related to the Device and the App Installed
 * Example: Device, Free space info, etc.
 *
 * @property context App Context
 */
class AppInformationRepository(private val context: Context): DeviceInfo {

    /**
     * These values are read once, when the object is built, so later locale or configuration
     * changes are not picked up.
     */
    private val platform: String = context.getString(R.string.zendesk_platform)

    private val deviceInformation: String = Build.BRAND + " " + Build.MODEL + " " + Build.DEVICE + "  " + Build.VERSION.RELEASE

    private val androidVersion: String = Build.VERSION.RELEASE

    private val deviceModel: String = Build.MODEL

    private val coreVersion: String = "1.32.1"

    /**
     * This is an empty string when the default locale has no region.
     */
    private val countryCode: String = Locale.getDefault().country

    private val language: String = Locale.getDefault().language

    override fun getPlatform() = platform

    override fun getDeviceInformation() = deviceInformation

    override fun getAndroidVersion() = androidVersion

    override fun getDeviceModel() = deviceModel

    override fun getCoreVersion() = coreVersion

    override fun getCountryCode() = countryCode

    override fun getLanguage() = language

    /**
     * Converts Bytes into Human Readable format
     *
     * @param size Bytes count
     *
     * @return Bytes in Human readable format
     */
    private fun getHumanReadableSize(size: Long): String {
        // Zero or negative sizes give NOT_AVAILABLE.
        if (size > 0) {
            val units = arrayOf("B", "kB", "MB", "GB", "TB")
            // This is the whole number of 1024 steps. For example, 1,536 bytes gives log1024 ≈
            // 1.06, so 1 step, and 1,536 / 1024 = 1.5 is shown as "1.5 kB". The pattern keeps at
            // most one decimal and groups thousands.
            val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
            return DecimalFormat("#,##0.#")
                    .format(size / 1024.0.pow(digitGroups.toDouble())) +
                    " " + units[digitGroups]
        } else {
            return NOT_AVAILABLE
        }
    }

    /**
     * Get App version
     *
     * @return String with the Version
     */
    override fun getAppVersion(): String {
            try {
                return context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (excpetion: PackageManager.NameNotFoundException) {
                return NOT_AVAILABLE
            }
        }


    /**
     * Get battery level
     *
     * @return Battery remaining as String
     */
    override fun getBatteryLevel(): String {
            // A null receiver only returns the last sticky battery broadcast. Nothing stays
            // registered, so there is nothing to unregister.
            val batteryStatus = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            if (batteryStatus != null) {
                val level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                val scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1)

                // The -1 defaults mark missing extras, and scale > 0 avoids dividing by zero. For
                // example, level 45 with scale 50 gives "90%".
                if (scale > 0 && level >= 0) {
                    return Math.round((level / scale.toFloat()) * 100).toString() + "%"
                }
            }
            return NOT_AVAILABLE
        }


    /**
     * Get free space available on the external storage directory
     *
     * @return Free space for the external storage directory
     */
    override fun getFreeSpace(): String {
            val stats: StatFs
            val path = Environment.getExternalStorageDirectory().path
            stats = StatFs(path)
            // Despite the name, this is bytes: available blocks × block size. For example,
            // 1,000,000 × 4096 = 4,096,000,000 bytes, shown as "3.8 GB".
            val availablesBlocks = stats.availableBlocksLong * stats.blockSizeLong
            return getHumanReadableSize(availablesBlocks)
        }


    /**
     * Get total space of the external storage directory
     *
     * @return Total space of the external storage directory
     */
    override fun getTotalSpace(): String {
            val stats: StatFs
            val path = Environment.getExternalStorageDirectory().path
            stats = StatFs(path)
            // This uses the total block count, so it is the whole volume, not the free part.
            val availablesBlocks = stats.blockCountLong * stats.blockSizeLong
            return getHumanReadableSize(availablesBlocks)
        }


    /**
     * Gets Network type for the Device
     *
     * @return Network Type like 'WIFI' or 'MOBILE : LTE'
     */
    override fun getNetworkType(): String {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // This is null when no network is active.
            val activeNetwork = connectivityManager.activeNetworkInfo
            if (activeNetwork != null) {
                var networkType: String? = activeNetwork.typeName // WIFI/Mobile
                val subType = activeNetwork.subtypeName // Network class (UMTS/4G/LTE/3G)
                return if (networkType != null) {
                    // The subtype is appended only when it is non-empty, giving values like
                    // "MOBILE : LTE". Otherwise the plain type name is kept.
                    networkType = if (subType != null && subType.isNotEmpty()) "$networkType : $subType"
                    else networkType
                    networkType
                } else {
                    NOT_AVAILABLE
                }
            } else
                return NOT_AVAILABLE
        }
}
