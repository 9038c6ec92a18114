package app.settings

import com.audiencemedia.app5860.R

/**
 * Builds the settings menu entries by id. The ids are those DefaultSettingsMenuProvider picks:
 * 1 reading preferences, 2 FAQs, 3 how to read, 4 legal information, 5 sign in, 6 restore
 * purchases, 7 payment information, 8 library sync, 9 international stores, 10 version,
 * 11 my account, 12 profile, 13 contact us, 14 subscriptions.
 */
class SettingItemFactory {

    /**
     * @throws IllegalArgumentException for an id outside 1 to 14
     */
    fun getSettingsItem(id: Int): SettingItem = SettingItem(id, titleOf(id))

    private fun titleOf(id: Int): Int = when (id) {
        PREFERENCES -> R.string.settings_item_preferences
        FAQS -> R.string.settings_item_faqs
        HOW_TO -> R.string.settings_item_how_to
        LEGAL_INFORMATION -> R.string.settings_item_legal_information
        SIGN_IN -> R.string.settings_item_sign_in
        RESTORE_PURCHASES -> R.string.settings_item_restore_purchases
        PAYMENT_INFORMATION -> R.string.settings_item_payment_information
        LIBRARY_SYNC -> R.string.settings_item_library_sync
        INTERNATIONAL_STORES -> R.string.settings_item_international_stores
        VERSION -> R.string.settings_item_version
        MY_ACCOUNT -> R.string.settings_item_my_account
        PROFILE -> R.string.settings_item_profile
        CONTACT_US -> R.string.settings_item_contact_us
        SUBSCRIPTIONS -> R.string.settings_item_subscriptions
        else -> throw IllegalArgumentException("No setting item with id $id")
    }

    companion object {
        const val PREFERENCES = 1
        const val FAQS = 2
        const val HOW_TO = 3
        const val LEGAL_INFORMATION = 4
        const val SIGN_IN = 5
        const val RESTORE_PURCHASES = 6
        const val PAYMENT_INFORMATION = 7
        const val LIBRARY_SYNC = 8
        const val INTERNATIONAL_STORES = 9
        const val VERSION = 10
        const val MY_ACCOUNT = 11
        const val PROFILE = 12
        const val CONTACT_US = 13
        const val SUBSCRIPTIONS = 14
    }
}
