/*
 * Binds a fixed list of guide entries to RecyclerView rows, one row per item, in list order. Both
 * colour resource ids are resolved with each row's context when the row is bound, so every row
 * gets the same title and divider colours.
 */
package com.calnovo.sdk.presentation.reader.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app5860.R
import com.calnovo.sdk.presentation.reader.model.HowToNavigateItem

/**
 * The rows of the how-to guide, with the title and divider colours of the screen's theme. The
 * last row has no divider.
 */
class HowToNavigateAdapter(
    private val items: List<HowToNavigateItem>,
    @ColorRes private val titleColor: Int,
    @ColorRes private val dividerColor: Int
) : RecyclerView.Adapter<HowToNavigateAdapter.ViewHolder>() {

    /**
     * Finds the four row views once, when the row is inflated, so binding only sets their content.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.how_to_navigate_item_icon_iv)
        val title: TextView = itemView.findViewById(R.id.how_to_navigate_item_title_tv)
        val description: TextView = itemView.findViewById(R.id.how_to_navigate_item_description_tv)
        val divider: View = itemView.findViewById(R.id.how_to_navigate_item_divider)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.how_to_navigate_recycler_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        holder.icon.setImageDrawable(item.icon)
        holder.title.text = item.title
        holder.title.setTextColor(ContextCompat.getColor(context, titleColor))
        holder.description.text = item.description
        holder.divider.setBackgroundColor(ContextCompat.getColor(context, dividerColor))
        // Visibility is set both ways because rows are recycled: a row that was last and is later
        // bound to an earlier position must show its divider again. With 3 items, lastIndex is 2,
        // so only position 2 hides it.
        holder.divider.visibility = if (position == items.lastIndex) View.GONE else View.VISIBLE
    }

    override fun getItemCount(): Int = items.size
}
