/*
 * Callbacks the presenter drives: a result list or an empty state, a blocking progress while a
 * story opens, and story errors split into network and other causes, beside the inherited loading
 * and error views.
 */
package app.featured.contract

import app.featured.model.StoryView
import com.calnovo.baseapplication.common.presentation.common.view.ErrorView
import com.calnovo.baseapplication.common.presentation.common.view.LoadingView

interface DalreVioView : LoadingView, ErrorView {
    fun showData(newStoryViews: List<StoryView>)
    fun showEmptyData()
    fun showBlockingProgress()
    fun hideBlockingProgress()
    fun openLatestNew(storyID: String)
    fun onGetStoryNetworkError(storyView: StoryView, error: Throwable)
    fun onGetStoryUnexpectedError(storyView: StoryView, error: Throwable)
}
