/*
 * Builds the settings menu as an ordered list of factory-made items picked by numeric id. Some
 * entries are chosen or left out according to AppConfig flags, and the Google-only payment check
 * is shared with the menu build.
 */
package app.domain.interactor

import app.config2.AppConfig
import app.settings.SettingItem
import app.settings.SettingItemFactory

class DefaultSettingsMenuProvider(private val factory: SettingItemFactory,
                                  private val configurationRepository: AppConfig)
    : SettingsMenuProvider {

    // the numbers are the factory's setting item ids
    override fun getSettingItems(): List<SettingItem> {
        // Items are appended in menu order, so moving an add call moves that entry on screen.
        val settings = mutableListOf<SettingItem>()
        // Any of Auth0, a Google-only payment setup or Gigya picks item 12 instead of 11. For
        // example, Google IAP on with Braintree and PayPal off gives 12.
        if (configurationRepository.hasAuth0() || isOnlyGoogleIapSupported()
                || configurationRepository.hasGigya()) {
            settings.add(factory.getSettingsItem(12))
        } else {
            settings.add(factory.getSettingsItem(11))
        }
        settings.add(factory.getSettingsItem(1))
        if (configurationRepository.hasFaqs()) {
            settings.add(factory.getSettingsItem(2))
        }
        if (configurationRepository.hasContactUsUrl()
                || configurationRepository.hasContactUsEmail()) {
            settings.add(factory.getSettingsItem(13))
        }
        settings.add(factory.getSettingsItem(3))
        settings.add(factory.getSettingsItem(4))
        settings.add(factory.getSettingsItem(5))
        settings.add(factory.getSettingsItem(6))
        // Under the same Google-only condition, item 14 takes the place of item 7.
        if (isOnlyGoogleIapSupported()) {
            settings.add(factory.getSettingsItem(14))
        } else {
            settings.add(factory.getSettingsItem(7))
        }
        if (configurationRepository.hasMultiCydenex()) {
            settings.add(factory.getSettingsItem(9))
        }
        settings.add(factory.getSettingsItem(10))
        return settings
    }

    /**
     * True only when Google IAP is on and both Braintree and PayPal are off. Enabling either of
     * those other providers makes it false.
     */
    override fun isOnlyGoogleIapSupported() =
            configurationRepository.isGoogleIapSupported
                    && !configurationRepository.isBraintreeSupported
                    && !configurationRepository.isPaypalSupported
}
