package com.calnovo.baseapplication.common.presentation.mylibrary.view.fragment

import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.BookmarksFragment

/**
 * The library bookmarks fragment, as the bookmarks-by-title screen names it.
 */
typealias MyLibraryBookmarksFragment = BookmarksFragment
