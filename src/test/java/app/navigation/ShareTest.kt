package app.navigation

import android.content.Intent
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.domain.model.external.FeaturedArticleInformation
import device.PhoneTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Sharing: an issue link, and an article from the reader (the Play Store link, with no Branch or news site set up). */
class ShareTest : PhoneTest() {

    private fun sharedText(): String {
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    @Test
    fun anIssueAndAReaderArticleAreSharedThroughTheChooser() {
        launchApp()
        ActivityNavigator(current).shareIssue("https://example.com/share/?issue_id=110")
        assertEquals("https://example.com/share/?issue_id=110", sharedText())

        CalnovoPro.sdk().preferences.shareActionListener.onShareClicked(current,
            FeaturedArticleInformation(11, 110, 7, "Slow Soups", "October 2026", "Green Kitchen", ""))
        assertEquals("Slow Soups\nhttps://play.google.com/store/apps/details?id=${app.packageName}", sharedText())
    }
}
