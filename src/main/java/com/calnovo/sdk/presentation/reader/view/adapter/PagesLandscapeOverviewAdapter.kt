package com.calnovo.sdk.presentation.reader.view.adapter

import android.content.Context
import androidx.annotation.LayoutRes
import com.calnovo.sdk.domain.model.ThumbnailItem
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

/**
 * One item per spread: the cover alone, then two pages per item. An item shows the thumbnail of the
 * page read first (the right one for right-to-left issues) and the numbers of both pages.
 */
class PagesLandscapeOverviewAdapter(
    context: Context,
    thumbnails: List<ThumbnailItem>,
    @LayoutRes itemLayout: Int,
    readerTheme: ReaderTheme?,
    isClickable: Boolean,
    private val listener: OnClickThumbnailItemListener?,
    private val isRightToLeft: Boolean,
    bottomSheetState: Int
) : PagesBaseOverviewAdapter(context, thumbnails, itemLayout, readerTheme, isClickable, bottomSheetState) {

    interface OnClickThumbnailItemListener {
        /**
         * position is the spread's position in the strip, pos the one-based number of its first
         * page.
         */
        fun onClickThumbnailItem(position: Int, pos: Int)
    }

    override fun getItemCount(): Int = if (thumbnails.isEmpty()) 0 else thumbnails.size / 2 + 1

    /**
     * Zero-based indexes of the pages of a spread.
     */
    private fun pagesOf(position: Int): List<Int> =
        if (position == 0) listOf(0) else listOf(2 * position - 1, 2 * position).filter { it < thumbnails.size }

    override fun onBindViewHolder(holder: ThumbnailViewHolder, position: Int) {
        val pages = pagesOf(position)
        val pageNumbers = pages.map { it + 1 }.let { if (isRightToLeft) it.reversed() else it }
        bind(holder, thumbnails.getOrNull(pages.first()), pageNumbers.joinToString("-"),
            currentVisiblePage - 1 in pages)
        holder.itemView.setOnClickListener(
            if (isClickable) {
                { listener?.onClickThumbnailItem(holder.adapterPosition, pagesOf(holder.adapterPosition).first() + 1) }
            } else {
                null
            }
        )
    }
}
