package com.calnovo.baseapplication.common.presentation.issue.view.activity

import app.reader.base.core.presentation.payment.model.PaymentInfoFormView
import app.remote.dto.PaymentProfileBody
import app.remote.request.OrderBase
import app.remote.request.OrderRequest
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import device.PhoneTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job #22 for a signed-in user: the all-access free-trial offer, checked against the user's subscriptions on the backend. */
class FreeTrialSignedInTest : PhoneTest() {

    private fun signUp() {
        launch(AuthenticationActivity::class.java) { putExtra("sign_up", true) }
        type("email_field", "trial@example.com")
        type("password_field", "secret123")
        type("confirm_password_field", "secret123")
        tap("create_account_button")
    }

    /** Orders Pixel Monthly's all-access product (2013, USD price 52310) by card, as a checkout would. */
    private fun subscribeToPixelMonthly() {
        val component = (app as CalnovoApplication).applicationComponent
        val userId = component.userManagerRepository().getUserId()
        val commerce = component.commerceApiRepository()
        commerce.addUserPaymentProfile(PaymentProfileBody(
            PaymentInfoFormView("Ann", "Lee", "1 Main St", "Springfield", "12345", "US", null), "fake-valid-visa-nonce")
            .apply { projectId = 1; paymentHandler = "braintree"; this.userId = userId }).toBlocking().single()
        commerce.postOrder(OrderRequest(OrderBase().apply {
            this.userId = userId; currencyCode = "USD"; countryCode = "US"
            paymentHandler = "braintree"; paymentMethodNonce = "fake-nonce-2013"
        }).apply { items = listOf(OrderBase.OrderItem().apply { productId = 2013; priceId = 52310 }); cydenexId = 1 })
            .toBlocking().single()
    }

    @Test
    fun aSignedInUserSeesTheOfferAndGoesToTheSummary() {
        launchApp()
        signUp()
        launch(FreeTrialActivity::class.java) { putExtra("EXTRA_TARGET_KEY", 2013L) }
        assertTrue(screen(), screen().contains("Free trial, then $9.99. Cancel anytime."))
        tap("Start Free Trial")
        assertTrue(current.javaClass.simpleName, current is PurchaseConfirmationActivity)
    }

    @Test
    fun aSubscriberIsSentBackToTheShop() {
        launchApp()
        signUp()
        subscribeToPixelMonthly()
        launch(FreeTrialActivity::class.java) { putExtra("EXTRA_TARGET_KEY", 2013L) }
        assertFalse(screen(), screen().contains("Free trial, then"))
        tap("Back to Shop")
        assertTrue(current.javaClass.simpleName, current is HomeActivity)
    }
}
