/*
 * Checks the storefront fragment on the home screen in four ways. It must show banners and issue
 * rows and open an issue's profile. A failed refresh must show a network error while keeping the
 * shop already on screen. A subscription deep link must land on home with the subscription options
 * dialog. The presenter must route each kind of banner to its own screen. Every test starts
 * through home(), which launches the app and returns the single storefront fragment hosted by the
 * home activity.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.fragment

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.domain.model.CampaignBanner
import app.domain.model.DeepLinkBanner
import app.domain.model.EmptyBanner
import app.domain.model.LinkBanner
import app.domain.model.LoginBanner
import app.domain.model.PageBanner
import app.domain.model.ScreenBanner
import app.domain.model.SubscriptionBanner
import backend.BackendServer
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.category.view.activity.CategoryIssueListActivity
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkActivity
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.CampaignIssueListActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.FreeTrialActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.IssueListActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity
import device.PhoneTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class StorefrontFragmentTest : PhoneTest() {

    private fun home(): StorefrontFragment {
        launchApp()
        waitFor { assertTrue(current.javaClass.simpleName, current is HomeActivity) }
        // single throws if the home activity hosts no storefront fragment, or more than one.
        return (current as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<StorefrontFragment>().single()
    }

    @Test
    fun shopShowsBannersAndIssueRowsAndOpensAnIssue() {
        home()
        listOf("Try Pixel Monthly", "Latest Issues", "Pixel Monthly", "December 2026").forEach {
            // Compares whole lines, so a title only counts when a line of the screen text equals
            // it, not when it appears inside a longer line.
            waitFor { assertTrue(it + "\n" + screen(), screen().lines().contains(it)) }
        }
        tap("December 2026")
        waitFor { assertTrue(current.javaClass.name, current is MagazineProfileActivity) }
        waitFor { assertTrue(screen(), screen().lines().containsAll(listOf("December 2026", "Pixel Monthly"))) }
    }

    @Test
    fun aFailedRefreshOfTheShownShopSaysTheNetworkIsDown() {
        val shop = home()
        waitFor { assertTrue(screen(), screen().lines().contains("Latest Issues")) }
        // Starting and at once stopping the stub server leaves port 8088 without a backend; the
        // finally block brings it back even if the error never shows.
        BackendServer.start(8088).stop()
        try {
            shop.refresh()
            waitFor { assertTrue(screen(), screen().lines().contains(app.getString(R.string.network_error))) }
        } finally {
            BackendServer.start(8088)
        }
        // The rows loaded before the failure must still be on screen after it.
        assertTrue(screen(), screen().lines().contains("Latest Issues"))
    }

    @Test
    fun theSubscriptionLinkOpensHomeWithTheSubscriptionOptions() {
        home()
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("app5860://open/subscriptionPage?publicationId=13")).setClass(app, DeepLinkActivity::class.java))
        waitFor { assertTrue(current is HomeActivity) }
        // The options are looked for among all shown dialogs, by the id of their list view.
        assertTrue(ShadowDialog.getShownDialogs().any { it.findViewById<View>(R.id.rv_subscription_options) != null })
    }

    @Test
    fun eachBannerTypeRoutesToItsScreen() {
        val presenter = home().presenter
        fun opened(banner: app.domain.model.Banner): Intent? {
            presenter.onClickBannerItem(banner)
            // Takes and removes the next intent recorded as started, or null if none is left.
            return shadowOf(app).nextStartedActivity
        }
        assertEquals(CategoryIssueListActivity::class.java.name,
            opened(ScreenBanner(1, "Business", null, "1", null))!!.component!!.className)
        assertEquals(IssueListActivity::class.java.name,
            opened(PageBanner(2, "Latest", null, "storefront_list_02", "issue", null))!!.component!!.className)
        assertEquals(CampaignIssueListActivity::class.java.name,
            opened(CampaignBanner(3, "Spring", null, "SPRING", "SPRING", null))!!.component!!.className)
        val link = opened(LinkBanner(4, "Site", null, "https://example.com/", null))!!
        // A link banner opens its URL with a plain view action instead of naming one of the app's
        // activities.
        assertEquals(Intent.ACTION_VIEW to "https://example.com/", link.action to link.dataString)
        assertEquals(FreeTrialActivity::class.java.name,
            opened(LoginBanner(5, "Join", null, null))!!.component!!.className)
        val subscription = opened(SubscriptionBanner(6, "Pixel", null, "13"))!!
        assertEquals(HomeActivity::class.java.name, subscription.component!!.className)
        // The banner's id string 13 must reach home as the int extra publication_id; the -1
        // default would mean the extra was missing.
        assertEquals(13, subscription.getIntExtra("publication_id", -1))
        val deepLink = opened(DeepLinkBanner(7, "Deal", null, "app5860://open/search?keyword=green", null))!!
        assertEquals(DeepLinkActivity::class.java.name, deepLink.component!!.className)
        assertEquals("app5860://open/search?keyword=green", deepLink.dataString)
        // An empty banner is expected to start nothing.
        assertNull(opened(EmptyBanner(8, "Image", null)))
    }
}
