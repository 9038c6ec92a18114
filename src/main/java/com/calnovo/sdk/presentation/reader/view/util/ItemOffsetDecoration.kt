/*
 * Gives a RecyclerView the same pixel inset on all four sides of each item, so neighbouring items
 * end up twice the offset apart.
 */
package com.calnovo.sdk.presentation.reader.view.util

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves the same space, read from a dimension resource, around every item.
 */
class ItemOffsetDecoration(context: Context, @DimenRes itemOffsetId: Int) : RecyclerView.ItemDecoration() {

    /**
     * Converted to whole pixels once, when the decoration is built.
     */
    private val itemOffset: Int = context.resources.getDimensionPixelSize(itemOffsetId)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // With an 8px offset two neighbours sit 16px apart, and items next to the list's edge get
        // 8px.
        outRect.set(itemOffset, itemOffset, itemOffset, itemOffset)
    }
}
