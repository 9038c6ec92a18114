/*
 * signIn creates the account at the backend, then signs in through the UI. addBillingAddress
 * starts from an empty payment summary and fills the add form with Canada as the country. It saves
 * once without a card number, which must show the SDK's error toast and leave the form open. It
 * then saves again with a card number, which must return to the summary. The second test opens the
 * form alone to check the province spinner for each country. It then calls the presenter with a
 * card from another country and expects the mismatch dialog.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.widget.Spinner
import app.data.remote.CydenexRepository
import app.domain.model.Region
import com.audiencemedia.app5860.R
import com.braintreepayments.api.models.BinData
import com.braintreepayments.api.models.CardNonce
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import device.PhoneTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

class PaymentScreensTest : PhoneTest() {

    private fun signIn(email: String) {
        // The sign-up result is discarded; only the account's existence on the backend matters for
        // the sign-in that follows.
        CydenexRepository(adapter, "android", 1, 1, 1).signUp(1, email, "secret12", "Ann", false).toBlocking().single()
        launchApp()
        launch(AuthenticationActivity::class.java)
        type("email_field", email)
        type("password_field", "secret12")
        tap("sign_in_button")
    }

    private fun selectCountry(code: String) {
        val spinner = find("payment_info_country_sp") as Spinner
        // first() throws NoSuchElementException if no Region in the spinner has the code.
        spinner.setSelection((0 until spinner.count).first { (spinner.getItemAtPosition(it) as Region).code == code })
        settle()
    }

    /**
     * Each province is read through the item's toString(), the text the check below compares.
     */
    private fun provinces() = (find("payment_info_province_sp") as Spinner).let { sp -> (0 until sp.count).map { sp.getItemAtPosition(it).toString() } }

    private fun addBillingAddress() {
        launch(PaymentSummaryActivity::class.java)
        waitFor { assertTrue(screen(), screen().contains("No payment method saved")) }
        tap("Add payment method")
        waitFor { assertTrue(current.javaClass.simpleName, current is AddPaymentMethodActivity) }
        type("payment_info_first_name_et", "Ann")
        type("payment_info_last_name_et", "Reader")
        type("payment_info_address_et", "1 Harbour Road")
        type("payment_info_city_et", "Halifax")
        type("payment_info_postal_code_et", "B3H 1A1")
        selectCountry("CA")
        // The card number left empty: the payment SDK refuses the card and the form stays.
        type("payment_info_cvv_et", "123")
        tap("payment_info_save_b")
        waitFor { assertEquals("Credit card number is required", ShadowToast.getTextOfLatestToast()) }
        waitFor { assertTrue(current.javaClass.simpleName, current is AddPaymentMethodActivity) }
        type("payment_info_card_number_et", "4111 1111 1111 1111")
        tap("payment_info_save_b")
        waitFor { assertTrue(current.javaClass.simpleName, current is PaymentSummaryActivity) }
    }

    @Test
    fun cardAndBillingAddressAreStoredAtTheBackendAndSummarised() {
        signIn("ann@example.com")
        addBillingAddress()
        launch(PaymentSummaryActivity::class.java)
        val shown = screen()
        assertTrue(shown, shown.contains("Ann Reader") && shown.contains("1 Harbour Road") && shown.contains("Halifax"))
        // "CA" must be a whole line of the summary, and the card shows by its last four digits,
        // 1111.
        assertTrue(shown, shown.lines().contains("CA") && shown.contains("1111"))
    }

    @Test
    fun provincesFollowTheCountryAndACardFromAnotherCountryIsNotSaved() {
        signIn("ann@example.com")
        // The activity is kept so its presenter and form view can be reached below.
        val form = launch(AddPaymentMethodActivity::class.java)
        selectCountry("CA")
        assertTrue(provinces().toString(), "Nova Scotia" in provinces() && "Alabama" !in provinces())
        selectCountry("US")
        assertTrue(provinces().toString(), "Alabama" in provinces())
        selectCountry("GB")
        // For GB, the province row is hidden rather than filled.
        assertFalse(find("payment_info_province_ll")!!.isShown)

        selectCountry("CA")
        // The card's BinData names "USA" while the form is set to CA; the presenter gets the form
        // as a view built with false and the add-payment action string.
        form.presenter.addPaymentMethod(CardNonce("nonce", BinData("USA")), form.getPaymentInfoFormView(false), R.string.an_action_add_payment_method)
        settle()
        assertEquals(app.getString(R.string.payment_info_different_country_of_issuance),
            org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        // After the refusal, the country spinner shows US, the card's country.
        assertEquals("US", ((find("payment_info_country_sp") as Spinner).selectedItem as Region).code)
        // The form stays open, as the card was not saved.
        waitFor { assertTrue(current is AddPaymentMethodActivity) }
    }
}
