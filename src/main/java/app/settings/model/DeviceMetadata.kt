package app.settings.model

/**
 * A snapshot of the app, device and user, attached to help and contact requests. Every value is
 * text; userId and email are empty when nobody is signed in. authOptions lists the sign-in
 * options the app is configured with.
 */
data class DeviceMetadata(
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
    val userId: String,
    val email: String,
    val countryCode: String,
    val language: String,
    val publisherId: String,
    val publisherName: String,
    val publicationId: String,
    val authOptions: List<String>
)
