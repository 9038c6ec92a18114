package com.calnovo.baseapplication.common.presentation.mylibrary.view

import app.mylibrary.model.SortingOption

/**
 * Receives the order picked in the library sort dialog.
 */
interface MyLibrarySortListener {

    fun onSortSelected(sorting: SortingOption)
}
