package com.calnovo.baseapplication.common.presentation.issue.view.activity

import app.issue.detail.OrderResultView
import app.calnovo.sdk.bridge.CalnovoSdkGateway
import app.reader.base.core.presentation.payment.model.PaymentInfoFormView
import app.remote.dto.PaymentProfileBody
import app.remote.request.OrderBase
import app.remote.request.OrderRequest
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.sdk.presentation.download.view.service.DownloaderService
import device.PhoneTest
import android.os.Looper
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/** Job #23: the thank-you page after a single-issue order: it shows the order, downloads the issue to read it, or goes back to the shop. */
class ThankYouActivityTest : PhoneTest() {

    private var downloader: ServiceController<DownloaderService>? = null

    @After
    fun stopDownloader() {
        runCatching { downloader?.destroy() }
    }

    /** Signs up on the app's screen, then, as a card checkout would, orders issue 100 (product 1100, USD price 51100). */
    private fun signUpAndBuyIssue100() {
        launch(AuthenticationActivity::class.java) { putExtra("sign_up", true) }
        type("email_field", "buyer@example.com")
        type("password_field", "secret123")
        type("confirm_password_field", "secret123")
        tap("create_account_button")
        val component = (app as CalnovoApplication).applicationComponent
        val userId = component.userManagerRepository().getUserId()
        val commerce = component.commerceApiRepository()
        commerce.addUserPaymentProfile(PaymentProfileBody(
            PaymentInfoFormView("Ann", "Lee", "1 Main St", "Springfield", "12345", "US", null), "fake-valid-visa-nonce")
            .apply { projectId = 1; paymentHandler = "braintree"; this.userId = userId }).toBlocking().single()
        commerce.postOrder(OrderRequest(OrderBase().apply {
            this.userId = userId; currencyCode = "USD"; countryCode = "US"
            paymentHandler = "braintree"; paymentMethodNonce = "fake-nonce-1100"
        }).apply { items = listOf(OrderBase.OrderItem().apply { productId = 1100; priceId = 51100 }); cydenexId = 1 })
            .toBlocking().single()
    }

    /** The page as the navigator opens it after the order of one issue of Harbor Business Weekly. */
    private fun thankYouFor(issueId: Int, issueName: String) = launch(ThankYouActivity::class.java) {
        putExtra("EXTRA_ORDER_RESULT_VIEW", OrderResultView(true, 10, issueId, 5000 + issueId, "Harbor Business Weekly",
            issueName, "http://127.0.0.1:8088/media/covers/$issueId.png", 1, 4.99, "USD"))
        putExtra("EXTRA_APPLIED_CAMPAIGN_CODE", null as String?)
        putExtra("EXTRA_ORDER_FREE_TRIAL", false)
    }

    /** settle(), also running the DownloaderService commands the reader SDK sends. */
    private fun play(rounds: Int = 60) = repeat(rounds) {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            if (intent.component?.className != DownloaderService::class.java.name) continue
            val service = downloader?.takeUnless { shadowOf(it.get()).isStoppedBySelf }
                ?: Robolectric.buildService(DownloaderService::class.java, intent).create().also { downloader = it }
            service.withIntent(intent).startCommand(0, 1)
        }
        settle(1)
    }

    @Test
    fun showsTheBoughtIssueAndDownloadsItToRead() {
        launchApp()
        signUpAndBuyIssue100()
        thankYouFor(100, "November 3, 2026")
        val screen = screen()
        assertTrue(screen, screen.contains("Harbor Business Weekly") && screen.contains("November 3, 2026"))
        assertTrue(screen, screen.contains("$4.99") && screen.contains(app.getString(R.string.read_issue)))
        // Not tap(): its settle() would follow the reader before the phone runs the downloader service it was sent first.
        find("read_button")!!.performClick()
        play()
        // Reading downloads the bought issue into the reader SDK and opens it in the reader.
        assertTrue(CalnovoSdkGateway().getIssueInformation(100)!!.isPdfDownloadCompleted)
        assertEquals("PdfReaderActivity", current.javaClass.simpleName)
    }

    @Test
    fun anIssueNotBoughtIsNotReadAndTheShopIsOneTapAway() {
        launchApp()
        signUpAndBuyIssue100()
        thankYouFor(101, "November 10, 2026")
        tap("read_button")
        play(20)
        // The user reads the error a moment (the page's loading dialog closes 250 ms after the answer).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(current is ThankYouActivity)
        assertTrue(screen(), screen().contains(app.getString(R.string.unexpected_error)))
        tap("back_button")
        assertTrue(current.javaClass.simpleName, current is HomeActivity)
    }
}
