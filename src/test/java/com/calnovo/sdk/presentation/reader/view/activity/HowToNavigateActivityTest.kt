/*
 * Checks that the reader's chosen theme carries over to the how-to-read guide: a PDF issue is
 * opened, the dark theme is picked in the text tools dialog, and the guide's root background is
 * compared with the dark-mode color.
 */
package com.calnovo.sdk.presentation.reader.view.activity

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.calnovo.sdk.bridge.CalnovoSdkGateway
import com.audiencemedia.app5860.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class HowToNavigateActivityTest : ReaderPhone() {

    /** The bottom-bar button of the reader with that content description. */
    private fun button(description: String): View {
        // Walks the bar's whole view tree, groups included, because the buttons sit inside nested
        // groups rather than directly under the bar.
        fun all(v: View): List<View> = if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf(v)
        return all(find("bottom_bar")!!).first { it.contentDescription == description }
    }

    @Test
    fun theReaderBottomBarOpensTheGuideInTheReadersTheme() {
        launchApp()
        signIn(owner = true)
        CalnovoSdkGateway().openPdfByPage(100, 0).subscribe()
        play()
        waitFor { assertEquals("PdfReaderActivity", current.javaClass.simpleName) }
        ((find("bottom_bar") as ViewGroup).getChildAt(1) as ViewGroup).getChildAt(0).performClick()
        settle(5)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.theme_dark).performClick()
        settle(5)

        button("How to Read").performClick()
        settle()
        waitFor { assertEquals("HowToNavigateActivity", current.javaClass.simpleName) }
        waitFor { assertTrue(screen(), screen().contains("Swipe left or right to turn pages")) }
        assertEquals(ContextCompat.getColor(app, R.color.zsdk_dark_mode_bkg),
            (find("how_to_navigate_root")!!.background as ColorDrawable).color)
    }
}
