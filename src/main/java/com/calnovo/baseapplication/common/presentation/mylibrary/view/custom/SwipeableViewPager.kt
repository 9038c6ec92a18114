package com.calnovo.baseapplication.common.presentation.mylibrary.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * The library tabs pager. Swiping between tabs can be turned off, as it is while a list is in
 * multiselect mode; tabs can still be changed from code.
 */
class SwipeableViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private var swipeable = true

    fun setSwipeable(swipeable: Boolean) {
        this.swipeable = swipeable
    }

    fun isSwipeable(): Boolean = swipeable

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        swipeable && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean =
        swipeable && super.onTouchEvent(ev)
}
