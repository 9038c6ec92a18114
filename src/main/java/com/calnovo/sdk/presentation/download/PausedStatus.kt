package com.calnovo.sdk.presentation.download

/**
 * Why the downloader paused.
 */
enum class PausedStatus {
    NO_INTERNET_CONNECTION,
    MOBILE_DATA_NOT_ENABLED
}
