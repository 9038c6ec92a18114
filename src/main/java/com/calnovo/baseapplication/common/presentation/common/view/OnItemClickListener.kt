package com.calnovo.baseapplication.common.presentation.common.view

import android.view.View

/**
 * A click on an item of a list: the clicked view, its position and the item.
 */
interface OnItemClickListener<T> {
    fun onItemClicked(view: View, position: Int, item: T)
}
