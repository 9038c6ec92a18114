/*
 * Routes home-screen actions either to the view or to the navigator, and shows a blocking progress
 * indicator around asynchronous work that is hidden again on success and on error. Featured
 * articles open through an Rx stream registered with addSubscription, while the reader-or-profile
 * choice runs inside a launch block. That block combines an access check with a lookup among
 * locally fetched issues. Session queries and session-start registration pass straight through to
 * the session manager.
 */
package app.home.presenter

import app.coroutines.launch
import app.domain.interactor.IssueAccessRepository
import app.domain.interactor.IssueFetcher
import app.domain.interactor.SessionManager
import app.domain.interactor.CalnovoSdkInteractor
import app.issue.detail.IssueView
import app.navigation.Navigator
import app.cydenex.core.validation.ResultSubscriber
import app.preferences.UserPreferencesStore
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeContract
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeView
import com.calnovo.sdk.domain.model.external.FeaturedArticleInformation
import kotlinx.coroutines.rx1.awaitSingle
import reader.presenter.BasePresenter
import rx.Scheduler

/**
 * Presenter for [HomeView]
 *
 * @constructor Creates a presenter from [HomeView], [SessionManager], [CalnovoSdkInteractor], [IssueAccessRepository],
 * [UserPreferencesStore], [IssueFetcher], [Scheduler], [Scheduler], [Navigator]
 *
 * @param contractView the [HomeView] instance
 * @param homeInteractor the [SessionManager] instance
 * @param calnovoSdkInteractor the [CalnovoSdkInteractor] instance
 * @param issueValidationStateInteractor the [IssueAccessRepository] instance
 * @param userManagerRepository the [UserPreferencesStore] instance
 * @param fetchIssuesInteractor the [IssueFetcher] instance
 * @param observeOnScheduler the [Scheduler] on which results are observed
 * @param subscribeOnScheduler the [Scheduler] on which the work runs
 * @param navigator the [Navigator] instance
 */
class HomePresenter(
        private val contractView: HomeView,
        private val homeInteractor: SessionManager,
        private val calnovoSdkInteractor: CalnovoSdkInteractor,
        private val issueValidationStateInteractor: IssueAccessRepository,
        private val userManagerRepository: UserPreferencesStore,
        private val fetchIssuesInteractor: IssueFetcher,
        observeOnScheduler: Scheduler,
        subscribeOnScheduler: Scheduler,
        private val navigator: Navigator
) : BasePresenter(observeOnScheduler, subscribeOnScheduler),
        HomeContract {

    /**
     * Answers from the session manager, while openMagazineProfileOrReader asks the preferences
     * store, so the two checks come from different sources.
     */
    override fun isUserLogged(): Boolean {
        return homeInteractor.isUserLogged()
    }

    override fun openDeepLink(deepLinkUrl: String) {
        navigator.navigateToDeepLinkActivity(deepLinkUrl)
    }

    /**
     * Progress is shown before subscribing, so each later callback has to hide it again.
     */
    override fun openFeaturedArticle(publicationId: Int, issueId: Int) {
        contractView.showBlockingProgress()
        addSubscription(
                calnovoSdkInteractor.openFeaturedArticle(publicationId, issueId)
                        .observeOn(observeOnScheduler)
                        .subscribeOn(subscribeOnScheduler)
                        .subscribe(object : ResultSubscriber<Boolean>() {
                            // The emitted Boolean is never inspected: any emission, true or false,
                            // only hides the progress.
                            override fun onNext(data: Boolean?) {
                                contractView.hideBlockingProgress()
                            }

                            // Hides the progress before reporting the error, so the indicator
                            // never stays on screen after a failure.
                            override fun onError(error: Throwable) {
                                contractView.hideBlockingProgress()
                                contractView.showUnexpectedError()
                            }
                        })
        )
    }

    /**
     * Opens the reader only for a logged-in user who has access and holds a local copy of the
     * issue. In every other case it opens the magazine profile, and only when sourceScreen is
     * non-null.
     */
    override fun openMagazineProfileOrReader(publicationId: Int, issueId: Int, pageIndex: Int?, articleId: Int?, sourceScreen: String?) {
        contractView.showBlockingProgress()

        // Login is checked through the preferences store, whose user id is also the one passed to
        // the access check.
        if (userManagerRepository.isUserLogged()) {
            launch({
                // Runs before the local lookup, so both results are ready for the combined check
                // on the last line of the block.
                val userHasAccess = issueValidationStateInteractor.userHasAccess(userManagerRepository.getUserId(), publicationId, issueId)
                // The issue is only opened in the reader when it is also available locally
                val isLocalIssue = fetchIssuesInteractor.fetchLocalIssues()
                        .awaitSingle().issues
                        .any { it.issueId == issueId }
                // Example: access true but issue 42 missing from the local list gives false, so
                // the magazine profile opens instead of the reader.
                isLocalIssue && userHasAccess
            }, onSuccess = { userHasAccess ->
                contractView.hideBlockingProgress()

                if (userHasAccess) {
                    // With a null sourceScreen the else branch does nothing after hiding progress,
                    // so the user stays on the current screen.
                    openReader(publicationId, issueId, pageIndex, articleId)
                } else sourceScreen?.let { screen ->
                    openMagazineProfile(issueId, publicationId, screen)
                }
            }, onError = {
                contractView.hideBlockingProgress()
                contractView.showUnexpectedError()
            })

        } else {
            // A logged-out user skips the access check and local lookup entirely and can never
            // reach the reader from here.
            contractView.hideBlockingProgress()
            sourceScreen?.let { screen ->
                openMagazineProfile(issueId, publicationId, screen)
            }
        }
    }

    /**
     * Copies five fields of the featured article into the view object, without contacting any
     * interactor.
     */
    override fun openIssueDetail(featuredArticleInformation: FeaturedArticleInformation, sourceScreen: String) {
        val issueDetailViewObject = IssueView(
                featuredArticleInformation.issueId,
                featuredArticleInformation.publicationId,
                featuredArticleInformation.issueName,
                featuredArticleInformation.coverImage,
                featuredArticleInformation.publicationName
        )
        // Uses the overload taking a view object, with null as its first argument.
        navigator.navigateToIssueDetail(null, issueDetailViewObject, sourceScreen)
    }

    override fun registerSessionStart() {
        homeInteractor.registerSessionStart()
    }

    /**
     * Switches the view to the library first, then opens the reader on the given page or article,
     * which may be null.
     */
    private fun openReader(publicationId: Int, issueId: Int, pageIndex: Int?, articleId: Int?) {
        contractView.openLibrary()
        contractView.openReader(publicationId, issueId, pageIndex, articleId)
    }

    /**
     * Switches the view to the storefront, then navigates to the issue detail by ids.
     */
    private fun openMagazineProfile(issueId: Int, magazineId: Int, sourceScreen: String) {
        contractView.openStorefront()
        navigator.navigateToIssueDetail(issueId, magazineId, sourceScreen)
    }
}
