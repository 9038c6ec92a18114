package com.calnovo.baseapplication.common.presentation.storefront.view.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Base of the storefront rows that show a title, a horizontal list and a "view all" link. The row
 * reports a click on "view all" to its [OnViewAllClickedListener].
 */
abstract class BaseTitledRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    protected var onViewAllClickedListener: OnViewAllClickedListener? = null
        private set

    fun setOnViewAllClickedListener(listener: OnViewAllClickedListener?) {
        onViewAllClickedListener = listener
    }

    /**
     * "View all" of a list: its code (or url), name, type and the row it is in.
     */
    interface OnViewAllClickedListener {
        fun onViewAllClicked(listCode: String, listName: String, listType: String, listPosition: Int)
    }

    /**
     * A screen that opens the full list when "view all" is clicked in any of its rows.
     */
    interface ViewAllListener : OnViewAllClickedListener
}
