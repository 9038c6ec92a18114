/*
 * Checks that an image tapped in a story opens the gallery on it, by handing the image address
 * straight to the story web view's client and then reading the gallery pager.
 */
package com.calnovo.sdk.presentation.reader.view.activity

import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import app.calnovo.sdk.bridge.CalnovoSdkGateway
import com.audiencemedia.app5860.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class GalleryActivityTest : ReaderPhone() {

    @Test
    fun tappingAStoryImageOpensTheStoryGalleryOnThatImage() {
        launchApp()
        signIn(owner = true)
        CalnovoSdkGateway().openStoryById(100, 1001).subscribe()
        play()
        settle(5)
        // Only the shown page of the story pager is resumed, so the first resumed fragment with a
        // view holds the visible web view.
        val web = (current as AppCompatActivity).supportFragmentManager.fragments
            .first { it.isResumed && it.view != null }.requireView().findViewById<WebView>(R.id.story_web_view)
        // The story page links its images to this address; the web view hands a tapped one to the reader.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "calnovo-reader://imageClicked/1001-2.png")
        settle()

        waitFor { assertEquals("GalleryActivity", current.javaClass.simpleName) }
        val pager = find("gallery_pager") as ViewPager
        assertEquals(3, pager.adapter!!.count)
        // The pager holds three images and 1001-2 is the second, so the zero-based current item is
        // 1.
        assertEquals(1, pager.currentItem)
        assertTrue((0 until pager.childCount).any { pager.getChildAt(it).contentDescription?.toString()?.substringAfterLast('/') == "1001-2" })
    }
}
