package com.calnovo.common.presentation.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Equal spacing between the cells of a grid (GridLayoutManager or StaggeredGridLayoutManager) and
 * around its outer edge. Each column gets the same share of the horizontal spacing, so all columns
 * keep the same width. Any other layout manager is treated as a single column.
 */
class GridSpacingItemDecoration(context: Context, @DimenRes spacingRes: Int) : RecyclerView.ItemDecoration() {

    private val spacing: Int = context.resources.getDimensionPixelSize(spacingRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val layoutManager = parent.layoutManager
        val spanCount: Int
        val column: Int
        val lastColumn: Int
        val firstRow: Boolean
        when (layoutManager) {
            is GridLayoutManager -> {
                spanCount = layoutManager.spanCount
                val lookup = layoutManager.spanSizeLookup
                column = lookup.getSpanIndex(position, spanCount)
                lastColumn = column + lookup.getSpanSize(position) - 1
                firstRow = lookup.getSpanGroupIndex(position, spanCount) == 0
            }
            is StaggeredGridLayoutManager -> {
                spanCount = layoutManager.spanCount
                val params = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
                column = if (params.isFullSpan) 0 else params.spanIndex
                lastColumn = if (params.isFullSpan) spanCount - 1 else column
                firstRow = position < spanCount
            }
            else -> {
                spanCount = 1
                column = 0
                lastColumn = 0
                firstRow = position == 0
            }
        }
        // Column c of n gets spacing * (n - c) / n on the left and spacing * (c + 1) / n on the
        // right, so every gap between two columns adds up to one full spacing.
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (lastColumn + 1) * spacing / spanCount
        if (firstRow) {
            outRect.top = spacing
        }
        outRect.bottom = spacing
    }
}
