package com.calnovo.common.presentation.view

import androidx.annotation.LayoutRes

/**
 * An adapter that can show placeholder ("shimmer") items while its data loads: [shimmerItemAmount]
 * copies of [shimmerLayoutId] are laid out in the list's grid.
 */
interface ShimmerAdapter {
    @get:LayoutRes
    val shimmerLayoutId: Int
    val shimmerItemAmount: Int
}
