/*
 * Contract for a search results screen that also handles loading and error display.
 */
package app.search.view

import com.calnovo.baseapplication.common.presentation.common.view.ErrorView
import com.calnovo.baseapplication.common.presentation.common.view.LoadingView

interface SearchResultsView<T> : LoadingView, ErrorView {
    fun showSearchResults(items: List<T>)
    fun hideEmptyView()
}
