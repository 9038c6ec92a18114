package com.calnovo.baseapplication.common.presentation.mylibrary.view.listener

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.calnovo.baseapplication.common.presentation.common.view.base.BaseEditModeFragment

/**
 * The library tabs: one fragment per tab, at the tab's position, titled from titles. Every slot
 * must hold a fragment.
 */
class MyLibraryPagerAdapter(
    fragmentManager: FragmentManager,
    private val titles: Array<String>,
    private val fragments: Array<BaseEditModeFragment?>
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment =
        fragments[position] ?: throw IllegalStateException("No library fragment at position $position")

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? = titles.getOrNull(position)
}
