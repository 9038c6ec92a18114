package com.calnovo.common.presentation.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing around the cells of a grid: half the given margin on each side of every cell, so
 * two neighbours are one margin apart.
 */
class GridItemDecoration(context: Context, @DimenRes marginRes: Int) : RecyclerView.ItemDecoration() {

    private val halfMargin: Int = context.resources.getDimensionPixelSize(marginRes) / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(halfMargin, halfMargin, halfMargin, halfMargin)
    }
}
