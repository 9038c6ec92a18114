/*
 * Presenter contract that receives bookmark selection counts and a flag for whether to open action
 * mode.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view

import reader.presenter.Presenter

interface BookmarkSelectionView : Presenter {

    fun onBookmarksSelected(selectedItemCount: Int)

    fun launchEditAction(openActionMode: Boolean)
}
