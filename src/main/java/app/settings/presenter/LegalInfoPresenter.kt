/*
 * Builds the ordered list of legal entries for the settings screen and turns each entry choice
 * into a navigator call. The list is built from configuration URLs and titles, plus resource
 * strings. The terms and privacy choices also send a click event to the tracker. That event
 * carries the source screen in a SparseArray keyed by a string resource id. The third-party
 * libraries choice sends a click with no parameters, and the CCPA and do-not-sell choices send no
 * event.
 */
package app.settings.presenter

import android.util.SparseArray

import app.tracking.api.Tracker
import app.config2.AppConfig
import app.resources.ResourceProvider
import app.navigation.Navigator
import reader.presenter.BasePresenter
import app.core.newsstand.common.presentation.settings.model.LegalItem
import cydenex.view.LegalInfoContract

import com.audiencemedia.app5860.R

import rx.Scheduler

class LegalInfoPresenter(
    private val navigator: Navigator,
    private val configurationRepository: AppConfig,
    private val calnovoAnalyticsRepository: Tracker,
    private val resourcesRepository: ResourceProvider,
    observeScheduler: Scheduler,
    subscribeScheduler: Scheduler
) : BasePresenter(observeScheduler, subscribeScheduler), LegalInfoContract {

    override fun goToTermsOfService(sourceScreen: String) {
        // Navigation runs before tracking, so a null terms URL throws here and no click event is
        // sent.
        navigator.navigateToTermsOfService(configurationRepository.termsAndConditionsUrl!!)
        trackOpenTermsOfServiceEvent(sourceScreen)
    }

    private fun trackOpenTermsOfServiceEvent(sourceScreen: String) {
        val data = SparseArray<String>()
        // The key is the resource id of the parameter name and the value is the caller's source
        // screen; the event itself is also named by a resource id.
        data.put(R.string.an_param_source_screen, sourceScreen)
        calnovoAnalyticsRepository.trackClick(R.string.an_click_terms_and_conditions, data)
    }

    override fun goToPrivacyPolicy(sourceScreen: String) {
        navigator.navigateToPrivacyPolicy(configurationRepository.privacyPolicyUrl!!)
        trackOpenPrivacyPolicyEvent(sourceScreen)
    }

    override fun goToThirdPartyLibraries() {
        navigator.navigateToThirdPartyLibraries()
        trackOpenThirdPartiesLibrariesEvent()
    }

    override fun goToCCPA() {
        navigator.navigateToCCPA()
    }

    override fun goToDoNotSellMyData() {
        navigator.navigateToDoNotSellMyData()
    }

    private fun trackOpenThirdPartiesLibrariesEvent() {
        calnovoAnalyticsRepository.trackClick(R.string.an_click_third_parties_licenses)
    }

    private fun trackOpenPrivacyPolicyEvent(sourceScreen: String) {
        val data = SparseArray<String>()
        data.put(R.string.an_param_source_screen, sourceScreen)
        calnovoAnalyticsRepository.trackClick(R.string.an_click_privacy_policy, data)
    }

    // Item ids: 0 terms, 1 privacy policy, 2 third-party libraries, 3 CCPA, 4 do not sell my data
    override fun getLegalItems(): List<LegalItem> {
        val list = ArrayList<LegalItem>()
        // Both entries are added unless exactly one custom URL is set. With only a custom terms
        // URL the list starts with terms alone; with only a custom privacy URL it starts with
        // privacy alone.
        when {
            hasCustomTermsOfServiceUrl() && hasCustomPrivacyPolicyUrl() -> {
                list.add(LegalItem(resourcesRepository.getString(R.string.terms_and_conditions_item), 0))
                list.add(LegalItem(resourcesRepository.getString(R.string.privacy_policy_item), 1))
            }
            hasCustomTermsOfServiceUrl() -> list.add(LegalItem(resourcesRepository.getString(R.string.terms_and_conditions_item), 0))
            hasCustomPrivacyPolicyUrl() -> list.add(LegalItem(resourcesRepository.getString(R.string.privacy_policy_item), 1))
            else -> {
                list.add(LegalItem(resourcesRepository.getString(R.string.terms_and_conditions_item), 0))
                list.add(LegalItem(resourcesRepository.getString(R.string.privacy_policy_item), 1))
            }
        }
        // This entry is always added, so the list never has fewer than two entries. For example,
        // with only a custom privacy URL and both CCPA and do-not-sell URLs set, the ids are 1, 2,
        // 3, 4.
        list.add(LegalItem(resourcesRepository.getString(R.string.title_activity_third_party_libraries), 2))
        if (hasCCPA()) {
            // The title comes straight from configuration, not from string resources like the
            // entries above.
            list.add(LegalItem(configurationRepository.CCPATitle, 3))
        }

        if (hasDoNotSellMyData()) {
            list.add(LegalItem(configurationRepository.doNotSellMyDataTitle, 4))
        }

        return list
    }

    private fun hasCustomTermsOfServiceUrl(): Boolean {
        // The !! throws on a null custom URL; an empty string counts as not customized.
        return configurationRepository.customTermsAndConditionsUrl!!.isNotEmpty()
    }

    private fun hasCustomPrivacyPolicyUrl(): Boolean {
        return configurationRepository.customPrivacyPolicyUrl!!.isNotEmpty()
    }

    private fun hasCCPA(): Boolean {
        // An empty CCPA URL hides the CCPA entry, whatever its configured title.
        return configurationRepository.CCPAUrl.isNotEmpty()
    }

    private fun hasDoNotSellMyData(): Boolean {
        return configurationRepository.doNotSellMyDataUrl.isNotEmpty()
    }
}
