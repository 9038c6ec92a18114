/*
 * Checks that reaching the end of issue 100's story pager offers to archive it, and that archiving
 * marks the issue archived in the app's library database and returns to HomeActivity.
 */
package com.calnovo.sdk.presentation.reader.view.fragment

import androidx.viewpager.widget.ViewPager
import app.calnovo.sdk.bridge.CalnovoSdkGateway
import app.data.database.DatabaseLibraryRepository
import com.audiencemedia.app5860.R
import com.calnovo.sdk.data.database.DatabaseHelper
import com.calnovo.sdk.presentation.reader.view.activity.ReaderPhone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class ThankYouForReadingFragmentTest : ReaderPhone() {

    @Test
    fun theLastPageOfTheIssueArchivesItInTheLibrary() {
        bindLibrarySync()
        launchApp()
        signIn(owner = true)
        tap("menu_read")
        // Sixty rounds, at least 2.4 s, let the library load once the sync service is bound.
        settle(60)
        CalnovoSdkGateway().openStoryById(100, 1001).subscribe()
        play()
        val pager = find("stories_pager") as ViewPager
        // Jumps straight to the final page: with five pages, for example, item 4.
        pager.currentItem = pager.adapter!!.count - 1
        settle(5)
        waitFor { assertTrue(screen(), screen().contains("Archive This Issue")) }

        tap("thank_you_button")
        waitFor { assertEquals("Issue archived", ShadowToast.getTextOfLatestToast()) }
        waitFor { assertEquals("HomeActivity", current.javaClass.simpleName) }
        val helper = DatabaseHelper(app, app.resources.getInteger(R.integer.zenith_project_id))
        // single fails when issue 100 has no row or more than one; finally closes the helper
        // whether or not the assertion passes.
        try {
            assertTrue(DatabaseLibraryRepository(helper).libraryIssues.toBlocking().single().single { it.issueId == 100 }.isArchived)
        } finally {
            helper.close()
        }
    }
}
