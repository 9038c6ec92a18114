package app.storefront.view

import android.content.Context
import app.domain.model.StorefrontItem
import app.domain.model.StoryItem
import app.modules.base.common.presentation.storefront.contract.StorefrontPresenter
import com.calnovo.baseapplication.common.presentation.common.view.ErrorView
import com.calnovo.baseapplication.common.presentation.common.view.LoadingView

/**
 * The Shop tab screen as its presenter drives it: loading, the storefront sections, errors, the
 * blocking progress shown while a story opens, and the subscription dialog of a deep link.
 */
interface StorefrontView : LoadingView, ErrorView {
    fun getPresenter(): StorefrontPresenter
    fun getViewContext(): Context?
    fun refresh()
    fun loadStorefrontLists(sortedListItems: List<StorefrontItem>)
    fun showBlockingProgress()
    fun hideBlockingProgress()
    fun onGetStoryNetworkError(storyItem: StoryItem)
    fun onGetStoryUnexpectedError(storyItem: StoryItem)
    fun onGetStoryError(storyItem: StoryItem, message: String, throwable: Throwable?)
    fun showMagazineSubscriptionError()
    fun onSubscriptionDeeplinkOpened(magazineId: Int)
}
