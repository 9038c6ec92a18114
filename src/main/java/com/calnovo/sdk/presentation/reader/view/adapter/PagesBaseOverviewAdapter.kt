package com.calnovo.sdk.presentation.reader.view.adapter

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.util2.loadSource
import com.calnovo.sdk.R
import com.calnovo.sdk.domain.model.ThumbnailItem
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Page strip of the PDF reader. Each item shows a page thumbnail (once downloaded) and, while the
 * bottom sheet is expanded, its page number. The item holding the page being read is fully opaque,
 * the others faded. Page numbers are one-based; thumbnails are in page order.
 */
abstract class PagesBaseOverviewAdapter(
    protected val context: Context,
    protected val thumbnails: List<ThumbnailItem>,
    @LayoutRes private val itemLayout: Int,
    private var readerTheme: ReaderTheme?,
    protected val isClickable: Boolean,
    private val bottomSheetState: Int
) : RecyclerView.Adapter<PagesBaseOverviewAdapter.ThumbnailViewHolder>() {

    /**
     * One-based number of the page being read.
     */
    protected var currentVisiblePage: Int = 0
        private set

    fun updateCurrentTheme(readerTheme: ReaderTheme) {
        this.readerTheme = readerTheme
        notifyDataSetChanged()
    }

    fun setCurrentVisiblePage(currentVisiblePage: Int) {
        this.currentVisiblePage = currentVisiblePage
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailViewHolder =
        ThumbnailViewHolder(LayoutInflater.from(context).inflate(itemLayout, parent, false))

    /**
     * Binds the item to its thumbnail, its page label and whether it holds the page being read.
     */
    protected fun bind(holder: ThumbnailViewHolder, thumbnail: ThumbnailItem?, pageLabel: String, isCurrent: Boolean) {
        holder.thumbnail?.let { imageView ->
            val imageFile = thumbnail?.imageFile
            if (imageFile != null && imageFile.exists()) {
                imageView.loadSource(Uri.fromFile(imageFile))
            } else {
                imageView.setImageDrawable(null)
            }
        }
        holder.pageNumber?.let {
            it.text = pageLabel
            it.visibility = if (bottomSheetState == BottomSheetBehavior.STATE_EXPANDED) View.VISIBLE else View.GONE
            it.setTextColor(ContextCompat.getColor(context, pageNumberColor()))
        }
        holder.itemView.alpha = if (isCurrent) 1f else NOT_CURRENT_ALPHA
    }

    private fun pageNumberColor(): Int = when (readerTheme) {
        ReaderTheme.SEPIA -> R.color.zsdk_reader_toolbar_text_sepia
        ReaderTheme.GREY, ReaderTheme.DARK -> android.R.color.white
        else -> android.R.color.black
    }

    class ThumbnailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnail: ImageView? = itemView.findViewById(R.id.iv_thumbnail)
        val pageNumber: TextView? = itemView.findViewById(R.id.tv_page_number)
    }

    companion object {
        private const val NOT_CURRENT_ALPHA = 0.6f

        /**
         * The item holding a zero-based page index: the page itself in portrait; in landscape the
         * spread, where the cover is alone and then pages go in pairs (1-2, 3-4, ...).
         */
        @JvmStatic
        fun convertRelativeIndexToAdapterIndex(index: Int, orientation: Int): Int =
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) (index + 1) / 2 else index
    }
}
