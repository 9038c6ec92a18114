/*
 * Keys and limits for the library screens, plus a factory for the main library fragment. The
 * private constants can be reached only from this file; the public ones are shared with other
 * files in the package.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks

private const val SHOW_FILTER_DIALOG = "SHOW_FILTER_DIALOG"
private const val SHOW_DELETE_DIALOG = "SHOW_DELETE_DIALOG"
private const val SHOW_DELETE_BOOKMARK_DIALOG = "SHOW_DELETE_BOOKMARK_DIALOG"
private const val SHOW_BULK_DELETE_DIALOG = "SHOW_BULK_DELETE_DIALOG"
private const val SHOW_REMOVE_CHECKOUT_DIALOG = "SHOW_REMOVE_CHECKOUT_DIALOG"

private const val SELECTED_ITEMS_IDS = "SELECTED_ITEMS"
private const val SORTING_SELECTED = "SORTING_SELECTED"
/**
 * Another QUERY_SEARCH is also declared privately in BookmarksFragmentFactory.kt; because both are
 * file-private they do not clash.
 */
private const val QUERY_SEARCH = "QUERY_SEARCH"
private const val SHOW_EDIT_MODE = "SHOW_EDIT_MODE"
private const val EDIT_MODE_POSITION = "EDIT_MODE_POSITION"
private const val NUM_FRAGMENTS_EITHER_SIDE = 3

const val IS_EDIT_MODE = "is_edit_mode"

const val MAX_LINES_ISSUE_ACTION_MESSAGES = 2
const val DELAY_HIDE_ISSUE_DOWNLOADING_STATUS_INDICATOR: Long = 3000

/**
 * Creates the fragment with no arguments Bundle.
 */
fun newInstanceOfLibraryFragment() = MyLibraryFragment()
