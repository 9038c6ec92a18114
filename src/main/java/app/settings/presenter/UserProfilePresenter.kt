/*
 * Presenter for the user profile screen. getUserInformation zips the user record with the
 * social-user flag through PasswordActionZipFunction. That combiner writes into a one-element
 * array, which the subscriber then reads to show or hide the change-password action next to the
 * user's details. Logout shows loading, logs the user out, stops library sync, and then either
 * closes the screen or shows the error. Which profile fields appear depends on the identity
 * providers the repository reports.
 */
package app.settings.presenter

import com.calnovo.baseapplication.common.data.database.model.UserTable
import app.domain.interactor.UserSessionRepository
import app.cydenex.core.validation.ResultSubscriber
import app.navigation.Navigator
import reader.presenter.BasePresenter
import cydenex.view.AccountPresenterContract
import cydenex.view.AccountView
import rx.Observable
import rx.Scheduler

class UserProfilePresenter(
        private val contractView: AccountView,
        private val userProfileInteractor: UserSessionRepository,
        observeOnScheduler: Scheduler,
        subscribeOnScheduler: Scheduler,
        private val navigator: Navigator
) : BasePresenter(observeOnScheduler, subscribeOnScheduler), AccountPresenterContract {

    /**
     * The name needs a non-empty first name and no Gigya; for example, "Ann" and "Lee" show as
     * "Ann Lee". The email needs a non-empty value and neither Auth0 nor Gigya. The id is always
     * shown.
     */
    private fun showUserInformation(user: UserTable) {
        if (user.firstName != null && user.firstName!!.isNotEmpty()) {
            if (!userProfileInteractor.hasGigya()) {
                contractView.showUserName(user.firstName + " " + user.lastName)
            }
        }
        if (user.email != null && user.email!!.isNotEmpty()) {
            if (!userProfileInteractor.hasAuth0() && !userProfileInteractor.hasGigya()) {
                contractView.showEmail(user.email)
            }
        }
        contractView.showUserId(user.id.toString())
    }

    private fun handleChangePasswordActionVisibility(shouldShowChangePasswordAction: Boolean) {
        if (shouldShowChangePasswordAction) {
            contractView.showChangePasswordAction()
        } else {
            contractView.hideChangePasswordAction()
        }
    }

    override fun clickOnLogout() {
        contractView.showLoading()
        // The map swaps the logout result for the value of stopLibrarySync, so sync stops inside
        // the chain, before the hop to the observe scheduler.
        addSubscription(userProfileInteractor.logoutUser()
                .map { contractView.stopLibrarySync() }
                .observeOn(observeOnScheduler)
                .subscribeOn(subscribeOnScheduler)
                .subscribe(object : ResultSubscriber<Boolean>() {
                    // The Gigya logout runs only on completion and before the screen closes.
                    override fun onCompleted() {
                        if (userProfileInteractor.hasGigya()) {
                            contractView.gigyaLogout()
                        }
                        contractView.hideLoading()
                        navigator.closeScreen()
                    }

                    override fun onError(exception: Throwable) {
                        contractView.hideLoading()
                        contractView.showError(exception)
                    }
                }))
    }

    override fun clickOnChangePassword() {
        navigator.navigateToChangePassword()
    }

    override fun getUserInformation() {
        // Starts as true. The zip function overwrites slot 0 before onNext runs, because onNext
        // receives the zip's output.
        val shouldShowChangePasswordAction = booleanArrayOf(true)
        val subscriber = object : ResultSubscriber<UserTable>() {
            override fun onNext(item: UserTable) {
                super.onNext(item)
                showUserInformation(item)
                handleChangePasswordActionVisibility(shouldShowChangePasswordAction[0])
            }
        }
        // isSocialUser() runs right away while the chain is built, because Observable.just takes a
        // value that is already computed.
        addSubscription(Observable.zip(userProfileInteractor.executeGetUserInformation(), Observable.just(userProfileInteractor.isSocialUser()),
                PasswordActionZipFunction(
                        shouldShowChangePasswordAction))
                .observeOn(this.observeOnScheduler)
                .subscribeOn(this.subscribeOnScheduler)
                .subscribe(subscriber))
    }
}
