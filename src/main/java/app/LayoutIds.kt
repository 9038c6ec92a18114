package app

import com.audiencemedia.app5860.R

/**
 * Layout resources used by the shared UI helpers, each the R.layout of the same name.
 */
object LayoutIds {
    @JvmField val shimmer_grid_layout = R.layout.shimmer_grid_layout
}
