/*
 * On click, runs an empty search on the library fragment, then collapses both the search view and
 * its menu item. Together these steps clear any search and return the toolbar to its normal state.
 * The menu passed in is stored but never read.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks

import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView

internal class ClearSearchListener(private val searchView: SearchView, private val fragment: MyLibraryFragment, private val menu: Menu, private val searchMenuItem: MenuItem) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.executeSearch("")
        searchView.onActionViewCollapsed()
        searchMenuItem.collapseActionView()
    }
}
