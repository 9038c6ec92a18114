package com.calnovo.baseapplication.common.presentation.storefront.view.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.TitledPublicationRecyclerView

/**
 * Storefront row of publications; the row's root view is the [TitledPublicationRecyclerView].
 */
class StorefrontPublicationListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    val titledPublicationRecyclerView: TitledPublicationRecyclerView = itemView as TitledPublicationRecyclerView
}
