/*
 * Runs searches, holds the result count and handles taps on issue results.
 */
package app.search.view

import android.view.View
import app.issue.detail.IssueView

interface SearchPresenter {
    var resultsCount: Int
    fun search(query: String)
    fun onClickItem(view: View, issueView: IssueView, from: String, position: Int, type: String)
}
