package com.calnovo.baseapplication.common.presentation.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.GridLayoutAnimationController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that can run a grid layout animation (android:layoutAnimation with a
 * gridLayoutAnimation): with a [GridLayoutManager] each child is given its row and column, so the
 * animation runs cell by cell. With any other layout manager it behaves as a plain RecyclerView.
 */
class GridRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun attachLayoutAnimationParameters(
        child: View,
        params: ViewGroup.LayoutParams,
        index: Int,
        count: Int
    ) {
        val gridLayoutManager = layoutManager as? GridLayoutManager
        if (adapter == null || gridLayoutManager == null) {
            super.attachLayoutAnimationParameters(child, params, index, count)
            return
        }
        val animationParameters =
            params.layoutAnimationParameters as? GridLayoutAnimationController.AnimationParameters
                ?: GridLayoutAnimationController.AnimationParameters().also {
                    params.layoutAnimationParameters = it
                }
        val columns = gridLayoutManager.spanCount
        animationParameters.count = count
        animationParameters.index = index
        animationParameters.columnsCount = columns
        animationParameters.rowsCount = (count + columns - 1) / columns
        animationParameters.column = index % columns
        animationParameters.row = index / columns
    }
}
