package com.calnovo.sdk.presentation.reader.view.custom

/**
 * How long downloaded issues are kept before the reader deletes them. Stored by [name].
 */
enum class AutoDeleteMode {
    NEVER,
    WEEK,
    MONTH
}
