/*
 * Screen-side contract for showing magazine subscription offers and failures. Offers come in
 * plain, discounted, voucher, multi-subscription, mini and single-purchase forms, and several of
 * them have VAT variants. There are separate errors for an item already owned, an item
 * unavailable, billing unavailable and in-app failures.
 */
package app.issue.detail.view

import app.domain.interactor.SubscriptionState
import app.issue.detail.IssueDetailView
import com.calnovo.baseapplication.common.presentation.common.view.ErrorView

interface MagazineSubscriptionView : ErrorView {
    fun showItemAlreadyOwnedError()

    fun showItemUnavailableError()

    fun showMagazineSubscriptionError()

    /**
     * The duration is passed as a plain Int, and its unit is decided by the implementing screen.
     */
    fun showMagazineSubscriptionInfo(
        magazineSubscriptionTitle: String,
        magazineSubscriptionDuration: Int
    )

    fun hideMagazineSubscriptionOptions()

    fun showPromoBox(promoText: String)

    fun showSubscriptionInfoWithDiscount(
        magazineSubscriptionTitle: String,
        magazineSubscriptionIntroPrice: String,
        magazineSubscriptionDuration: Int
    )

    fun showMagazineSubscriptionInfoVat()

    fun showMagazineSubscriptionInfoWithDiscountVat()

    fun showMiniSubscriptionInfo(miniSubscriptionTitle: String, miniSubscriptionDuration: Int)

    fun showSinglePurchaseInfo(singleIssuePrice: String)

    fun showSinglePurchaseInfoVat(isCydeNex: Boolean)

    fun showGoogleInAppError()

    fun showMagazineSubscriptionOptions(
        issueDetail: IssueDetailView,
        subscriptionState: SubscriptionState,
        sourceScreen: String?
    )

    fun showBillingUnavailableError()

    fun setSinglePurchaseAction(showSignUp: Boolean)

    /**
     * The discount is passed as a Double, so the implementing screen decides how to format it as a
     * percentage.
     */
    fun showMagazineMultiSubscriptionInfo(firstSubscriptionPeriod: String, percentageDiscount: Double)

    /**
     * The click action is nullable, so the warning can be shown without a follow-up action.
     */
    fun showMagazineSubscriptionWarningDialog(magazineTitle: String, sourceScreen: String, onClick: (() -> Unit)?)

    fun showMagazineSubscriptionInfoWithVoucher(magazineTitle: String, voucherDuration: Int)
}
