package com.calnovo.baseapplication.common.presentation.storefront.view.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.TitledRecommendationRecyclerView

/**
 * Storefront row of recommended issues; the row's root view is the [TitledRecommendationRecyclerView].
 */
class StorefrontRecommendationListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    val titledRecommendationRecyclerView: TitledRecommendationRecyclerView = itemView as TitledRecommendationRecyclerView
}
