/*
 * openIssueFromList launches the app and the "Latest Issues" storefront list, then taps an issue
 * by its title, which leaves the issue profile in front. One test reads the profile's name,
 * publication, prices and contents teaser. The other opens the cover, the more-info page and a
 * recent issue from the profile. It finishes each child activity and settles so that the profile
 * is in front again before the next tap.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import device.PhoneTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A guest opens an issue from a list and sees its profile (price, status, TOC teaser), cover and more info. */
class MagazineProfileTest : PhoneTest() {

    private fun openIssueFromList(issueName: String) {
        launchApp()
        launch(IssueListActivity::class.java) {
            putExtra("EXTRA_ISSUE_LIST_IDENTIFIER", "storefront_list_02")
            putExtra("EXTRA_LIST_TITLE", "Latest Issues")
        }
        // The issue is found by the title shown in the list, so the name must match the list's
        // text exactly.
        tap(issueName)
    }

    @Test
    fun aGuestSeesTheIssuePriceAndStatus() {
        openIssueFromList("November 10, 2026")
        waitFor { assertTrue(current is MagazineProfileActivity) }
        val screen = screen()
        assertTrue(screen, screen.contains("November 10, 2026") && screen.contains("Harbor Business Weekly"))
        // The profile shows a Buy label with two prices, $4.99 and $39.99.
        assertTrue(screen, screen.contains("Buy") && screen.contains("$4.99") && screen.contains("$39.99"))
        assertTrue(screen, screen.contains("Banks After the Cuts"))
    }

    @Test
    fun coverMoreInfoAndRecentIssuesOpenFromTheProfile() {
        openIssueFromList("November 10, 2026")
        tap("issue_image")
        waitFor { assertEquals("IssueCoverActivity", current.javaClass.simpleName) }
        waitFor { assertTrue(screen(), screen().contains("Harbor Business Weekly")) }
        // finish() followed by settle() brings the profile back in front, so the next tap finds
        // its "More info" entry.
        current.finish()
        settle()
        tap("More info")
        waitFor { assertEquals("IssueMoreInfoActivity", current.javaClass.simpleName) }
        waitFor { assertTrue(screen(), screen().contains("Publisher: Harbor Media") && screen().contains("Banks after the rate cuts.")) }
        current.finish()
        settle()
        // Tapping an entry in the profile's recent issues opens that issue, which is shown by its
        // own teaser text.
        tap("November 3, 2026")
        waitFor { assertTrue(screen(), screen().contains("The shipping boom and who pays for it.")) }
    }
}
