/*
 * Checks that removing a saved card from the payment summary screen asks for confirmation and,
 * once confirmed, deletes the card's profile at the backend as well as on screen. The helper
 * creates the reader and the card directly through the backend services before the app starts. It
 * then signs in through the UI, so the summary screen has a card to show when it opens.
 * savedProfiles reads the backend back afterwards to confirm the deletion.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.app.AlertDialog
import app.data.remote.CydenexRepository
import app.reader.base.core.presentation.payment.model.PaymentInfoFormView
import app.remote.dto.PaymentProfileBody
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import device.PhoneTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class PaymentSummaryDeleteTest : PhoneTest() {

    /**
     * A getter, so the adapter is asked for the commerce service on every use rather than once
     * when the test is built.
     */
    private val commerce get() = adapter.getCommerceService()

    /** Signs up a reader with a saved card at the backend and signs in on the app's sign-in screen; the user's id. */
    private fun signInWithSavedCard(email: String): Long {
        val userId = CydenexRepository(adapter, "android", 1, 1, 1).signUp(1, email, "secret12", "Ann", false).toBlocking().single().user.id
        commerce.addUserPaymentProfile(PaymentProfileBody(
            PaymentInfoFormView("Ann", "Reader", "1 Harbour Road", "Halifax", "B3H 1A1", "CA", "NS"), "fake-valid-visa-nonce")
            .apply { projectId = 1; paymentHandler = "braintree"; this.userId = userId }).toBlocking().single()
        launchApp()
        launch(AuthenticationActivity::class.java)
        type("email_field", email)
        type("password_field", "secret12")
        tap("sign_in_button")
        return userId
    }

    /**
     * Gives an empty list when the response carries no data, so a missing list and zero profiles
     * both give size 0 in the final check.
     */
    private fun savedProfiles(userId: Long) = commerce.getUserPaymentProfiles(userId).toBlocking().single().data().orEmpty()

    @Test
    fun deletingTheSavedPaymentMethodAfterConfirmingRemovesItAtTheBackend() {
        val userId = signInWithSavedCard("ann@example.com")
        launch(PaymentSummaryActivity::class.java)
        waitFor { assertTrue(screen(), screen().contains("Ann Reader") && screen().contains("1 Harbour Road")) }

        tap("btn_delete")
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Do you want to remove this payment method?", shadowOf(dialog).message.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()

        waitFor { assertTrue(screen(), screen().contains("No payment method saved") && !screen().contains("1 Harbour Road")) }
        assertEquals(0, savedProfiles(userId).size)
    }
}
