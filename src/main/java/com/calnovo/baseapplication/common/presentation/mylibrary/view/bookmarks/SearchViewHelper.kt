/*
 * Sets up a SearchView for the library screen. Each text change goes to filterFunc. Expanding the
 * search menu item hides the edit and filter items; collapsing shows them again and calls the
 * SearchActionsListener. A file-level flag links the two listeners, so the empty text reported
 * right after expanding does not start a filter.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks

import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import com.audiencemedia.app5860.R

/**
 * The flag is top-level and private, so every search view set up here shares one value. It becomes
 * true on expand and false on collapse or on the first non-empty text.
 */
private var searchViewJustExpanded = false

/**
 * Shows or hides the edit and filter items together; a null menu or a missing item is skipped
 * without error.
 */
private fun changeVisibilityMenuOptionsForSearch(visible: Boolean, menu: Menu?) {
    menu?.let {
        val editField = it.findItem(R.id.edit_action)
        val filterField = it.findItem(R.id.filter_action)

        editField?.isVisible = visible
        filterField?.isVisible = visible
    }
}

/**
 * If the menu is null or has no search item, only the query listener is attached and the flag is
 * never set, so every text change is filtered.
 */
fun SearchView.initializeForMyLibrary(menu: Menu?, hintResId: Int, filterFunc: (String) -> Unit, myLibrarySearchViewActionsListener: SearchActionsListener) {
    val searchItem = menu?.findItem(R.id.search_action)

    this.queryHint = context.getString(hintResId)
    // Lets the search field take all the available width.
    this.maxWidth = Integer.MAX_VALUE

    this.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            // Returning false leaves the submit to SearchView's default handling; filtering
            // already happens on each change.
            return false
        }

        override fun onQueryTextChange(newText: String): Boolean {
            // After expanding, text is not filtered until it is non-empty. For example, the empty
            // text of the expand is skipped, then "a" clears the flag and is filtered.
            if (!searchViewJustExpanded || newText.isNotEmpty()) {
                filterFunc(newText)
            }

            if (newText.isNotEmpty()) {
                searchViewJustExpanded = false
            }
            // Returning true marks the change as handled here.
            return true
        }
    })

    // Both expand and collapse return true so that the item really expands and collapses.
    searchItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
        override fun onMenuItemActionExpand(item: MenuItem): Boolean {
            searchViewJustExpanded = true
            changeVisibilityMenuOptionsForSearch(false, menu)
            return true
        }

        override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
            searchViewJustExpanded = false
            changeVisibilityMenuOptionsForSearch(true, menu)
            // The listener is called after the menu items are shown again.
            myLibrarySearchViewActionsListener.onMyLibrarySearchViewCollapsed()
            return true
        }
    })
}
