/*
 * Runs the flows that need the cards build configuration against the local backend, on a fixed
 * screen size. They cover sign-up and sign-in through the GigyaSignInView option, claiming a free
 * issue, and a card checkout that the backend declines. signUp and openIssue drive the UI by text
 * and view names, and `library` reads a user's library straight from the backend over HTTP, so a
 * claim can be checked outside the app. Each test starts the app and signs up a fresh email, then
 * uses that user's id from the component.
 */
package cards

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaSignInView
import com.calnovo.baseapplication.common.presentation.issue.view.activity.IssueListActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.PurchaseConfirmationActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.ThankYouActivity
import com.calnovo.baseapplication.common.presentation.settings.view.activity.PaymentSummaryActivity
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import device.PhoneTest
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The jobs that only the cards configuration joins (`.ci/run` tests this package with `-Dconfig=cards`; the default run
 * leaves it out): Gigya sign-up and sign-in, the free-issue claim and the card checkout.
 */
@Config(qualifiers = "w411dp-h891dp") // the start command's phone: the shop shows its Special Issues unscrolled
class CardsConfigurationTest : PhoneTest() {

    private val component get() = (app as CalnovoApplication).applicationComponent

    private fun signUp(email: String) {
        // Account, Sign In, the Gigya option (a "Sign In" below the email option's) and its form's "Sign Up" link,
        // which opens the sign-up form with the names, which Gigya keeps.
        tap("menu_account")
        tap("Sign In")
        (find("fragment_signin_auth_options_rv") as ViewGroup).children.filterIsInstance<GigyaSignInView>().single().getChildAt(0).performClick()
        settle()
        val link = find("Don't have an account? Sign Up") as TextView
        (link.text as Spanned).getSpans(0, link.length(), ClickableSpan::class.java).single().onClick(link)
        settle()
        type("firstName_field", "Ann")
        type("lastName_field", "Lee")
        type("email_field", email)
        type("password_field", "secret123")
        type("confirm_password_field", "secret123")
        tap("create_account_button")
    }

    /** An issue of a storefront list, as the "View all" beside the list's title on the shop lists it. */
    private fun openIssue(list: String, name: String) {
        tap("menu_shop")
        find(list)
        // Several views can carry the list's title text; only the one shown is taken, and its
        // parent row holds the View all button.
        val title = ArrayList<View>().also { current.window.decorView.findViewsWithText(it, list, View.FIND_VIEWS_WITH_TEXT) }.single { it.isShown }
        (title.parent as View).findViewById<View>(R.id.tv_view_all).performClick()
        waitFor { assertTrue(current.javaClass.simpleName, current is IssueListActivity) }
        tap(name)
    }

    /**
     * Returns the raw response text; the tests only check whether an issue title occurs in it.
     */
    private fun library(userId: Long) = URL("http://127.0.0.1:8088/cydenex/v1/1/library?user_id=$userId").readText()

    @Test
    fun gigyaSignsInOnlyTheAccountsItSignedUp() {
        launchApp()
        signUp("reader@example.com")
        tap("menu_account")
        waitFor { assertTrue(screen(), screen().contains("reader@example.com")) }
        tap("Profile")
        tap("user_profile_logout_b")
        assertFalse(component.userManagerRepository().isUserLogged())
        val signIn = launch(AuthenticationActivity::class.java)
        type("email_field", "other@example.com")
        type("password_field", "secret123")
        tap("sign_in_button")
        // An account this flow never signed up is refused: the screen stays open and no user is
        // stored.
        assertFalse(signIn.isFinishing)
        assertFalse(component.userManagerRepository().isUserLogged())
        // Only the email is retyped; the password typed for the previous attempt is reused.
        type("email_field", "reader@example.com")
        tap("sign_in_button")
        waitFor { assertTrue(signIn.isFinishing) }
        tap("menu_account")
        waitFor { assertTrue(screen(), screen().contains("reader@example.com")) }
    }

    @Test
    fun aSignedInUserClaimsTheFreeSampler() {
        launchApp()
        signUp("hiker@example.com")
        val userId = component.userManagerRepository().getUserId()
        // Checked before the claim, so finding the title afterwards shows the claim added it.
        assertFalse(library(userId).contains("Free Sampler"))
        openIssue("Special Issues", "Free Sampler")
        tap(app.getString(R.string.free_purchase_button))
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Add Free Sampler to your library for free?", dialog.findViewById<TextView>(R.id.tv_message).text.toString())
        dialog.findViewById<View>(R.id.btn_positive).performClick()
        settle(60)
        waitFor { assertTrue(library(userId).contains("Free Sampler")) }
        waitFor { assertTrue(current.javaClass.simpleName, current is ThankYouActivity) }
    }

    @Test
    fun aCardCheckoutFromTheIssuePageEndsAtTheDeclinedCharge() {
        launchApp()
        signUp("ann@example.com")
        tap("menu_account")
        tap("Payment Information")
        tap("Add payment method")
        type("payment_info_first_name_et", "Ann")
        type("payment_info_last_name_et", "Lee")
        type("payment_info_address_et", "1 Main Street")
        type("payment_info_city_et", "Mobile")
        type("payment_info_postal_code_et", "36602")
        // The payment form is saved with these details and must lead to the payment summary screen
        // before the purchase starts.
        type("payment_info_card_number_et", "4111 1111 1111 1111")
        type("payment_info_cvv_et", "123")
        tap("payment_info_save_b")
        waitFor { assertTrue(current.javaClass.simpleName, current is PaymentSummaryActivity) }
        current.onBackPressed()
        settle()
        openIssue("Latest Issues", "November 10, 2026")
        tap(app.getString(R.string.buy_button))
        waitFor { assertTrue(current.javaClass.simpleName, current is PurchaseConfirmationActivity) }
        // The confirmation must show the total, the card's last digits 1111 and the state Alabama,
        // which was not typed anywhere on the form.
        waitFor { assertTrue(screen(), screen().contains("Total: $4.99") && screen().contains("1111") && screen().contains("Alabama")) }
        tap(app.getString(R.string.buy_button))
        waitFor { assertTrue(screen(), screen().contains("Your card was declined")) }
        // After the decline, the backend's entitlement check for issue 101 denies access, so the
        // failed charge granted nothing.
        assertFalse(component.entitlementApiRepository().verification(component.userManagerRepository().getUserId(), 101).toBlocking().single().isAllow)
    }
}
