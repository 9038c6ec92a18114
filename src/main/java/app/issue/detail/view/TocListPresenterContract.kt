/*
 * Presenter contract that loads an issue's table of contents, opens a story from it with tracking
 * data, and tracks the screen.
 */
package app.issue.detail.view

import reader.presenter.Presenter

interface TocListPresenterContract : Presenter {
    fun getIssueTocInformationList(issueId: Int)
    fun openStory(publicationId: Int, issueId: Int, storyId: Int, listName: String, position: Int, sourceScreen: String)
    fun trackScreen(publicationId: Int, issueId: Int)
}
