package com.calnovo.baseapplication.common.presentation.common.view.custom

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.audiencemedia.app5860.R

/**
 * The library bottom sheet of one issue: download, archive (a toggle), remove (return a checkout)
 * and delete. Each element carries the id of its action, as [BottomSheetManager] expects. When the
 * layout gives the sheet no children, the four elements are created here.
 */
class CalnovoBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount == 0) {
            addElements()
        }
    }

    private fun addElements() {
        addView(createElement(R.id.bottom_sheet_item_download, R.string.menu_action_download))
        addView(CheckBox(context).apply {
            id = R.id.bottom_sheet_item_archive
            setText(R.string.menu_action_archive)
            styleElement(this)
        })
        addView(createElement(R.id.bottom_sheet_item_remove, R.string.my_library_remove_checkout_title))
        addView(createElement(R.id.bottom_sheet_item_delete, R.string.menu_action_delete))
    }

    private fun createElement(@IdRes elementId: Int, @StringRes label: Int): View =
        TextView(context).apply {
            id = elementId
            setText(label)
            isClickable = true
            isFocusable = true
            styleElement(this)
        }

    private fun styleElement(view: TextView) {
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        view.gravity = Gravity.CENTER_VERTICAL
        view.setPadding(padding, padding, padding, padding)
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        view.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }
}
