package com.calnovo.sdk.presentation.reader.view.adapter

import android.content.Context
import androidx.annotation.LayoutRes
import com.calnovo.sdk.domain.model.ThumbnailItem
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

/**
 * One item per page.
 */
class PagesPortraitOverviewAdapter(
    context: Context,
    thumbnails: List<ThumbnailItem>,
    @LayoutRes itemLayout: Int,
    readerTheme: ReaderTheme?,
    isClickable: Boolean,
    private val listener: OnClickThumbnailItemListener?,
    bottomSheetState: Int
) : PagesBaseOverviewAdapter(context, thumbnails, itemLayout, readerTheme, isClickable, bottomSheetState) {

    interface OnClickThumbnailItemListener {
        /**
         * pos is the zero-based index of the page.
         */
        fun onClickThumbnailItem(pos: Int)
    }

    override fun getItemCount(): Int = thumbnails.size

    override fun onBindViewHolder(holder: ThumbnailViewHolder, position: Int) {
        bind(holder, thumbnails[position], (position + 1).toString(), position + 1 == currentVisiblePage)
        holder.itemView.setOnClickListener(
            if (isClickable) {
                { listener?.onClickThumbnailItem(holder.adapterPosition) }
            } else {
                null
            }
        )
    }
}
