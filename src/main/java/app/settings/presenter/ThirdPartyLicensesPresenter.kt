/*
 * Presenter that loads third-party license data from the provider and passes each emitted value to
 * the view for display. The fetch runs on the subscribe scheduler, results arrive on the observe
 * scheduler, and the subscription is registered with the base presenter.
 */
package app.settings.presenter

import app.domain.interactor.ThirdPartyLicencesProvider as ThirdPartyLicensesProvider
import reader.presenter.BasePresenter
import com.calnovo.baseapplication.common.presentation.settings.view.ThirdPartyLicensesPresenterContract
import com.calnovo.baseapplication.common.presentation.settings.view.ThirdPartyLicensesView
import rx.Scheduler
import rx.lang.kotlin.subscribeBy

class ThirdPartyLicensesPresenter(
        private val view: ThirdPartyLicensesView,
        observeOnScheduler: Scheduler,
        subscribeOnScheduler: Scheduler,
        private val thirdPartyLicenseInteractor: ThirdPartyLicensesProvider
) : BasePresenter(observeOnScheduler, subscribeOnScheduler), ThirdPartyLicensesPresenterContract {

    override fun getThirdPartyLibrariesLicense() {

        val observable = thirdPartyLicenseInteractor
                .getThirdPartyLicences()
                .observeOn(this.observeOnScheduler)
                .subscribeOn(this.subscribeOnScheduler)

        // Each emission goes to the view unchanged; the presenter does not transform the license
        // data.
        addSubscription(observable.subscribeBy(
                onNext ={
                    view.showThirdPartyLicense(it)
                }))
    }
}
