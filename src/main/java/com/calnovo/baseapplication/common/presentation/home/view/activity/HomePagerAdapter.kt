package com.calnovo.baseapplication.common.presentation.home.view.activity

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.dalrevio.view.newInstanceOfDalreVioFragment
import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.MyLibraryFragment
import com.calnovo.baseapplication.common.presentation.storefront.view.fragment.StorefrontFragment
import cydenex.view.injection.SettingsFragment
import search.fragment.SearchFragment

/**
 * One page per home tab, in the order of the bottom bar. The live fragment of each tab is kept,
 * so the activity can reach any tab's fragment. The adapter is completed once every tab has its
 * fragment; it then notifies its observers once, so an action waiting for all tabs can run.
 */
class HomePagerAdapter(
    fragmentManager: FragmentManager,
    private val tabs: List<HomeTab>
) : FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = mutableMapOf<HomeTab, Fragment>()
    private var completionNotified = false

    val isCompleted: Boolean
        get() = tabs.all { fragments.containsKey(it) }

    override fun getCount(): Int = tabs.size

    override fun getItem(position: Int): Fragment = when (tabs[position]) {
        HomeTab.STOREFRONT -> StorefrontFragment.newInstance()
        HomeTab.EXPLORE -> newInstanceOfDalreVioFragment()
        HomeTab.READ -> MyLibraryFragment()
        HomeTab.ACCOUNT -> SettingsFragment()
        HomeTab.SEARCH -> SearchFragment()
    }

    /**
     * Also returns the fragment restored by the fragment manager after a configuration change,
     * which is then the tab's live fragment.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        fragments[tabs[position]] = fragment
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        if (fragments[tabs[position]] === item) fragments.remove(tabs[position])
        super.destroyItem(container, position, item)
    }

    override fun finishUpdate(container: ViewGroup) {
        super.finishUpdate(container)
        if (!completionNotified && isCompleted) {
            completionNotified = true
            container.post { notifyDataSetChanged() }
        }
    }

    /**
     * Called when the home screen resumes: if the tabs were completed while nobody was listening,
     * observers are told again.
     */
    fun restore() {
        if (isCompleted) notifyDataSetChanged()
    }

    fun getFragment(tab: HomeTab): Fragment? = fragments[tab]

    fun getFragment(position: Int): Fragment? = tabs.getOrNull(position)?.let { fragments[it] }

    fun getPosition(tab: HomeTab): Int? = tabs.indexOf(tab).takeIf { it >= 0 }
}
