/*
 * Presenter for the library settings screen that turns view actions into navigation or a sync
 * start, and gates the network-dependent actions on the repository's connectivity check. The help
 * flow first fetches device metadata on the subscribe scheduler and receives it on the observe
 * scheduler. Only then does it check connectivity before navigating. Its subscription is
 * registered with the base presenter through addSubscription.
 */
package app.settings.presenter

import app.domain.interactor.AppStateRepository
import app.navigation.Navigator
import reader.presenter.BasePresenter
import com.calnovo.baseapplication.common.presentation.settings.view.LibrarySettingsPresenterContract
import com.calnovo.baseapplication.common.presentation.settings.view.LibrarySettingsView
import rx.Scheduler
import rx.lang.kotlin.subscribeBy

class LibrarySettingsPresenter(
    private val view: LibrarySettingsView,
    private val settingsInteractor: AppStateRepository,
    private val navigator: Navigator,
    observeOnScheduler: Scheduler,
    subscribeOnScheduler: Scheduler
) : BasePresenter(observeOnScheduler, subscribeOnScheduler), LibrarySettingsPresenterContract {

    override fun goToLibrary() {
        navigator.navigateToHomeAndSelectLibraryTab()
    }

    /**
     * Connectivity is checked before the view launches the service, so a tap while offline reports
     * a network error instead of starting a sync.
     */
    override fun startLibrarySync() {
        if (settingsInteractor.isConnectedToInternet()) {
            view.launchSyncService()
        } else {
            view.onNetworkError()
        }
    }

    override fun goToFaqsAndHelp() {

        val observable = settingsInteractor
                .getDeviceMetadata()
                .observeOn(this.observeOnScheduler)
                .subscribeOn(this.subscribeOnScheduler)

        // Connectivity is checked when the metadata arrives, not before the fetch starts, and a
        // failed metadata fetch is reported as the same network error.
        addSubscription(observable.subscribeBy(
                onNext = {
                    if (settingsInteractor.isConnectedToInternet()) {
                        navigator.navigateToHelp(it)
                    } else {
                        view.onNetworkError()
                    }
                },
                onError = {
                    view.onNetworkError()
                }
        )
        )
    }
}
