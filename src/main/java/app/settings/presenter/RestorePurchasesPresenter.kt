/*
 * Presenter for restoring purchases. A click asks the view for a Google account, and the chosen
 * email drives a coroutine that resolves a device id, restores purchases for that id, waits, and
 * then merges the guest user's entitlements. Loading is shown before the coroutine starts and is
 * hidden in both the success and the error callbacks.
 */
package app.settings.presenter

import app.domain.interactor.GuestUserEntitlementsMerger
import app.domain.interactor.PurchaseRestorer
import app.domain.interactor.PurchaseRestorer2 as RestorePurchasesInteractor
import com.calnovo.baseapplication.common.presentation.settings.view.RestorePurchasesContract
import app.coroutines.CoroutineDispatchers
import app.coroutines.launch
import kotlinx.coroutines.delay

class RestorePurchasesPresenter(
    private val view: RestorePurchasesContract.View,
    private val restorePurchasesInteractor: RestorePurchasesInteractor,
    private val googleInAppPurchaseInteractor: PurchaseRestorer,
    private val guestUserMigrationInteractor: GuestUserEntitlementsMerger,
    private val coroutineDispatchers: CoroutineDispatchers
) : RestorePurchasesContract.Presenter {

    override fun onRestorePurchasesClick() {
        view.showGoogleAccountsChooser()
    }

    override fun onGoogleAccountToRestoreSelected(email: String) {
        view.showLoading()
        // The steps run one after another, and each uses the same deviceId; if any step throws,
        // the later steps are skipped and onError runs instead.
        launch({
            val deviceId = googleInAppPurchaseInteractor.getDeviceId(email)
            restorePurchasesInteractor.restorePurchases(deviceId)

            // Wait before merging the guest user's entitlements
            delay(PRE_ENTITLEMENTS_RETRIEVAL_TIME_IN_MILLIS)
            guestUserMigrationInteractor.mergeGuestUserEntitlements(view.sourceScreen, deviceId)
        }, onSuccess = {
            view.hideLoading()
            view.onRestorePurchasesCompleted()
        }, onError = {
            view.hideLoading()
            view.onUnexpectedError()
        }, dispatchers = coroutineDispatchers)
    }
}

/**
 * 5000 ms, so each restore spends at least five seconds before the merge starts.
 */
private const val PRE_ENTITLEMENTS_RETRIEVAL_TIME_IN_MILLIS = 5000L
