/*
 * Marks a sort option as chosen by setting the row's selected and activated states together and
 * bolding its text; the row is clickable and focusable from construction.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.custom

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One option row of the library sort dialog. The selected row is marked selected and its label
 * bold.
 */
class SortDialogRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true
        isFocusable = true
    }

    fun setSelectedStatus(selected: Boolean) {
        isSelected = selected
        isActivated = selected
        // Only direct TextView children change typeface; text nested inside another layout keeps
        // its style.
        for (index in 0 until childCount) {
            (getChildAt(index) as? TextView)?.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    fun isSelectedStatus(): Boolean = isSelected
}
