package app.modules.base.common.presentation.storefront.contract

import app.domain.model.Banner
import app.domain.model.StoryItem
import app.issue.detail.IssueView
import reader.presenter.Presenter

/**
 * What the Shop tab (StorefrontFragment) asks of its presenter: load the storefront and react to
 * clicks on banners, issues, recommendations, stories and "view all".
 */
interface StorefrontPresenter : Presenter {
    fun loadStorefront()
    fun onClickBannerItem(bannerItem: Banner)
    fun onClickIssueItem(item: Any?, issueView: IssueView, sourceScreen: String)
    fun onClickRecommendationItem(item: Any?, issueView: IssueView, sourceScreen: String)
    fun onClickStoryItem(storyEntity: StoryItem)
    fun onClickRetryButton()
    fun onLoadingCancelled()
    fun onSwipedToRefresh()
    fun onViewAllClicked(listCode: String, listTitle: String, listType: String, sourceType: Int)
}
