/*
 * Binds a fixed list of LegalItem rows to a RecyclerView, with one TextView per row. A tap becomes
 * one of five listener callbacks, chosen by the item's numeric id.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.newsstand.common.presentation.settings.model.LegalItem
import com.audiencemedia.app5860.R

/**
 * The rows of the legal information screen. A click is dispatched by the row's id, not its
 * position, since rows come and go with the configuration.
 */
class LegalItemsAdapter(
    private val items: List<LegalItem>,
    private val listener: OnLegalItemClickListener
) : RecyclerView.Adapter<LegalItemsAdapter.Holder>() {

    interface OnLegalItemClickListener {
        fun clickOnTermsAndConditions()
        fun clickOnPrivacyPolicy()
        fun clickOnThirdPartyLibraries()
        fun clickOnCCPA()
        fun clickOnDoNotSellMyData()
    }

    class Holder(val title: TextView) : RecyclerView.ViewHolder(title)

    /**
     * The cast throws ClassCastException if the root of settings_recycler_item is not a TextView;
     * that same view serves as both itemView and title.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.settings_recycler_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        /**
         * A new listener is set on every bind, so a recycled row dispatches for the item it now
         * shows.
         */
        holder.title.setOnClickListener {
            // Ids 0 to 4 map in order to the five callbacks, and any other id makes the tap do
            // nothing. For example, items with ids 1 and 4 open the privacy policy and do-not-sell
            // respectively.
            when (item.id) {
                0 -> listener.clickOnTermsAndConditions()
                1 -> listener.clickOnPrivacyPolicy()
                2 -> listener.clickOnThirdPartyLibraries()
                3 -> listener.clickOnCCPA()
                4 -> listener.clickOnDoNotSellMyData()
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
