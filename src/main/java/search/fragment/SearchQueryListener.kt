/*
 * Watches SearchView text changes and calls shouldShowCategories(false) on the presenter when a
 * typed query is cleared. lastText is what tells a cleared field apart from one that was already
 * empty.
 */
package search.fragment

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity

class SearchQueryListener(
    private val activity: FragmentActivity,
    private val fragment: SearchFragment
) : SearchView.OnQueryTextListener {

    var lastText: String? = null

    /**
     * For example, "ab" followed by "" reports once, while "" when lastText is null reports
     * nothing.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        val someLastText = lastText
        // A query that was typed and has now been cleared is reported to the presenter
        if (someLastText != null && someLastText.isNotEmpty() && newText.isEmpty()) {
            lastText = null
            fragment.injectedPresenter.shouldShowCategories(false)
        } else if (newText.isNotEmpty()) {
            lastText = newText
        }
        return false
    }

    /**
     * Returning false leaves submission to SearchView's default handling.
     */
    override fun onQueryTextSubmit(query: String): Boolean = false
}
