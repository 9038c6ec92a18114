/*
 * Turns a deep-link URI into navigation. checkDeepLinkNavigation asks the DeepLinkRouter for a
 * DeepLinkResponse and receives it on the observe scheduler. navigateToDeepLink then switches on
 * the response's numeric type, casts its arguments to the class that type expects, and calls a
 * Navigator method. For each listed type except 10 it also closes the current screen. Type numbers
 * and argument classes must stay in step with UriDeepLinkRouter, which builds the responses.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

import android.net.Uri
import app.coroutines.CoroutineDispatchers
import app.coroutines.CoroutineLauncher
import app.domain.interactor.RecommendationTracker
import app.domain.interactor.CalnovoSdkInteractor
import app.navigation.Navigator
import app.ui.util.subscribeErrorSafe
import reader.presenter.BasePresenter
import rx.Observable
import rx.Scheduler
import rx.lang.kotlin.subscribeBy
import com.calnovo.baseapplication.common.presentation.deeplink.CampaignArguments as DeepLinkCampaignArguments
import com.calnovo.baseapplication.common.presentation.deeplink.EmailArguments as DeepLinkEmailArguments
import com.calnovo.baseapplication.common.presentation.deeplink.CategoryArguments as DeepLinkCategoryArguments
import com.calnovo.baseapplication.common.presentation.deeplink.IssueListArguments as DeepLinkIssueListArguments
import com.calnovo.baseapplication.common.presentation.deeplink.IssueProfileArguments as DeepLinkIssueProfileArguments

class DeepLinkPresenter(
    observeOnScheduler: Scheduler,
    subscribeOnScheduler: Scheduler,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val navigator: Navigator,
    private val deepLinkInteractor: DeepLinkRouter,
    private val recommendationsInteractor: RecommendationTracker,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(observeOnScheduler, subscribeOnScheduler), DeepLinkContract {

    /**
     * Navigation callbacks run on observeOnScheduler, and the router work is subscribed on
     * subscribeOnScheduler. The subscription goes to addSubscription. Router errors, such as an
     * unknown path, reach subscribeErrorSafe instead of onNext, so no navigation happens for them.
     */
    override fun checkDeepLinkNavigation(uri: Uri) {
        addSubscription(
            deepLinkInteractor.openScreenWith(uri)
                .observeOn(observeOnScheduler)
                .subscribeOn(subscribeOnScheduler)
                .subscribeErrorSafe(onNext = ::navigateToDeepLink)
        )
    }

    /**
     * Each branch casts to the class the router uses for that type. For example,
     * '/issueProfile?publicationId=7' yields type 2 with IssueProfileArguments. A mismatched class
     * would throw ClassCastException here. Types outside 1 to 15 match no branch, and nothing
     * happens.
     */
    private fun navigateToDeepLink(response: DeepLinkResponse) {
        when (response.type) {
            // The router emits type 1 for '/storefront' and for '/abandonedCart' when no purchase
            // is stored.
            1 -> {
                openHome()
                navigator.closeScreen()
            }
            2 -> {
                openIssueProfile(response.arguments as DeepLinkIssueProfileArguments)
                navigator.closeScreen()
            }
            3 -> {
                openIssueList(response.arguments as DeepLinkIssueListArguments)
                navigator.closeScreen()
            }
            4 -> {
                openCategory(response.arguments as DeepLinkCategoryArguments)
                navigator.closeScreen()
            }
            // The router emits type 5 for both '/library' and '/signup'.
            5 -> {
                openLibrary()
                navigator.closeScreen()
            }
            6 -> {
                openExplore()
                navigator.closeScreen()
            }
            7 -> {
                openExploreArticle(response.arguments as DeepLinkExploreArguments)
                navigator.closeScreen()
            }
            8 -> {
                openProductPage(response.arguments as DeepLinkFreeTrialDisclaimerArguments)
                navigator.closeScreen()
            }
            9 -> {
                openSignUpEmailPrefilled(response.arguments as DeepLinkEmailArguments)
                navigator.closeScreen()
            }
            10 -> {
                // Unlike the other branches, type 10 does not call closeScreen here.
                openReaderThroughLibrary(response.arguments as DeepLinkReaderArguments)
            }
            11 -> {
                openSignUp()
                navigator.closeScreen()
            }
            12 -> {
                openFhSignUp()
                navigator.closeScreen()
            }
            13 -> {
                openCampaignIssueList(response.arguments as DeepLinkCampaignArguments)
                navigator.closeScreen()
            }
            14 -> {
                openSubscriptionPage(response.arguments as DeepLinkSubscriptionArguments)
                navigator.closeScreen()
            }
            15 -> {
                openSearch(response.arguments as DeepLinkSearchArguments)
                navigator.closeScreen()
            }
        }
    }

    private fun openHome() {
        navigator.navigateToHome()
    }

    private fun openProductPage(disclaimerArguments: DeepLinkFreeTrialDisclaimerArguments) {
        navigator.navigateToFreeTrialDisclaimerPage(disclaimerArguments.productId)
    }

    /**
     * Goes to the same library tab target as openLibrary.
     */
    private fun openSignUp() {
        navigator.navigateToHomeAndSelectLibraryTab()
    }

    private fun openFhSignUp() {
        navigator.navigateToFHPartialSignInFromDeepLink()
    }

    private fun openSignUpEmailPrefilled(emailArguments: DeepLinkEmailArguments) {
        navigator.navigateToSignUpWithEmailDeepLink(emailArguments.email)
    }

    private fun openCategory(categoryArguments: DeepLinkCategoryArguments) {
        navigator.navigateToCategoryIssueList(
            categoryArguments.categoryId,
            categoryArguments.categoryName,
            true
        )
    }

    private fun openCampaignIssueList(campaign: DeepLinkCampaignArguments) {
        navigator.navigateToCampaignList(
            campaign.listId,
            campaign.listTitle,
            campaign.campaignCode,
            true
        )
    }

    /**
     * getIssueId returns null when the link had no integer issueId, so the overload without an
     * issue id is used. For type 2 the router always sets publicationId and sourceScreen.
     */
    private fun openIssueProfile(arguments: DeepLinkIssueProfileArguments) {
        val issueId = arguments.issueId
        if (issueId != null) {
            navigator.navigateToIssueDetail(
                issueId,
                arguments.publicationId,
                arguments.sourceScreen,
                true
            )
        } else {
            navigator.navigateToIssueDetail(
                arguments.publicationId,
                arguments.sourceScreen,
                true
            )
        }
    }

    /**
     * listType falls back to an empty string, and sortBy stays null when the link had no 'sort'
     * parameter.
     */
    private fun openIssueList(arguments: DeepLinkIssueListArguments) {
        navigator.navigateToIssueList(
            arguments.listd,
            arguments.listTitle,
            arguments.listType.orEmpty(),
            arguments.sortBy,
            0
        )
    }

    private fun openExplore() {
        navigator.navigateToHomeAndSelectExploreTab()
    }

    private fun openExploreArticle(arguments: DeepLinkExploreArguments) {
        navigator.navigateToHomeAndOpenFeaturedArticle(
            arguments.issueId,
            arguments.articleId
        )
    }

    private fun openLibrary() {
        navigator.navigateToHomeAndSelectLibraryTab()
    }

    private fun openReader(arguments: DeepLinkReaderArguments) {
        // Prefer opening a story, then a PDF page, and fall back to opening the whole issue
        val observable: Observable<Boolean> = arguments.articleId?.let {
            calnovoSdkInteractor.openStoryById(arguments.publicationId, arguments.issueId, it)
        } ?: arguments.pageIndex?.let {
            calnovoSdkInteractor.openPdfByPage(arguments.publicationId, arguments.issueId, it)
        } ?: calnovoSdkInteractor.openReader(arguments.publicationId, arguments.issueId)
        // Every emitted value records a read event, whatever its Boolean. The screen closes only
        // on completion, not on error.
        addSubscription(
            observable
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .subscribeBy(
                    onNext = {
                        trackReadEventYusp(arguments.publicationId, arguments.issueId)
                    },
                    onCompleted = {
                        navigator.closeScreen()
                    }
                )
        )
    }

    /**
     * pageIndex and articleId are passed through unchanged and may be null.
     */
    private fun openReaderThroughLibrary(arguments: DeepLinkReaderArguments) {
        navigator.navigateToMagazineProfileOrOpenIssue(
            arguments.publicationId,
            arguments.issueId,
            arguments.pageIndex,
            arguments.articleId,
            arguments.sourceScreen
        )
    }

    /**
     * The router parses publicationId as a Long. toInt keeps only the low 32 bits, so ids above
     * Int.MAX_VALUE change value.
     */
    private fun openSubscriptionPage(arguments: DeepLinkSubscriptionArguments) {
        navigator.navigateToHomeAndOpenSubscriptionDialog(arguments.publicationId.toInt())
    }

    /**
     * searchparam is not null for router-built responses, because a missing 'keyword' is stored as
     * an empty string.
     */
    private fun openSearch(arguments: DeepLinkSearchArguments) {
        navigator.navigateToHomeAndSelectSearchTab(arguments.searchparam)
    }

    /**
     * The tracking call is handed to CoroutineLauncher with the injected dispatchers, and its
     * result is not used here.
     */
    private fun trackReadEventYusp(publicationId: Int, issueId: Int) {
        CoroutineLauncher.launch(
            block = { recommendationsInteractor.trackReadEvent(publicationId, issueId) },
            dispatchers = coroutineDispatchers
        )
    }
}
