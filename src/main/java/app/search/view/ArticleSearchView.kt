/*
 * A search results view for issue items that can also switch to showing articles.
 */
package app.search.view

import app.issue.detail.IssueView

interface ArticleSearchView : SearchResultsView<IssueView> {
    fun showArticles()
}
