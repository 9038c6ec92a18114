/*
 * Runs the app from launch and opens the Search tab to check the category names. It then taps
 * Business and checks that the category screen lists the expected issue dates.
 */
package app.categories.view

import com.calnovo.baseapplication.common.presentation.category.view.activity.CategoryIssueListActivity
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import device.PhoneTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CategoriesFragmentTest : PhoneTest() {

    @Test
    fun aCategoryOpensTheIssuesOfItsPublications() {
        launchApp()
        // The assertion messages are the current activity's name or the screen text, so a failure
        // shows what was open.
        waitFor { assertTrue(current.javaClass.simpleName, current is HomeActivity) }
        tap("menu_search")
        waitFor { assertTrue(screen(), screen().lines().containsAll(listOf("Business", "Cooking", "Outdoors", "Technology"))) }
        tap("Business")
        waitFor { assertTrue(current.javaClass.name, current is CategoryIssueListActivity) }
        // Business holds Pixel Monthly (December 2026) and Harbor Business Weekly (November 10, 2026), not Green Kitchen
        waitFor { assertTrue(screen(), screen().lines().containsAll(listOf("Business", "December 2026", "November 10, 2026"))) }
        // lines().contains matches whole lines only, so "November 10, 2026" does not satisfy it.
        assertFalse(screen(), screen().lines().contains("November 2026"))
    }
}
