package com.calnovo.baseapplication.common.presentation.mylibrary.view

/**
 * The library screen that owns the issue tabs: it applies the order picked in the sort dialog to
 * every tab.
 */
interface MyLibraryIssuesListener : MyLibrarySortListener
