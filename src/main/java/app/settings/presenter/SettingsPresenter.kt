/*
 * Presenter for the main settings screen. It builds the settings list from the logged-in user's
 * email and routes each item click to a navigator destination. Account items (payment information,
 * user profile, restore purchases) send logged-out users to sign-in for result instead. Lookups of
 * user information and device metadata run on the subscribe scheduler, deliver on the observe
 * scheduler and are registered via addSubscription. The version item toggles test mode in the
 * repository and tells the view the new state.
 */
package app.settings.presenter

import android.util.Log
import android.util.SparseArray
import com.audiencemedia.app5860.R
import app.tracking.api.Tracker
import app.domain.interactor.AppStateRepository
import app.config2.AppConfig
import app.navigation.Navigator
import reader.presenter.BasePresenter
import cydenex.view.SettingsPresenterContract
import cydenex.view.SettingsView
import rx.Scheduler
import rx.lang.kotlin.subscribeBy

class SettingsPresenter(
    private val view: SettingsView,
    private val interactor: AppStateRepository,
    private val navigator: Navigator,
    private val configurationRepository: AppConfig,
    private val calnovoAnalyticsRepository: Tracker,
    observeScheduler: Scheduler,
    subscribeScheduler: Scheduler
) : BasePresenter(observeScheduler, subscribeScheduler), SettingsPresenterContract {

    /**
     * Falls back to an empty email when no user is logged in, when the emitted user or its email
     * is null, or when the lookup fails, so the list is still built in those cases.
     */
    override fun initData() {
        if (interactor.isUserLogged()) {

            val observable = interactor
                    .getUserInformation()
                    .observeOn(this.observeOnScheduler)
                    .subscribeOn(this.subscribeOnScheduler)

            addSubscription(observable.subscribeBy(
                    onNext = {
                        view.initializeSettingsList(it?.email ?: "")
                    },
                    onError = {
                        Log.e(TAG, "Error while getting user information ")
                        view.initializeSettingsList("")
                    }
            ))

        } else {
            view.initializeSettingsList("")
        }
    }

    override fun trackAnalyticsClick(eventId: Int, params: SparseArray<String>) = interactor.trackAnalyticsClick(eventId, params)

    /**
     * Custom getter with no backing field, so each read asks the repository again rather than
     * returning a cached list.
     */
    override val settingItems get() = interactor.getSettingsItem()

    override fun clickOnHowToNavigate() {
        navigator.navigateToHowTo()
    }

    override fun clickOnInternationalStores() {
        navigator.navigateToInternationalStore()
    }

    /**
     * A logged-out user goes to sign-in for result with the view's title and source screen;
     * clickOnUserProfile and clickOnRestorePurchases follow the same split.
     */
    override fun clickOnPaymentInformation() {
        if (interactor.isUserLogged()) {
            navigator.navigateToPaymentSummary(view.getSourceScreen())
        } else {
            navigator.navigateToSignInForResult(view.getSignInTitle(), view.getSourceScreen())
        }
    }

    override fun clickOnUserProfile() {
        if (interactor.isUserLogged()) {
            navigator.navigateToUserProfile()
        } else {
            navigator.navigateToSignInForResult(view.getSignInTitle(), view.getSourceScreen())
        }
    }

    override fun clickOnRestorePurchases() {
        if (interactor.isUserLogged()) {
            navigator.navigateToRestorePurchases()
        } else {
            navigator.navigateToSignInForResult(view.getSignInTitle(), view.getSourceScreen())
        }
    }

    override fun clickOnPreferences() {
        navigator.navigateToPreferences()
    }

    /**
     * With a contact URL configured, the click is tracked and the URL opened; otherwise device
     * metadata is fetched and handed to the email flow. A failed fetch is only logged, and the
     * view is not told.
     */
    override fun clickOnContactUs() {
        if (interactor.hasContactUsUrl()) {
            calnovoAnalyticsRepository.trackClick(R.string.an_click_contact_us)
            navigator.navigateToContactUsUrl()
        } else {

            val observable = interactor
                    .getDeviceMetadata()
                    .observeOn(this.observeOnScheduler)
                    .subscribeOn(this.subscribeOnScheduler)

            addSubscription(observable.subscribeBy(
                    onNext = {
                        navigator.navigateToContactUsEmail(it)
                    },
                    onError = {
                        Log.e(TAG, "Error while getting device metadata ")
                    }
            ))
        }
    }

    /**
     * Unlike clickOnContactUs, a failed metadata fetch here is reported to the view as a network
     * error; connectivity is checked only after the metadata arrives.
     */
    override fun clickOnFaqs() {
        val observable = interactor
                .getDeviceMetadata()
                .observeOn(this.observeOnScheduler)
                .subscribeOn(this.subscribeOnScheduler)

        addSubscription(observable.subscribeBy(
                onNext = {
                    if (interactor.isConnectedToInternet()) {
                        navigator.navigateToHelp(it)
                    } else {
                        view.onNetworkError()
                    }
                },
                onError = {
                    Log.e(TAG, "Error while getting device metadata ")
                    view.onNetworkError()
                }
        ))
    }

    override fun clickOnLegalInformation() {
        navigator.navigateToLegalInformation()
    }

    override fun clickOnSignIn() {
        navigator.navigateToSignInForResult(view.getSignInTitle(), view.getSourceScreen())
    }

    /**
     * Each tap flips the current state, so an enabled test mode is disabled and the reverse, and
     * the view is shown the resulting state.
     */
    override fun clickOnVersionTrigger() {
        if (!interactor.isTestModeEnabled()) {
            interactor.enableTestMode()
            view.showTestModeEnabled()
        } else {
            interactor.disableTestMode()
            view.showTestModeDisabled()
        }
    }
}
