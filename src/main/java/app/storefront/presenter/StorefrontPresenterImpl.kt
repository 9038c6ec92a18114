/*
 * Presenter for the storefront screen. loadStorefront subscribes to the storefront stream and
 * hands each emission to the view, or maps an error to a network or unexpected error state; retry
 * and swipe-to-refresh both rerun it. Clicks on banners, issues, recommendations, stories and
 * view-all lists become navigator calls, and recommendation and view-all clicks are also tracked.
 * RxJava subscriptions are registered with BasePresenter so that onLoadingCancelled can
 * unsubscribe them. The view reference is nullable, and every call on it is null-safe.
 */
package app.storefront.presenter

import android.util.SparseArray
import app.navigation.Navigator
import reader.presenter.BasePresenter
import reader.presenter.Presenter
import app.ui.util.isNetworkError
import app.coroutines.CoroutineDispatchers
import app.coroutines.CoroutineLauncher
import app.domain.interactor.RecommendationTracker
import app.domain.interactor.StorefrontContract
import app.domain.interactor.CalnovoSdkInteractor
import app.domain.model.Banner
import app.domain.model.CampaignBanner
import app.domain.model.DeepLinkBanner
import app.domain.model.EmptyBanner
import app.domain.model.LinkBanner
import app.domain.model.LoginBanner
import app.domain.model.PageBanner
import app.domain.model.ScreenBanner
import app.domain.model.StorefrontItem
import app.domain.model.StoryItem
import app.domain.model.SubscriptionBanner
import app.issue.detail.IssueView
import app.modules.base.common.presentation.storefront.contract.StorefrontPresenter
import app.storefront.view.StorefrontView
import com.audiencemedia.app5860.R
import rx.Scheduler
import rx.lang.kotlin.subscribeBy

/**
 * This is the Storefront Presenter Implementation, which is going to be able to talk to the Storefront
 * View, as well as to the [StorefrontContract].
 */
class StorefrontPresenterImpl(
  private val storefrontInteractor: StorefrontContract,
  private var view: StorefrontView?,
  private val navigator: Navigator,
  private val calnovoSdkInteractor: CalnovoSdkInteractor,
  private val recommendationsInteractor: RecommendationTracker,
  observeOnScheduler: Scheduler,
  subscribeOnScheduler: Scheduler,
  private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(observeOnScheduler, subscribeOnScheduler), Presenter, StorefrontPresenter {

  override fun loadStorefront() {
    view?.showLoading()

    // Each onNext emission replaces the view's lists and hides the loader; an error also hides it
    // and picks a network or generic error state.
    val subscription = storefrontInteractor.getStorefront()
        .observeOn(observeOnScheduler)
        .subscribeOn(subscribeOnScheduler)
        .subscribeBy(
            onNext = { onStorefrontLoaded(it) },
            onError = { onStorefrontRequestError(it) }
        )
    // Registered so that onLoadingCancelled can dispose it through unSubscribeRX.
    addSubscription(subscription)
  }

  override fun onClickBannerItem(bannerItem: Banner) {
    // Dispatches on the banner subtype. Screen banners need a numeric actionId, since it is
    // converted with toInt. Login and subscription banners fall back to -1 when targetKey is null.
    when (bannerItem) {
      is ScreenBanner -> navigator.navigateToCategoryIssueList(
          bannerItem.actionId.toInt(), bannerItem.title)
      is PageBanner -> navigator.navigateToIssueList(
          bannerItem.actionId, bannerItem.title, bannerItem.type, 0)
      is CampaignBanner -> navigator.navigateToCampaignList(
          bannerItem.actionId, bannerItem.title, bannerItem.campaignCode)
      is LinkBanner -> navigator.navigateToUrl(bannerItem.openExternalUrl)
      is EmptyBanner -> {
      } // No action for an empty banner
      is LoginBanner ->
        navigator.navigateToFreeTrialDisclaimerPage(
            bannerItem.targetKey?.toLong() ?: -1)
      is SubscriptionBanner -> navigator
          .navigateToHomeAndOpenSubscriptionDialog(bannerItem.targetKey?.toInt() ?: -1)
      is DeepLinkBanner -> navigator.navigateToDeepLinkActivity(bannerItem.targetKey)
    }
  }

  override fun onClickIssueItem(item: Any?, issueView: IssueView, sourceScreen: String) {
    navigator.navigateToIssueDetail(item, issueView, sourceScreen)
  }

  override fun onClickRecommendationItem(item: Any?, issueView: IssueView, sourceScreen: String) {
    // The recommendation click is tracked in a fire-and-forget coroutine before navigation, with
    // recId left null.
    trackRecClickEventYusp("A_MAIN_RECO", issueView.publicationId)
    navigator.navigateToIssueDetail(item, issueView, sourceScreen)
  }

  override fun onClickRetryButton() {
    loadStorefront()
  }

  override fun onClickStoryItem(storyEntity: StoryItem) {
    // The blocking progress is hidden on success and on error; an error also reports a network or
    // unexpected story error for the same item.
    view?.showBlockingProgress()

    val subscription = calnovoSdkInteractor.openFeaturedArticle(storyEntity.issueId, storyEntity.id)
        .subscribeOn(subscribeOnScheduler)
        .observeOn(observeOnScheduler)
        .subscribeBy(
            onNext = { view?.hideBlockingProgress() },
            onError = {
              view?.hideBlockingProgress()
              onStoryRequested(storyEntity, it)
            }
        )
    addSubscription(subscription)
  }

  override fun onLoadingCancelled() {
    unSubscribeRX()
  }

  override fun onSwipedToRefresh() {
    loadStorefront()
  }

  override fun onViewAllClicked(listCode: String, listTitle: String, listType: String,
    sourceType: Int) {
    // Analytics attributes are keyed by string resource ids, one for the list code and one for the
    // list type.
    val attributes = SparseArray<String>()
    attributes.put(com.calnovo.sdk.R.string.an_param_list_id, listCode)
    attributes.put(R.string.an_param_list_type, listType)

    storefrontInteractor.trackOnViewAllClicked(R.string.an_click_list_view_all, attributes)

    // sourceType 0 and 2 open an issue list for the code, 1 switches to the explore tab on home,
    // and 3 opens the recommendations list by title; any other value only tracks the click.
    when (sourceType) {
      0, 2 ->
        navigator.navigateToIssueList(listCode, listTitle, listType, sourceType)

      1 -> navigator.navigateToHomeAndSelectExploreTab()

      3 ->
        navigator.navigateToRecommendationsIssueList(listTitle, sourceType)
    }
  }

  private fun onStorefrontLoaded(storefrontItems: List<StorefrontItem>) {
    view?.hideLoading()
    view?.loadStorefrontLists(storefrontItems)
  }

  private fun onStorefrontRequestError(throwable: Throwable) {
    view?.hideLoading()

    if (isNetworkError(throwable)) {
      view?.onNetworkError()
    } else {
      view?.onUnexpectedError()
    }
  }

  private fun onStoryRequested(storyItem: StoryItem, throwable: Throwable) {
    if (isNetworkError(throwable)) {
      view?.onGetStoryNetworkError(storyItem)
    } else {
      view?.onGetStoryUnexpectedError(storyItem)
    }
  }

  /**
   * Launches only an upstream, with no success or error handler given here.
   */
  private fun trackRecClickEventYusp(scenarioId: String, publicationId: Int, recId: Int? = null) {
    CoroutineLauncher.launch(
        upstream = {recommendationsInteractor.trackRecClickEvent(scenarioId,
            publicationId, recId)},
        coroutineDispatchers = coroutineDispatchers
    )
  }
}
