package com.calnovo.common.presentation.view

import android.content.Context

/**
 * A list adapter whose items are clicked through to other screens. It shows shimmer placeholders
 * while loading and gives access to the context it inflates with.
 */
interface ClickableItemView : ShimmerAdapter {
    fun getContext(): Context
}
