package com.calnovo.baseapplication.common.presentation.settings.view

import com.calnovo.baseapplication.common.presentation.common.view.ErrorView

/**
 * The library settings screen: it starts the library sync once the presenter allows it.
 */
interface LibrarySettingsView : ErrorView {

    fun launchSyncService()
}
