/*
 * Contract for the featured story list presenter: loading pages, opening and tracking stories, and
 * the paging state (nextPageNum, storyListIdentifier) that callers can read or set.
 */
package app.featured.contract

import app.featured.model.StoryView
import reader.presenter.Presenter

interface DalreVioPresenter : Presenter {
    fun getExploreContent()
    fun clickOnStoryItem(storyView: StoryView)
    fun onLoadingCancelled()
    fun trackScreen()

    fun trackClickOnArticle(
        storyView: StoryView,
        position: Int,
        listName: String,
        sourceScreen: String
    )

    var nextPageNum: Int
    var storyListIdentifier: String
}
