package com.calnovo.baseapplication.common.presentation.common.view.shimmer

import androidx.recyclerview.widget.RecyclerView

/**
 * Base for RecyclerView adapters that show shimmer placeholders while loading. Subclasses give the
 * placeholder layout and how many placeholders to show.
 */
abstract class ShimmerAdapter<VH : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<VH>(),
    com.calnovo.common.presentation.view.ShimmerAdapter
