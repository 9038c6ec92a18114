package app.settings.model

/**
 * The navigator and the settings screen name the device snapshot sent with help requests
 * "DeviceMetadataView"; it is the same model as [DeviceMetadata].
 */
typealias DeviceMetadataView = DeviceMetadata
