/*
 * Builds a placeholder shimmer grid next to a RecyclerView and switches between the two while data
 * loads. initShimmer checks the adapter, registers a data observer and inflates the shimmer. On
 * each full data change, the observer rebuilds the shimmer if the item layout changed, then hides
 * it. State is kept in view tags on the RecyclerView: the current item layout id, the shimmer view
 * and whether the shimmer is showing. showLoading and hideLoading act only after a shimmer exists,
 * and only when that visibility tag is in the opposite state.
 */
@file:JvmName("ShimmerRecyclerViewKt")

package app.ui.util2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.LayoutIds
import app.shared.base.ViewIds
import com.calnovo.common.presentation.view.ShimmerAdapter
import io.supercharge.shimmerlayout.ShimmerLayout
import kotlin.math.ceil

fun showShimmer(
    recyclerView: RecyclerView,
    layoutResId: Int,
    shimmerItemCount: Int,
) {
    inflateShimmer(recyclerView, layoutResId, shimmerItemCount)
}

private fun inflateShimmer(
    recyclerView: RecyclerView,
    layoutResId: Int,
    numChildren: Int,
) {
    // Nothing is rebuilt when the stored layout id matches, so a repeat call with the same layout
    // keeps the old shimmer even if the item count differs.
    val currentLayoutResId = recyclerView.getTag(ViewIds.currentLayoutView) as Int?
    if (currentLayoutResId == null || currentLayoutResId != layoutResId) {
        recyclerView.removeShimmer()

        val inflater = LayoutInflater.from(recyclerView.context)
        // Needs the RecyclerView's parent to have a parent of its own, since the shimmer becomes a
        // sibling of the parent, not of the RecyclerView.
        val parent = recyclerView.parent.parent as ViewGroup
        val shimmer = inflater.inflate(
            LayoutIds.shimmer_grid_layout,
            parent,
            false,
        ) as ShimmerLayout
        // Copying the parent's layout params gives the shimmer the same slot and size as the list
        // container.
        shimmer.layoutParams = (recyclerView.parent as ViewGroup).layoutParams
        shimmer.setPadding(
            recyclerView.paddingLeft,
            recyclerView.paddingTop,
            recyclerView.paddingRight,
            recyclerView.paddingBottom,
        )

        // The shimmer goes into the grandparent, right before the RecyclerView's parent
        (recyclerView.parent.parent as ViewGroup).addView(
            shimmer,
            (recyclerView.parent.parent as ViewGroup).indexOfChild(recyclerView.parent as ViewGroup),
        )
        recyclerView.alpha = 1f
        val gridLayout = shimmer.findViewById<View>(ViewIds.shimmer_grid) as GridLayout

        // GridLayoutManager extends LinearLayoutManager, so it must be checked first to get its
        // span count; every other case, including no layout manager, gives one column.
        val columnCount = recyclerView.layoutManager?.let {
            when {
                GridLayoutManager::class.java.isAssignableFrom(it::class.java) ->
                    (it as GridLayoutManager).spanCount
                LinearLayoutManager::class.java.isAssignableFrom(it::class.java) -> 1
                StaggeredGridLayoutManager::class.java.isAssignableFrom(it::class.java) -> 1
                else -> 1
            }
        } ?: 1

        gridLayout.apply {
            this.columnCount = columnCount
            // Rows are rounded up, so 7 items in 2 columns give 4 rows.
            rowCount = ceil((numChildren.toDouble() / columnCount.toDouble())).toInt()
            orientation = GridLayout.HORIZONTAL
            layoutParams = gridLayout.layoutParams
        }

        (0 until numChildren).forEach { _ ->
            inflater.inflate(layoutResId, gridLayout)
        }

        // The layout id is stored only after the build, and later calls with this id do nothing.
        recyclerView.setTag(ViewIds.currentLayoutView, layoutResId)
        recyclerView.shimmerLayout = shimmer
    }
}

fun RecyclerView.initShimmer() {
    // Without an adapter nothing happens; an adapter that is not a ShimmerAdapter throws instead
    // of showing a plain list.
    takeIf { adapter != null }?.let {
        if (adapter !is ShimmerAdapter) {
            throw ClassCastException("Adapter $adapter needs to implement ShimmerAdapter in order to use a Shimmer")
        } else {
            observeAdapter()
            with(adapter as ShimmerAdapter) {
                inflateShimmer(it, shimmerLayoutId, shimmerItemAmount)
            }
        }
    }
}

private fun RecyclerView.removeShimmer() {
    takeIf {
        shimmerLayout != null
    }?.let {
        // The shimmer sits right before the RecyclerView's parent
        (parent.parent as ViewGroup).removeViewAt(
            (parent.parent as ViewGroup).indexOfChild(parent as ViewGroup) - 1,
        )
        shimmerLayout = null
    }
}

private fun RecyclerView.observeAdapter() {
    adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            // A full data change rebuilds the shimmer only if the adapter's shimmer layout
            // changed, then hides it so the loaded list shows.
            showShimmer(
                this@observeAdapter,
                (adapter!! as ShimmerAdapter).shimmerLayoutId,
                (adapter!! as ShimmerAdapter).shimmerItemAmount,
            )
            hideLoading()
        }
    })
}

var RecyclerView.shimmerLayout: ShimmerLayout?
    get() = getTag(ViewIds.shimmer_view) as ShimmerLayout?
    set(shimmer) {
        setTag(ViewIds.shimmer_view, shimmer)
    }

fun RecyclerView.showLoading() {
    takeIf {
        // A missing visibility tag counts as not visible, so the first call shows the shimmer.
        shimmerLayout != null && getTag(ViewIds.isShimmerVisible) != true
    }?.let {
        setTag(ViewIds.isShimmerVisible, true)
        fadeOut()
        shimmerLayout!!.startShimmerAnimation()
        shimmerLayout!!.fadeIn()
    }
}

fun RecyclerView.hideLoading() {
    takeIf {
        shimmerLayout != null && getTag(ViewIds.isShimmerVisible) == true
    }?.let {
        setTag(ViewIds.isShimmerVisible, false)
        fadeIn()
        // Stopping the animation is passed as the fade-out block rather than run at once.
        shimmerLayout!!.let { shimmer ->
            shimmer.fadeOut {
                shimmer.stopShimmerAnimation()
            }
        }
    }
}
