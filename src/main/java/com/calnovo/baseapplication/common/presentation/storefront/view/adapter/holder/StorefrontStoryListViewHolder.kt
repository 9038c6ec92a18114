package com.calnovo.baseapplication.common.presentation.storefront.view.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.TitledStoryRecyclerView

/**
 * Storefront row of stories; the row's root view is the [TitledStoryRecyclerView].
 */
class StorefrontStoryListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    val titledStoryRecyclerView: TitledStoryRecyclerView = itemView as TitledStoryRecyclerView
}
