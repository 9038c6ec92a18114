package com.calnovo.sdk.domain.repository

/**
 * Reading modes and download rules configured for the SDK.
 */
interface ConfigurationRepository {

    val isPdfReadingModeEnable: Boolean

    val isTextReadingModeEnable: Boolean

    /**
     * Whether issues may be downloaded over mobile data.
     */
    fun isDownloadAllowed(): Boolean
}
