/*
 * Holds ReaderPhone, the base of the reader tests, and the PDF reader tests. ReaderPhone adds to
 * PhoneTest a sign-in through the app's own sign-in screen and play(), which runs the
 * DownloaderService commands the app starts, as Robolectric only records started services; one
 * service controller is kept across commands and destroyed after each test. The PDF tests open
 * issue 100 through CalnovoSdkGateway and check pages, bookmarks and the library, or that a reader
 * without the issue is refused.
 */
package com.calnovo.sdk.presentation.reader.view.activity

import app.calnovo.sdk.bridge.CalnovoSdkGateway
import app.data.remote.CydenexRepository
import app.remote.request.OrderBase
import app.remote.request.OrderRequest
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import com.calnovo.sdk.presentation.download.view.service.DownloaderService
import android.os.Looper
import device.PhoneTest
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.LibraryTab
import org.robolectric.android.controller.ServiceController

/** The reader's jobs: a signed-in user of the app, and the downloader service run as the phone runs it. */
abstract class ReaderPhone : PhoneTest() {

    /**
     * Controller of the DownloaderService last created; reused for later commands until the
     * service stops itself, then replaced.
     */
    private var downloader: ServiceController<DownloaderService>? = null

    /**
     * Signs in on the app's sign-in screen: the backend's seeded [owner] account (it owns issue 100, bought elsewhere),
     * else a new reader who has ordered the free sampler (issue 121).
     */
    protected fun signIn(owner: Boolean = false) {
        val email = if (owner) OWNER_EMAIL else "reader@example.com"
        val password = if (owner) OWNER_PASSWORD else "secret123"
        // A new reader must exist on the backend and hold the sampler order before the sign-in
        // screen can use the account.
        if (!owner) {
            val userId = CydenexRepository(adapter, "android", 1, 1, 1)
                .signUp(1, email, password, "Ann", false).toBlocking().single().user.id
            adapter.getCommerceService().postOrder(OrderRequest(OrderBase().apply { this.userId = userId; currencyCode = "USD" })
                .apply { items = listOf(OrderBase.OrderItem().apply { productId = 1121; priceId = 51310 }); cydenexId = 1 })
                .toBlocking().single()
        }
        launch(AuthenticationActivity::class.java)
        type("email_field", email)
        type("password_field", password)
        tap("sign_in_button")
        // Moves the main looper's clock a second ahead so tasks posted with up to a second's delay
        // run before settling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        settle()
    }

    /** settle(), also running the DownloaderService commands the app sends. */
    protected fun play(rounds: Int = 60) = repeat(rounds) {
        while (true) {
            // Taking a started service removes it from the queue, so every round drains all
            // services started since the last one.
            val intent = shadowOf(app).nextStartedService ?: break
            if (intent.component?.className != DownloaderService::class.java.name) continue
            val service = downloader?.takeUnless { shadowOf(it.get()).isStoppedBySelf }
                ?: Robolectric.buildService(DownloaderService::class.java, intent).create().also { downloader = it }
            service.withIntent(intent).startCommand(0, 1)
        }
        // With settle(1) per round, the default 60 rounds wait at least 60 × 40 ms = 2.4 s.
        settle(1)
    }

    @After
    fun stopDownloader() {
        runCatching { downloader?.destroy() }
    }
}

class PdfReaderActivityTest : ReaderPhone() {

    @Test
    fun readsABoughtIssuePageByPageWithBookmarksAndItsStories() {
        // The app binds the library sync service, so its binder is registered before the app
        // starts.
        bindLibrarySync()
        launchApp()
        signIn(owner = true)
        // The reader starts before the download and opens on the page asked for once the download has brought it.
        CalnovoSdkGateway().openPdfByPage(100, 2).subscribe()
        settle()
        play()
        waitFor { assertEquals("PdfReaderActivity", current.javaClass.simpleName) }
        // Page index 2 is shown as Page 3: the index is zero-based, the label one-based.
        waitFor { assertTrue(screen(), screen().contains("Page 3")) }
        assertTrue(CalnovoSdkGateway().getIssueInformation(100)!!.isPdfDownloadCompleted)
        (find("navigation_recycler_view") as RecyclerView).getChildAt(1).performClick()
        settle(5)
        waitFor { assertTrue(screen(), screen().contains("Page 2") && screen().contains("The Shipping Boom")) }

        tap("bookmarks")
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        settle(5)
        // Item 0 of the bookmarks dialog stores the shown page, Page 2, as pdfIndex 1 of issue
        // 100.
        assertEquals(listOf(100 to 1), runBlocking { CalnovoSdkGateway().getPdfBookmarks() }.map { it.issueId to it.pdfIndex })

        // The library's Bookmarks tab shows the bookmarked page's image, and the reader reopens on the page last read.
        current.onBackPressed()
        tap("menu_read")
        tap("Bookmarks")
        val bookmarks = libraryTab(LibraryTab.BOOKMARKS).requireView()
        waitFor { assertNotNull(bookmarks.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0)?.findViewById<ImageView>(R.id.iv_cover)?.drawable) }
        CalnovoSdkGateway().openReader(100).subscribe()
        play()
        // Opened without a page, the reader returns to Page 2, the page last read, and not to the
        // first.
        waitFor { assertTrue(screen(), screen().contains("Page 2") && !screen().contains("Page 1")) }

        tap("The Shipping Boom")
        waitFor { assertEquals("HtmlReaderActivity", current.javaClass.simpleName) }
    }

    @Test
    fun anIssueNotBoughtIsNotOpened() {
        launchApp()
        signIn()
        var error: Throwable? = null
        CalnovoSdkGateway().openReader(100).subscribe({}, { error = it })
        play(20)
        // The refusal reaches the subscriber's error handler as an AccessDenied error, and the app
        // is left on HomeActivity.
        assertEquals("AccessDenied", error?.javaClass?.simpleName)
        waitFor { assertEquals("HomeActivity", current.javaClass.simpleName) }
    }
}
