package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.widget.Spinner
import app.data.remote.CydenexRepository
import app.domain.model.Region
import com.audiencemedia.app5860.R
import com.braintreepayments.api.models.BinData
import com.braintreepayments.api.models.CardNonce
import app.issue.detail.IssueDetailView
import app.payment.model.UserPaymentProfileConverter
import app.remote.dto.UserPaymentProfileDto
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.IssueListActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.PurchaseConfirmationActivity
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import device.PhoneTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

class PaymentScreensTest : PhoneTest() {

    private fun signIn(email: String) {
        CydenexRepository(adapter, "android", 1, 1, 1).signUp(1, email, "secret12", "Ann", false).toBlocking().single()
        launchApp()
        launch(AuthenticationActivity::class.java)
        type("email_field", email)
        type("password_field", "secret12")
        tap("sign_in_button")
    }

    private fun selectCountry(code: String) {
        val spinner = find("payment_info_country_sp") as Spinner
        spinner.setSelection((0 until spinner.count).first { (spinner.getItemAtPosition(it) as Region).code == code })
        settle()
    }

    private fun provinces() = (find("payment_info_province_sp") as Spinner).let { sp -> (0 until sp.count).map { sp.getItemAtPosition(it).toString() } }

    private fun addBillingAddress() {
        launch(PaymentSummaryActivity::class.java)
        assertTrue(screen(), screen().contains("No payment method saved"))
        tap("Add payment method")
        assertTrue(current.javaClass.simpleName, current is AddPaymentMethodActivity)
        type("payment_info_first_name_et", "Ann")
        type("payment_info_last_name_et", "Reader")
        type("payment_info_address_et", "1 Harbour Road")
        type("payment_info_city_et", "Halifax")
        type("payment_info_postal_code_et", "B3H 1A1")
        selectCountry("CA")
        // The card number left empty: the payment SDK refuses the card and the form stays.
        type("payment_info_cvv_et", "123")
        tap("payment_info_save_b")
        assertEquals("Credit card number is required", ShadowToast.getTextOfLatestToast())
        assertTrue(current.javaClass.simpleName, current is AddPaymentMethodActivity)
        type("payment_info_card_number_et", "4111 1111 1111 1111")
        tap("payment_info_save_b")
        assertTrue(current.javaClass.simpleName, current is PaymentSummaryActivity)
    }

    @Test
    fun cardAndBillingAddressAreStoredAtTheBackendAndSummarised() {
        signIn("ann@example.com")
        addBillingAddress()
        launch(PaymentSummaryActivity::class.java)
        val shown = screen()
        assertTrue(shown, shown.contains("Ann Reader") && shown.contains("1 Harbour Road") && shown.contains("Halifax"))
        assertTrue(shown, shown.lines().contains("CA") && shown.contains("1111"))
    }

    @Test
    fun aCardCheckoutEndsAtTheDeclinedCharge() {
        signIn("ann@example.com")
        addBillingAddress()
        launch(IssueListActivity::class.java) {
            putExtra("EXTRA_ISSUE_LIST_IDENTIFIER", "storefront_list_02")
            putExtra("EXTRA_LIST_TITLE", "Latest Issues")
        }
        tap("November 10, 2026")
        val profile = (current as MagazineProfileActivity).presenter
        val issue = profile.javaClass.getDeclaredField("issueDetailView").apply { isAccessible = true }.get(profile) as IssueDetailView
        // Google Play is this build's payment: the checkout is opened and loads the stored card as the card configuration does.
        val checkout = launch(PurchaseConfirmationActivity::class.java) {
            putExtra(PurchaseConfirmationActivity.EXTRA_ISSUE_DETAIL, issue)
            putExtra(PurchaseConfirmationActivity.EXTRA_SINGLE_PURCHASE, true)
        }
        checkout.presenter.getUpdatedPrice(false)
        settle()
        assertTrue(screen(), screen().contains("1111") && screen().contains("$4.99") && screen().contains("Alberta"))
        tap("Buy")
        assertTrue(screen(), screen().contains("Your card was declined"))
        assertTrue(current is PurchaseConfirmationActivity)
        val component = (app as CalnovoApplication).applicationComponent
        assertFalse(component.entitlementApiRepository().verification(component.userManagerRepository().getUserId(), 101).toBlocking().single().isAllow)
    }

    @Test
    fun provincesFollowTheCountryAndACardFromAnotherCountryIsNotSaved() {
        signIn("ann@example.com")
        val form = launch(AddPaymentMethodActivity::class.java)
        selectCountry("CA")
        assertTrue(provinces().toString(), "Nova Scotia" in provinces() && "Alabama" !in provinces())
        selectCountry("US")
        assertTrue(provinces().toString(), "Alabama" in provinces())
        selectCountry("GB")
        assertFalse(find("payment_info_province_ll")!!.isShown)
        // The backend stores no province for such a country; the profile has "" for none.
        assertEquals("", UserPaymentProfileConverter.convertUserPaymentProfileDtoToView(UserPaymentProfileDto(countryCode = "GB")).provinceCode)

        selectCountry("CA")
        form.presenter.addPaymentMethod(CardNonce("nonce", BinData("USA")), form.getPaymentInfoFormView(false), R.string.an_action_add_payment_method)
        settle()
        assertEquals(app.getString(R.string.payment_info_different_country_of_issuance),
            org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertEquals("US", ((find("payment_info_country_sp") as Spinner).selectedItem as Region).code)
        assertTrue(current is AddPaymentMethodActivity)
    }
}
