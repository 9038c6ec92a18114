/*
 * Drives the home activity through its bottom tabs, a brief switch to another activity, Back and
 * deep links. Each check asks the view pager's HomePagerAdapter which fragment sits at the current
 * item. The first test taps the four non-shop tabs in map order, so the account tab is the last
 * one chosen. That is why it is still expected after coming back from the authentication screen,
 * and why only Back brings the storefront. The third test follows three reader links in turn and
 * backs out to the library after each one, so every link starts from the same Read tab.
 */
package com.calnovo.baseapplication.common.presentation.home.view.activity

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.dalrevio.view.DalreVioFragment
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkActivity
import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.MyLibraryFragment
import com.calnovo.baseapplication.common.presentation.storefront.view.fragment.StorefrontFragment
import com.calnovo.sdk.presentation.reader.view.activity.ReaderPhone
import cydenex.view.injection.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import search.fragment.SearchFragment

/**
 * The home shell: each bottom tab shows its own page, also after a return to Home, and Back returns to the shop before leaving;
 * deep links choose the tab, and the owner's reader link opens the reader over the library.
 */
class HomeActivityTest : ReaderPhone() {

    /**
     * The cast assumes the pager's adapter is a HomePagerAdapter; the result is nullable, and
     * callers use !! so a missing fragment fails the test at once.
     */
    private fun shownPage(): Fragment? {
        val pager = current.findViewById<ViewPager>(R.id.viewpager)
        return (pager.adapter as HomePagerAdapter).getFragment(pager.currentItem)
    }

    @Test
    fun eachTabShowsItsPageAndBackGoesToTheShopFirst() {
        launchApp()
        // The storefront is the page expected right after launch.
        waitFor { assertEquals(StorefrontFragment::class.java, shownPage()!!.javaClass) }
        // mapOf keeps insertion order, so the tabs are tapped explore, search, read, then account,
        // and the tab key is the assertion message that names a failing tab.
        mapOf("menu_explore" to DalreVioFragment::class.java, "menu_search" to SearchFragment::class.java,
            "menu_read" to MyLibraryFragment::class.java, "menu_account" to SettingsFragment::class.java
        ).forEach { (tab, page) ->
            tap(tab)
            waitFor { assertEquals(tab, page, shownPage()!!.javaClass) }
        }
        // Starting and at once finishing another activity puts Home back in front; the last tab
        // chosen, account, must still be shown.
        launch(AuthenticationActivity::class.java).finish()
        settle()
        waitFor { assertEquals(SettingsFragment::class.java, shownPage()!!.javaClass) }
        // Back on a non-shop tab switches to the shop instead of closing, which isFinishing
        // staying false confirms.
        current.onBackPressed()
        settle()
        waitFor { assertEquals(StorefrontFragment::class.java, shownPage()!!.javaClass) }
        assertFalse(current.isFinishing)
    }

    @Test
    fun aDeepLinkedTabIsShownOnceAndAReturnKeepsTheChosenTab() {
        launchApp()
        // setClass routes the view intent straight to DeepLinkActivity rather than resolving it by
        // its scheme.
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("app5860://open/explore")).setClass(app, DeepLinkActivity::class.java))
        settle()
        waitFor { assertEquals(DalreVioFragment::class.java, shownPage()!!.javaClass) }
        // After the shop is chosen by hand, a return from another activity must not apply the
        // explore link again.
        tap("menu_shop")
        launch(AuthenticationActivity::class.java).finish()
        settle()
        waitFor { assertEquals(StorefrontFragment::class.java, shownPage()!!.javaClass) }
    }

    @Test
    fun theOwnersReaderLinkOpensTheReaderAndBackReturnsToTheLibrary() {
        // Called before launchApp, the same order the other Read-tab tests keep.
        bindLibrarySync()
        launchApp()
        signIn(owner = true)
        tap("menu_read")
        // Issue 131 is not on the phone: the reader opens while its download is handed on.
        mapOf("" to "PdfReaderActivity", "&pageIndex=0" to "PdfReaderActivity", "&articleId=1311" to "HtmlReaderActivity").forEach { (page, reader) ->
            launch(Intent(Intent.ACTION_VIEW, Uri.parse("app5860://open/reader?publicationId=13&issueId=131$page")).setClass(app, DeepLinkActivity::class.java))
            // play() runs the app's pending work after the link before the reader is checked.
            play()
            // The page suffix is the message: "" and "&pageIndex=0" both expect PdfReaderActivity,
            // while "&articleId=1311" expects HtmlReaderActivity.
            waitFor { assertEquals(page, reader, current.javaClass.simpleName) }
            current.onBackPressed()
            play()
            // Back from the reader must leave Home on MyLibraryFragment, so the next link in the
            // map starts from the same tab.
            waitFor { assertEquals(page, MyLibraryFragment::class.java, shownPage()!!.javaClass) }
        }
    }
}
