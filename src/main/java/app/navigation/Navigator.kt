/*
 * Declares, as one stateless interface, the screen transitions callers can request, grouped by
 * area: authentication, home tabs, payment, settings and content browsing. Callers pass only ids,
 * strings and view models, and the implementing class decides how each screen opens. Every method
 * with a requestCode parameter defaults it to REQUEST_CODE_AUTHENTICATION_ACTIVITY (1001), so
 * results come back under that code unless the caller passes another.
 */
package app.navigation

import app.settings.model.DeviceMetadata
import app.issue.detail.AycrThankYouInfo
import app.issue.detail.IssueDetailView
import app.issue.detail.IssuePrice
import app.issue.detail.IssueView as IssueView2
import app.issue.detail.OrderResultView
import app.issue.presenter.PurchaseMode
import app.mylibrary.model.Bookmark
import app.platform.base.common.core.library.model.LibraryActionMode
import app.feature.library.model.MyLibraryIssueView as LibraryItem

interface Navigator {
    /**
     * Result defaults to null, so a screen with no outcome to report can call closeScreen() with
     * no argument.
     */
    fun closeScreen(result: Int? = null)

    /* Authentication */
    fun navigateToFhAuthentication(action: String, type:String, requestCode: Int = REQUEST_CODE_AUTHENTICATION_ACTIVITY)
    fun navigateToFHPartialSignInFromDeepLink(requestCode: Int = REQUEST_CODE_AUTHENTICATION_ACTIVITY)
    fun navigateToFHPartialSignInForResult(action: String, requestCode: Int = REQUEST_CODE_AUTHENTICATION_ACTIVITY)
    fun navigateToPlingAuthentication(type: String, requestCode: Int = REQUEST_CODE_AUTHENTICATION_ACTIVITY)
    fun navigateToSignInFormForResult(type: String, requestCode: Int = REQUEST_CODE_AUTHENTICATION_ACTIVITY)
    /**
     * Unlike navigateToSignInFormForResult, this takes no requestCode, so callers cannot choose
     * the code its result arrives under.
     */
    fun navigateToGigyaSignInFormForResult(type: String)
    fun navigateToSignInForResult(action: String, type: String, requestCode:Int = REQUEST_CODE_AUTHENTICATION_ACTIVITY)
    fun navigateToSignUpForResult(type: String, requestCode: Int = REQUEST_CODE_AUTHENTICATION_ACTIVITY)
    /**
     * isDeepLink defaults to false; only deep-link entry points need to set it.
     */
    fun navigateToGigyaSignUpForResult(type: String, isDeepLink: Boolean = false)
    fun navigateToExternalForgotPasswordView(url: String)
    fun navigateToUserProfile()
    fun navigateToChangePassword()
    fun navigateToSignUpWithEmailDeepLink(action: String, requestCode: Int = REQUEST_CODE_AUTHENTICATION_ACTIVITY)

    /* Home Screen */
    fun navigateToOnboarding()
    fun navigateToHome()
    fun navigateToDefaultTab()
    fun navigateToHomeAndSelectLibraryTab()
    fun navigateToHomeAndSelectSearchTab(query: String)
    fun navigateToHomeAndSelectExploreTab()
    fun navigateToHomeAndSelectShopTab()
    fun navigateToHomeAndOpenSubscriptionDialog(tabIndex: Int)
    fun navigateToHomeAndOpenFeaturedArticle(pubId: Int, articleId: Int)
    fun navigateToRestorePurchases()
    fun navigateToDeepLinkActivity(deepLink: String)

    /* Payment */
    fun navigateToPaymentInformationForResult(titleId: Int, paymentMethod: String)
    fun navigateToPaymentInformation()
    fun navigateToThankYouPage(issuePrice: OrderResultView, subToken: String?, isRenewal:Boolean)
    fun navigateToAycrThankYouPage(aycrInfo: AycrThankYouInfo, firstTime: Boolean)
    /**
     * Its default request code is the authentication one (1001), not REQUEST_CODE_PAYMENT_INFO or
     * REQUEST_CODE_PURCHASE, so a caller handling the result must match 1001 unless it passes a
     * code.
     */
    fun navigateToPaymentSummary(issueId: String, requestCode: Int = REQUEST_CODE_AUTHENTICATION_ACTIVITY)
    /**
     * position and place are optional and reach the implementation as null when omitted.
     */
    fun navigateToPurchaseSummary(issueDetail: IssueDetailView, purchaseMode: PurchaseMode, position: Int? = null, place: String? = null)
    fun navigateToFreeTrialDisclaimerPage(titleId:Long, annualSub: Boolean = false)
    fun navigateToAycrPurchaseSummary(issuePrice: IssuePrice, isRenewal: Boolean)

    /* Settings */
    fun navigateToPreferences()
    fun navigateToCCPA()
    fun navigateToCookiesPolicy()
    fun navigateToPrivacyPolicy(type: String)
    fun navigateToTermsOfService(type: String)
    fun navigateToHowTo()
    fun navigateToHelp(deviceMetadata: DeviceMetadata)
    fun navigateToContactUsUrl()
    fun navigateToContactUsEmail(deviceMetadata: DeviceMetadata)
    fun navigateToPlayStore()
    fun navigateToInternationalStore()
    fun navigateToLegalInformation()
    fun navigateToThirdPartyLibraries()
    fun navigateToDoNotSellMyData()
    fun navigateToSyncLibrary()

    /* Home */
    fun navigateToUrl(url: String)
    fun navigateToIssueCover(issueCover: Any, title: String, publication: String)
    /**
     * Both overloads take two leading Strings in opposite order, so the argument order decides
     * which is the id and which the type. A positional call ("12", "magazine", "Title", 3)
     * resolves here, because the other overload's fourth parameter is a String?.
     */
    fun navigateToIssueList(publicationId: String, publicationType: String, publicationTitle: String, filterCategoryId: Int, isFreeIssue: Boolean = false)
    /**
     * filterCategoryId follows a defaulted permalink, so a caller skipping permalink must name
     * filterCategoryId.
     */
    fun navigateToIssueList(publicationType: String, publicationId: String, publicationTitle: String, permalink: String? = null, filterCategoryId: Int, isFreeIssue: Boolean = false)
    fun navigateToPublicationIssueList(publicationId: Int,categoryId: Int)
    fun navigateToRecommendationsIssueList(title: String, titleId: Int)
    /**
     * Three overloads share this name: this one starts with a cover and an IssueView2, the one at
     * 83 with two Int ids and a position, and the one at 84 with one Int id and a place.
     */
    fun navigateToIssueDetail(issueCover: Any?, intentTitle: IssueView2, title: String, isReadNow: Boolean = false)
    fun navigateToIssueDetailForResult(issueCover: Any?, intentTitle: IssueView2, title: String, isReadNow: Boolean = false)
    /**
     * Covers are a vararg after a required mode, so calls may pass any number of covers, including
     * none.
     */
    fun navigateToTitleIssues(issuePrices: Array<LibraryItem>, mode: LibraryActionMode, vararg issueCovers: Any?)
    fun navigateToIssueDetail(titleId: Int, issueId: Int, position: String, isReadNow: Boolean = false)
    fun navigateToIssueDetail(issueId:Int, place: String, isReadNow: Boolean = false)
    fun navigateToTocList(titleId: Int, issueId: Int)
    /**
     * libraryId, filterCategoryId and place all default to null, so only pubId and id are
     * required.
     */
    fun navigateToMagazineProfileOrOpenIssue(pubId: Int, id: Int, libraryId: Int? = null, filterCategoryId: Int? = null, place: String? = null)
    fun navigateBookmarksByTitle(titleId: Int, titleName: String, detailStateBookmarks: List<Bookmark>)
    fun navigateToIssueDetailWithinCampaign(card: Any, publication: IssueView2, title: String, campaignId: String)
    fun navigateToCampaignList(campaignId: String, tab: String, place: String,  isFreeIssue: Boolean = false)
    fun navigateToCategoryIssueList(categoryId: Int, categoryTitle: String, isFreeIssue: Boolean = false)
    /**
     * Differs from the overload above only by a leading catCovers. A call (5, "News") resolves
     * above, while (null, 5, "News") resolves here.
     */
    fun navigateToCategoryIssueList(catCovers: Any?, categoryId: Int, categoryTitle: String, isFreeIssue: Boolean = false)
    fun shareIssue(url: String)

    fun navigateToIssueMoreDetail(detail: IssueDetailView)
}
