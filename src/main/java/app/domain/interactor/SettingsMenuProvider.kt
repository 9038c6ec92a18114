/*
 * Declares the settings item list and the Google-only payment check.
 */
package app.domain.interactor

import app.settings.SettingItem

interface SettingsMenuProvider {
    fun getSettingItems(): List<SettingItem>
    fun isOnlyGoogleIapSupported(): Boolean
}
