/*
 * Exercises the HTML story reader: each test signs in as the owner of issue 100, opens a story
 * through the SDK gateway, lets the downloader run and waits for HtmlReaderActivity. The shown
 * story is read back from the last URL loaded into the current page's web view, and settings are
 * checked through the user repository rather than on screen.
 */
package com.calnovo.sdk.presentation.reader.view.activity

import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import com.audiencemedia.app5860.R
import app.calnovo.sdk.bridge.CalnovoSdkGateway
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.presentation.reader.view.custom.getReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.getReaderTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

class HtmlReaderActivityTest : ReaderPhone() {

    private fun openStory(storyId: Int) {
        launchApp()
        signIn(owner = true)
        CalnovoSdkGateway().openStoryById(100, storyId).subscribe()
        play()
        waitFor { assertEquals("HtmlReaderActivity", current.javaClass.simpleName) }
    }

    /** The story file in the web view of the page shown (the pager resumes only the current page). */
    private fun shownStoryUrl(): String? {
        // settle(5) lets the pager finish a page change before the resumed fragment is looked for;
        // with no resumed page the result is null.
        settle(5)
        return (current as AppCompatActivity).supportFragmentManager.fragments.firstOrNull { it.isResumed && it.view != null }
            ?.view?.findViewById<WebView>(R.id.story_web_view)?.let { shadowOf(it).lastLoadedUrl }
    }

    @Test
    fun readsTheDownloadedStoriesAndJumpsThroughTheTableOfContents() {
        openStory(1002)
        // The message argument calls shownStoryUrl again, so each such assert settles twice.
        assertTrue(shownStoryUrl(), shownStoryUrl()!!.endsWith("/1002/story.html"))

        // Only rows laid out as children of the drawer list are searched, so the wanted title must
        // be among the rows currently bound.
        val toc = find("nav_drawer_recycler_view") as RecyclerView
        (0 until toc.childCount).map { toc.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_title).text == "The Shipping Boom" }.performClick()
        assertTrue(shownStoryUrl(), shownStoryUrl()!!.endsWith("/1001/story.html"))

        // Changing the story and bookmarking it reach analytics.
        tap("bookmarks")
        // Tagged events are read from the log lines captured under this tag; each must name its
        // event and carry Article ID=1001.
        val events = ShadowLog.getLogsForTag("Localytics").map { it.msg }
        assertTrue(events.toString(), events.any { it.startsWith("Tagged event: Change Article,") && "Article ID=1001" in it })
        assertTrue(events.toString(), events.any { it.startsWith("Tagged event: Add Article Bookmark,") && "Article ID=1001" in it })
    }

    @Test
    fun textToolsStoreFontSizeAndTheme() {
        openStory(1001)
        val buttons = (find("html_bottom_bar") as ViewGroup).getChildAt(1) as ViewGroup
        buttons.getChildAt(0).performClick()
        settle(5)
        val dialog = ShadowDialog.getLatestDialog()
        // Each of the four theme rows holds a title view; their texts, in this row order, are the
        // names shown.
        assertEquals(listOf("Light", "Sepia", "Grey", "Dark"), listOf(R.id.theme_light, R.id.theme_sepia, R.id.theme_grey, R.id.theme_dark)
            .map { dialog.findViewById<android.view.View>(it).findViewById<TextView>(R.id.title).text.toString() })
        dialog.findViewById<android.view.View>(R.id.font_size_increase).performClick()
        dialog.findViewById<android.view.View>(R.id.theme_dark).performClick()
        settle(5)
        val user = ApplicationComponentSingleton.getApplicationComponent().userRepository()
        // One increase is read back as S7 and the dark row as DARK, both decoded from the
        // repository's stored values.
        assertEquals(ReaderFontSize.S7, getReaderFontSize(user.readerFontSize))
        assertEquals(ReaderTheme.DARK, getReaderTheme(user.readerTheme))
    }
}
