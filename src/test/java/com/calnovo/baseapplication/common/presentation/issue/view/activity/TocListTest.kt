/*
 * Launches the table of contents for issue 100 of publication 10, both passed as Int extras, and
 * checks that two of the backend's story titles appear in the shown text.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import device.PhoneTest
import org.junit.Assert.assertTrue
import org.junit.Test

/** The table of contents of an issue lists the backend's stories. */
class TocListTest : PhoneTest() {

    @Test
    fun theTocListShowsTheIssuesStories() {
        launchApp()
        launch(TocListActivity::class.java) {
            putExtra("EXTRA_ISSUE_ID", 100)
            putExtra("EXTRA_PUBLICATION_ID", 10)
        }
        val screen = screen()
        assertTrue(screen, screen.contains("The Shipping Boom") && screen.contains("Retail Earnings Roundup"))
    }
}
