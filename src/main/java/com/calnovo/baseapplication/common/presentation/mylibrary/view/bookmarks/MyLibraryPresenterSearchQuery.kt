package com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks

import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryFragmentsPresenter

/**
 * The library presenter's search query, read and written as a property by the library screen.
 */
internal var MyLibraryFragmentsPresenter.searchQuery: String
    get() = getSearchQuery()
    set(value) = setSearchQuery(value)
