/*
 * Adds lookups by menu id to the material bottom navigation bar, working on the item views it
 * renders. getMenuItem and tabIds both treat the first child as the menu view and each of its
 * children as an item view, so any other child makes the cast throw. Each lookup compares an item
 * view's id with the given menu id.
 */
package com.calnovo.baseapplication.common.presentation.common.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView

class CalnovoBottomNavigationView : BottomNavigationView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Walks the item views in display order and returns the first whose view id equals menuId, or
     * null when none matches or the menu has no items.
     */
    private fun getMenuItem(menuId: Int): BottomNavigationItemView? {
        val menu = getChildAt(0) as BottomNavigationMenuView
        (0 until menu.childCount).forEach { index ->
            val view = menu.getChildAt(index) as BottomNavigationItemView
            if (view.id == menuId) {
                return view
            }
        }
        return null
    }

    /**
     * False both when no item has this id and when the item exists but is invisible or gone.
     */
    fun actionIsShownInBottomBar(menuId: Int): Boolean {
        return getMenuItem(menuId)?.let {
            it.visibility == View.VISIBLE
        } ?: false
    }

    val currentTabMenuId: Int get() = selectedItemId

    /**
     * Built fresh on each read, with one id per item view in display order; empty when the menu
     * view has no children.
     */
    val tabIds: List<Int> get() {
        val ids = mutableListOf<Int>()
        val menu = getChildAt(0) as BottomNavigationMenuView
        (0 until menu.childCount).forEach { index ->
            val view = menu.getChildAt(index) as BottomNavigationItemView
            ids.add(view.id)
        }
        return ids
    }

    /**
     * Clicks the item so the bar's own selection handling runs, then marks the view selected; an
     * unknown id does nothing.
     */
    fun selectTabByMenuId(menuId: Int) {
        getMenuItem(menuId)?.let { menuItem ->
            menuItem.performClick()
            menuItem.isSelected = true
        }
    }
}
