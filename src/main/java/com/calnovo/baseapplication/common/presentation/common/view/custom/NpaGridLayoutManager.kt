package com.calnovo.baseapplication.common.presentation.common.view.custom

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * GridLayoutManager without predictive item animations ("Npa"). Lists that replace their items
 * while a change animation runs otherwise hit RecyclerView's inconsistency crash.
 */
class NpaGridLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount) {

    override fun supportsPredictiveItemAnimations(): Boolean = false
}
