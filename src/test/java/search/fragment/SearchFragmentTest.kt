/*
 * Drives the home screen's Search tab: a search deep link, queries given straight to
 * SearchFragment, and the presenter's choice to show categories. Results are read only from the
 * search tab's own shown views, because the home pager keeps every tab's views, and remembered
 * queries are read from the recent-search content provider.
 */
package search.fragment

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.domain.interactor.CategoryDisplayPolicy
import app.presentation.search.SearchPresenter
import app.search.RecentSearchRepository
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkActivity
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity
import device.PhoneTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import rx.schedulers.Schedulers

class SearchFragmentTest : PhoneTest() {

    private fun homeOn(): HomeActivity {
        launchApp()
        waitFor { assertTrue(current.javaClass.simpleName, current is HomeActivity) }
        return current as HomeActivity
    }

    private fun searchFragment() =
        (current as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<SearchFragment>().single()

    /** The visible text inside the Search tab only (the home pager keeps every tab's views). */
    private fun searchText(): String = texts(searchFragment().requireView()).joinToString("\n")

    private fun texts(v: View): List<String> = when {
        // A hidden view is cut off with all it holds, so texts of other tabs and collapsed parts
        // are left out.
        !v.isShown -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is TextView && v.text.isNotBlank() -> listOf(v.text.toString())
        else -> emptyList()
    }

    /** The queries kept by the recent-search provider (it saves them on a thread of its own). */
    private fun recentQueries(): List<String> {
        // Each row under this authority's suggestions path holds one remembered search in its
        // query column.
        val uri = Uri.parse("content://" + RecentSearchRepository.authority(app) + "/suggestions")
        fun read() = app.contentResolver.query(uri, arrayOf("query"), null, null, null)!!.use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }
        // Polls up to 20 times 50 ms, about one second, for a nonempty list, then reads once more,
        // so an empty result comes only after that wait.
        repeat(20) { read().takeIf { it.isNotEmpty() }?.let { return it }; Thread.sleep(50) }
        return read()
    }

    @Test
    fun aSearchLinkShowsMatchingPublicationsAndStoriesAndIsRemembered() {
        homeOn()
        // The deep link goes through DeepLinkActivity, which hands on to HomeActivity with the
        // keyword green searched.
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("app5860://open/search?keyword=green")).setClass(app, DeepLinkActivity::class.java))
        settle()
        waitFor { assertTrue(current.javaClass.name, current is HomeActivity) }
        // The two tab headers with their counts come first, then the matching publication's two
        // lines.
        assertEquals(listOf("Publications (1)", "Articles (1)", "Green Kitchen", "November 2026"), searchText().lines())
        tap("Articles (1)")
        waitFor { assertTrue(searchText(), searchText().contains("One-Pot Winter Greens")) }
        // The query from the link is remembered once; clearing the history empties the provider.
        assertEquals(listOf("green"), recentQueries())
        RecentSearchRepository(app).clearRecentSearchHistory()
        assertEquals(emptyList<String>(), recentQueries())
        // A story opens the issue it is in.
        tap("One-Pot Winter Greens")
        waitFor { assertTrue(current.javaClass.name, current is MagazineProfileActivity) }
        waitFor { assertTrue(screen(), screen().contains("November 2026")) }
    }

    @Test
    fun shortQueriesAreIgnoredAndAnUnmatchedOneSaysNoResults() {
        homeOn()
        tap("menu_search")
        // A one-letter query leaves the category list shown.
        searchFragment().performSearch("g")
        settle()
        waitFor { assertTrue(searchText(), searchText().lines().contains("Cooking")) }
        // A query with no match replaces the categories with the no-results text.
        searchFragment().performSearch("zzqx")
        settle()
        waitFor { assertTrue(searchText(), searchText().contains(app.getString(R.string.search_no_results_found))) }
        assertFalse(searchText(), searchText().lines().contains("Cooking"))
        // A later unmatched search shows the same empty state again.
        searchFragment().performSearch("qqzz")
        settle()
        waitFor { assertTrue(searchText(), searchText().contains(app.getString(R.string.search_no_results_found))) }
        assertFalse(searchText(), searchText().contains(app.getString(R.string.unexpected_error)))
    }

    @Test
    fun aClearedQueryShowsCategoriesOnlyWhenThePolicyAllowsThem() {
        homeOn()
        tap("menu_search")
        val fragment = searchFragment()
        fragment.performSearch("green")
        settle()
        waitFor { assertTrue(searchText(), searchText().lines().contains("Green Kitchen")) }
        // A presenter built with a policy that refuses categories, bound to the same fragment,
        // leaves only the begin-your-search text.
        SearchPresenter(fragment, object : CategoryDisplayPolicy {
            override fun shouldShowCategories() = false
        }, Schedulers.immediate(), Schedulers.immediate()).shouldShowCategories(false)
        settle()
        assertEquals(app.getString(R.string.search_empty_state_begin_your_search_here), searchText())
        // The fragment's own presenter, given the same call, shows categories and clears the
        // earlier results.
        fragment.injectedPresenter.shouldShowCategories(false)
        settle()
        waitFor { assertTrue(searchText(), searchText().lines().containsAll(listOf("Business", "Cooking"))) }
        assertFalse(searchText(), searchText().contains("Green Kitchen"))
    }
}
