package cydenex.view

import android.util.SparseArray
import app.settings.SettingItem
import reader.presenter.Presenter

/**
 * What the settings screen asks of its presenter: the menu and what each entry does.
 */
interface SettingsPresenterContract : Presenter {

    val settingItems: List<SettingItem>?

    fun initData()

    fun trackAnalyticsClick(eventId: Int, params: SparseArray<String>)

    fun clickOnHowToNavigate()

    fun clickOnInternationalStores()

    fun clickOnPaymentInformation()

    fun clickOnUserProfile()

    fun clickOnRestorePurchases()

    fun clickOnPreferences()

    fun clickOnContactUs()

    fun clickOnFaqs()

    fun clickOnLegalInformation()

    fun clickOnSignIn()

    fun clickOnVersionTrigger()
}
