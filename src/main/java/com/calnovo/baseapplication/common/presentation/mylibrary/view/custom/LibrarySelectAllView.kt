package com.calnovo.baseapplication.common.presentation.mylibrary.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.CheckBox
import android.widget.LinearLayout

/**
 * The "select all" bar shown over the library tabs while a list is in multiselect mode. Checking
 * or unchecking it is reported to the listener set on it; hiding it unchecks it without reporting.
 * It uses the first CheckBox among its children, or adds one when it has none.
 */
class LibrarySelectAllView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Receives the select-all state chosen by the user.
     */
    interface OnLibrarySelectAllListener {
        fun onSelectAllChanged(isChecked: Boolean)
    }

    /**
     * A list or screen that selects or clears all of its items on request.
     */
    interface SelectAllListener : OnLibrarySelectAllListener

    /**
     * A screen that shows the bar while one of its lists is in multiselect mode.
     */
    interface LibrarySelectAllCallbacks {
        fun showSelectAllView()
        fun hideSelectAllView()
    }

    private var checkBox: CheckBox? = null
    private var listener: OnLibrarySelectAllListener? = null
    private var notifyChanges = true

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        bindCheckBox()
    }

    fun setOnLibrarySelectAllListener(listener: OnLibrarySelectAllListener?) {
        this.listener = listener
    }

    /**
     * Shows the bar unchecked, then runs onShown.
     */
    fun show(onShown: (() -> Unit)? = null) {
        setChecked(false)
        visibility = VISIBLE
        onShown?.invoke()
    }

    fun hide() {
        setChecked(false)
        visibility = GONE
    }

    fun isChecked(): Boolean = bindCheckBox().isChecked

    /**
     * Changes the box without telling the listener.
     */
    private fun setChecked(checked: Boolean) {
        notifyChanges = false
        bindCheckBox().isChecked = checked
        notifyChanges = true
    }

    private fun bindCheckBox(): CheckBox {
        checkBox?.let { return it }
        val found = (0 until childCount).map { getChildAt(it) }.firstOrNull { it is CheckBox } as CheckBox?
        val box = found ?: CheckBox(context).also {
            it.setText(android.R.string.selectAll)
            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
        box.setOnCheckedChangeListener { _, isChecked ->
            if (notifyChanges) {
                listener?.onSelectAllChanged(isChecked)
            }
        }
        checkBox = box
        return box
    }
}
