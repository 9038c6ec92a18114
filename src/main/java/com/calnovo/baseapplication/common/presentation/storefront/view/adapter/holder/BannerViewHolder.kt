package com.calnovo.baseapplication.common.presentation.storefront.view.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.audiencemedia.app5860.R

/**
 * Storefront row of banners, shown one page per banner.
 */
class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val autoScrollViewPager: ViewPager = itemView.findViewById(R.id.auto_scroll_view_pager)
}
