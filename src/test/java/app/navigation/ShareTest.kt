/*
 * Drives sharing end to end: the issue page's share button, then the reader's bottom-bar share
 * action. Each step is checked by reading the chooser the app starts. sharedText takes the next
 * started activity recorded on the application's shadow, so each call must follow exactly one
 * share tap. It asserts the chooser's action and "Share via" title, then unwraps the wrapped
 * intent's text.
 */
package app.navigation

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.calnovo.sdk.bridge.CalnovoSdkGateway
import com.calnovo.baseapplication.common.presentation.issue.view.activity.IssueListActivity
import com.calnovo.sdk.presentation.reader.view.activity.ReaderPhone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Sharing: an issue link from the issue page, and an article from the reader (the Play Store link, with no Branch or news site set up). */
class ShareTest : ReaderPhone() {

    private fun sharedText(): String {
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    @Test
    fun anIssueAndAReaderArticleAreSharedThroughTheChooser() {
        launchApp()
        launch(IssueListActivity::class.java) {
            putExtra("EXTRA_ISSUE_LIST_IDENTIFIER", "storefront_list_02")
            putExtra("EXTRA_LIST_TITLE", "Latest Issues")
        }
        tap("November 10, 2026")
        find("issue_share_button")!!.performClick()
        assertEquals("https://example.com/share/?publication_id=10&issue_id=101", sharedText())

        signIn(owner = true)
        // The returned Observable is subscribed so the request to open story 1001 of publication
        // 100 actually runs.
        CalnovoSdkGateway().openStoryById(100, 1001).subscribe()
        play()
        // Depth-first walk that lists each group before its children, because the share action
        // sits nested inside the bottom bar and is matched by content description, not by id.
        fun all(v: View): List<View> = if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf(v)
        all(find("html_bottom_bar")!!).first { it.contentDescription == "Share via" }.performClick()
        // The expected text is the story title, a newline, then the store listing URL built from
        // the running package name, so it follows whatever application id the build uses.
        assertEquals("The Shipping Boom\nhttps://play.google.com/store/apps/details?id=${app.packageName}", sharedText())
    }
}
