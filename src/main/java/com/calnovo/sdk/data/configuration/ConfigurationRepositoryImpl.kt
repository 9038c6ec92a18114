package com.calnovo.sdk.data.configuration

import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.domain.repository.ConfigurationRepository

/**
 * Reads the reading modes and the mobile-data rule from the SDK preferences at each call, so changes
 * made by the app apply at once.
 */
class ConfigurationRepositoryImpl : ConfigurationRepository {

    override val isPdfReadingModeEnable: Boolean
        get() = CalnovoPro.sdk().preferences.isPdfModeEnabled

    override val isTextReadingModeEnable: Boolean
        get() = CalnovoPro.sdk().preferences.isTextModeEnabled

    override fun isDownloadAllowed(): Boolean = CalnovoPro.sdk().preferences.downloadUsingMobileData
}
