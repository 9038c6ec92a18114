package auth.view.forgotpassword

import android.view.View
import app.authentication.presenter.SignUpPresenter
import app.cydenex.core.validation.AuthEvent
import com.calnovo.baseapplication.common.presentation.common.view.ErrorView
import com.calnovo.baseapplication.common.presentation.common.view.LoadingView
import com.calnovo.baseapplication.common.presentation.common.view.overrideViewTexts

/**
 * View side of the sign-up form.
 */
interface SignUpContract : LoadingView, ErrorView {

    val presenter: SignUpPresenter

    /**
     * Name of the screen the sign-up was started from, for analytics.
     */
    fun getSourceScreen(): String

    /**
     * The view showing the text of each [AuthEvent].
     */
    fun getTextViewRefs(): Map<AuthEvent, Int>

    fun overrideTexts(viewToOverride: View, textsToOverride: Map<AuthEvent, Int>) =
        overrideViewTexts(viewToOverride, getTextViewRefs(), textsToOverride)

    fun trackScreen()

    /**
     * Whether the cydenex's country asks for explicit marketing consent.
     */
    fun checkConsent(consent: Boolean)

    fun showLegalInformation(legalInforationResource: Int, optInResource: Int)

    fun showPublisherLegalInformation(legalInformationResource: Int, optInResource: Int)

    fun addExtraSignUpOptions(extraAuthOptions: List<Int>)

    fun hideExtraSignUpOptions()

    fun onSuccess()

    fun onAuthenticationFailed(internalError: String, message: String)

    fun incorrectEmail()

    fun firstNameEmpty()

    fun lastNameEmpty()

    fun incorrectPasswordLength()

    fun incorrectPasswordWhiteSpaces()

    fun passwordsMismatch()
}
