/*
 * Launches each issue-list activity with extras, using the same keys the navigator sets. The test
 * then searches the shown text for issue names from the backend's data, both present and absent.
 * The absent checks show what each list leaves out.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import device.PhoneTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The issue-list screens, opened with the extras the app's navigator gives them, show the backend's issues. */
class IssueListsTest : PhoneTest() {

    @Test
    fun aStorefrontListShowsItsIssues() {
        launchApp()
        launch(IssueListActivity::class.java) {
            // For a storefront list, the identifier is the list's key string.
            putExtra("EXTRA_ISSUE_LIST_IDENTIFIER", "storefront_list_03")
            putExtra("EXTRA_LIST_TITLE", "Special Issues")
        }
        val screen = screen()
        assertTrue(screen, screen.contains("Year in Review 2026") && screen.contains("Free Sampler"))
    }

    @Test
    fun aPublicationsBackIssuesLeaveOutItsSpecialIssues() {
        launchApp()
        launch(PublicationIssueListActivity::class.java) {
            putExtra("EXTRA_LIST_TITLE", "Recent Issues")
            // For a publication list, the identifier is the publication id as a string. With
            // classification 0, the list must show dated issues and leave out "Year in Review
            // 2026".
            putExtra("EXTRA_ISSUE_LIST_IDENTIFIER", "10")
            putExtra("EXTRA_ISSUE_CLASSIFICATION", 0)
        }
        val screen = screen()
        assertTrue(screen, screen.contains("November 10, 2026") && screen.contains("November 3, 2026"))
        assertFalse(screen, screen.contains("Year in Review 2026"))
    }

    @Test
    fun aCampaignListShowsTheIssuesItDiscounts() {
        launchApp()
        launch(CampaignIssueListActivity::class.java) {
            // The campaign list gets the same code as its identifier and as its campaign code.
            putExtra("EXTRA_ISSUE_LIST_IDENTIFIER", "SPRING")
            putExtra("EXTRA_LIST_TITLE", "Spring sale")
            putExtra("EXTRA_CAMPAIGN_CODE", "SPRING")
        }
        val screen = screen()
        assertTrue(screen, screen.contains("November 10, 2026") && screen.contains("November 3, 2026"))
        // No issue of the other publication, Pixel Monthly, may appear in this campaign's list.
        assertFalse(screen, screen.contains("Pixel Monthly"))
    }
}
