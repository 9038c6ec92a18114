package com.calnovo.baseapplication.common.presentation.storefront.view.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.TitledIssueRecyclerView

/**
 * Storefront row of issues; the row's root view is the [TitledIssueRecyclerView].
 */
class StorefrontIssueListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    val titledIssueRecyclerView: TitledIssueRecyclerView = itemView as TitledIssueRecyclerView
}
