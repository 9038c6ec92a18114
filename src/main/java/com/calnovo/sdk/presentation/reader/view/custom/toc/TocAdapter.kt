/*
 * Feeds a RecyclerView with table-of-contents entries, one row per story, and keeps the row text
 * colors in step with the reader theme. onCreateViewHolder inflates a row, and onBindViewHolder
 * hands it to bindTocView. bindTocView fills the section, title and page text, loads or hides the
 * thumbnail, wires the click to the optional listener and applies the theme colors last. The
 * current theme is the only mutable state; the theme callbacks change it and request a full rebind
 * so every visible row is repainted.
 */
package com.calnovo.sdk.presentation.reader.view.custom.toc

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.util2.loadSource
import app.ui.util2.toUri
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.calnovo.sdk.R
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.presentation.reader.view.custom.ReaderThemeContract
import com.calnovo.sdk.presentation.reader.view.custom.toc.model.TocStoryView

/**
 * defaultTheme only seeds readerTheme; later changes arrive through the ReaderThemeContract
 * callbacks.
 */
internal class TocAdapter(private val data: List<TocStoryView>,
                          defaultTheme: ReaderTheme,
                          private val listener: OnClickItemListener? = null) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>(), ReaderThemeContract {

    interface OnClickItemListener {
        fun onClick(storyView: TocStoryView)
    }

    private val commonResourceColor: Int = R.color.zsdk_reader_gray
    private val whiteTextColor: Int = android.R.color.white
    private val blackTextColor: Int = android.R.color.black
    private val sepiaTextColor: Int = R.color.zsdk_reader_toolbar_text_sepia
    private var readerTheme: ReaderTheme = defaultTheme

    /**
     * Runs at the end of every bind, so a recycled row never keeps the colors of an earlier theme.
     * Light uses black text and sepia uses the sepia color. Grey and dark both fall into the else
     * branch, which gives a white title with a gray subtitle and section.
     */
    private fun applyTheme(holder: TocViewHolder) {
        holder.tocStoryView.run {
            when (readerTheme) {
                ReaderTheme.LIGHT -> {
                    findViewById<TextView>(R.id.tv_title)
                            .setTextColor(ContextCompat.getColor(context, blackTextColor))
                    findViewById<TextView>(R.id.tv_subtitle)
                            .setTextColor(ContextCompat.getColor(context, blackTextColor))
                    findViewById<TextView>(R.id.tv_section)
                            .setTextColor(ContextCompat.getColor(context, blackTextColor))
                }
                ReaderTheme.SEPIA -> {
                    findViewById<TextView>(R.id.tv_title)
                            .setTextColor(ContextCompat.getColor(context, sepiaTextColor))
                    findViewById<TextView>(R.id.tv_subtitle)
                            .setTextColor(ContextCompat.getColor(context, sepiaTextColor))
                    findViewById<TextView>(R.id.tv_section)
                            .setTextColor(ContextCompat.getColor(context, sepiaTextColor))
                }
                else -> {
                    findViewById<TextView>(R.id.tv_title)
                            .setTextColor(ContextCompat.getColor(context, whiteTextColor))
                    findViewById<TextView>(R.id.tv_subtitle)
                            .setTextColor(ContextCompat.getColor(context, commonResourceColor))
                    findViewById<TextView>(R.id.tv_section)
                            .setTextColor(ContextCompat.getColor(context, commonResourceColor))
                }
            }
        }
    }

    private fun bindTocView(holder: TocViewHolder, storyView: TocStoryView) =
            holder.tocStoryView.run {
                findViewById<TextView>(R.id.tv_section).text = storyView.section
                findViewById<TextView>(R.id.tv_title).text = storyView.title
                findViewById<TextView>(R.id.tv_subtitle).text =
                        getPageRangeText(storyView.pageRange, resources)
                setThumbnail(holder, storyView.thumbnail)
                // The listener is set again on each bind and captures this row's storyView, so a
                // recycled row reports the story it shows now; with no listener the click does
                // nothing.
                this.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        listener?.onClick(storyView)
                    }
                })
                this@TocAdapter.applyTheme(holder)
            }

    // Shows a single page, or the first and last page of a comma-separated range
    private fun getPageRangeText(pageRange: String, resources: Resources): String {
        // split always returns at least one element, so pages[0] exists. For "3,4,5" the list has
        // three entries and the two-page string gets "3" and "5", while "7" gives the single-page
        // string with "7".
        val pages = pageRange.trim().split(",")
        return if (pages.size <= 1) {
            String.format(resources.getString(R.string.zsdk_overview_folio_page), pages[0])
        } else {
            String.format(resources.getString(R.string.zsdk_overview_folios_two_pages),
                    pages[0], pages[pages.size - 1])
        }
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
            bindTocView(holder as TocViewHolder, data[position])

    /**
     * attachToRoot is false because the RecyclerView adds the row itself; the parent is passed so
     * the row's XML layout params are resolved against it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            TocViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.nav_view_toc_list_item, parent, false))

    override fun onDarkThemeSelected() = setReaderTheme(ReaderTheme.DARK)

    override fun onGreyThemeSelected() = setReaderTheme(ReaderTheme.GREY)

    override fun onLightThemeSelected() = setReaderTheme(ReaderTheme.LIGHT)

    override fun onSepiaThemeSelected() = setReaderTheme(ReaderTheme.SEPIA)

    /**
     * notifyDataSetChanged rebinds every row, and that rebind is what reapplies the colors, since
     * applyTheme is called only from bindTocView.
     */
    private fun setReaderTheme(readerTheme: ReaderTheme) {
        this.readerTheme = readerTheme
        notifyDataSetChanged()
    }

    /**
     * The view is made visible before loading because a recycled row may have been hidden for an
     * entry without a thumbnail. The image is center-cropped and given rounded corners whose
     * radius comes from a dimension resource.
     */
    private fun setThumbnail(holder: TocViewHolder, thumbnail: String) = holder.tocStoryView.run {
        if (thumbnail.isNotEmpty()) {
            findViewById<AppCompatImageView>(R.id.iv_thumbnail).visibility = View.VISIBLE
            findViewById<AppCompatImageView>(R.id.iv_thumbnail).loadSource(
                    thumbnail.toUri(),
                    RoundedCorners(resources.getDimension(R.dimen.zsdk_thumbnail_radius).toInt()),
                    CenterCrop())
        } else {
            findViewById<AppCompatImageView>(R.id.iv_thumbnail).visibility = View.GONE
        }
    }

    /**
     * Holds only the row's root view; child views are looked up by id on each bind instead of
     * being cached.
     */
    inner class TocViewHolder(val tocStoryView: View) :
            RecyclerView.ViewHolder(tocStoryView)
}
