/*
 * Shows the sign-up form, collects what the user typed and hands it to the injected presenter,
 * which checks it and answers through this fragment's contract methods. Those methods set field
 * errors, show progress or snackbars, or pass success and failure on to the host's listeners. The
 * lifecycle fixes the order: onAttach captures a LoginDoneListener, onCreate injects the
 * presenter, and onViewCreated asks the presenter for consent, publisher and extra-option data
 * before it reads the arguments and wires the listeners. Extra sign-in options fill a recycler
 * view, and after its first layout the Facebook button view is picked out of it.
 */
package auth.view.forgotpassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.core.Analytics
import app.authentication.presenter.SignUpPresenter
import app.di.component.AuthComponentImpl as DaggerAuthComponentImpl
import app.di.component.SignInComponentImpl as DaggerSignInComponentImpl
import app.injection.module.AuthenticationModule
import app.injection.module.FragmentModule2
import app.injection.module.GigyaAuthenticationModule
import app.cydenex.core.validation.AuthEvent
import app.ui.util.UiUtils
import app.ui.util2.addClickableSpan
import app.ui.util2.dismissProgress
import app.ui.util2.getSnackBar
import app.ui.util2.isVisible
import app.ui.util2.setGone
import app.ui.util2.setVisible
import app.ui.util2.showProgress
import auth.view.adapter.AuthOptionsAdapter
import app.di.ActivityInjectable
import com.calnovo.baseapplication.common.presentation.listener.LoginDoneListener
import com.audiencemedia.app5860.R
import com.facebook.CallbackManager
import com.google.android.material.snackbar.Snackbar
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthenticationListener
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FacebookAuthButton
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.common.presentation.view.MarginItemDecoration
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK
import com.calnovo.sdk.utils.StringUtils
import kotlinx.android.synthetic.main.fragment_signup.*
import javax.inject.Inject

/**
 * Acts as the view for SignUpPresenter and also as the AuthenticationListener passed to
 * AuthOptionsAdapter, so option buttons report back here.
 */
class SignUpFragment : BaseAuthenticationFragment(), SignUpContract, ActivityInjectable, AuthenticationListener {

    /**
     * Filled by inject() inside initializeInjector during onCreate. Because it is lateinit, any
     * read before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var injectedPresenter: SignUpPresenter

    /**
     * Created together with the fragment, so it already exists when onActivityResult forwards
     * results to it.
     */
    private val facebookCallbackManager: CallbackManager = CallbackManager.Factory.create()

    /**
     * Stays null until addExtraSignUpOptions runs; setupSpecificAuthButtons treats null as "no
     * Facebook position".
     */
    private var authOptionsAdapter: AuthOptionsAdapter? = null

    /**
     * Stays null unless the view found at the Facebook position is really a FacebookAuthButton,
     * because of the as? cast.
     */
    private var facebookAuthButton: FacebookAuthButton? = null

    /**
     * Exposes the injected instance through the presenter property the base class and contract
     * read.
     */
    override val presenter: SignUpPresenter
        get() = injectedPresenter

    /**
     * Returns the value read from the SIGN_UP_SOURCESCREEN argument, or the empty string if that
     * key was absent.
     */
    override fun getSourceScreen(): String {
        return sourceScreenString
    }

    /**
     * Set in onAttach only when the host context implements LoginDoneListener;
     * onAuthenticationSuccess calls it if present.
     */
    var loginDoneListener: LoginDoneListener? = null

    var sourceScreenString = ""
    /**
     * Filled from the "email" argument; setTexts copies it into the email field only when it is
     * neither empty nor null.
     */
    var email = ""

    /**
     * Maps each AuthEvent to the id of the view whose text overrideTexts may replace.
     */
    private val textViewRefs: Map<AuthEvent, Int> = mapOf(
            AuthEvent.SignUpTitle to R.id.sign_up_title,
            AuthEvent.SignUpDescription to R.id.sign_up_description,
            AuthEvent.CreateAccountButton to R.id.create_account_button,
            AuthEvent.EmailHint to R.id.email_tip,
            AuthEvent.FirstNameHint to R.id.firstName_tip,
            AuthEvent.LastNameHint to R.id.lastName_tip,
            AuthEvent.PasswordHint to R.id.password_tip,
            AuthEvent.ConfirmPasswordHint to R.id.confirm_password_tip
    )

    override fun getTextViewRefs(): Map<AuthEvent, Int> {
        return textViewRefs
    }

    /**
     * Picks one of two component builders from the hasGigya() flag. Both inject this fragment with
     * FragmentModule2 and differ only in the authentication module. If the fragment has no
     * activity yet, nothing is injected.
     */
    override fun initializeInjector() {
        activity?.apply {
            when (applicationComponent.configurationRepository().hasGigya()) {
                true -> {
                    DaggerSignInComponentImpl.builder()
                            .applicationComponent((application as CalnovoApplication).getApplicationComponent())
                            .gigyaAuthenticationModule(GigyaAuthenticationModule(this@SignUpFragment))
                            .fragmentModule(FragmentModule2(this@SignUpFragment)).build().inject(this@SignUpFragment)
                }
                false -> {
                    DaggerAuthComponentImpl.builder()
                            .applicationComponent((application as CalnovoApplication).getApplicationComponent())
                            .authenticationModule(AuthenticationModule(this@SignUpFragment))
                            .fragmentModule(FragmentModule2(this@SignUpFragment)).build().inject(this@SignUpFragment)
                }
            }
        }
    }

    override fun overrideTexts(viewToOverride: View, textsToOverride: Map<AuthEvent, Int>) {
        // The qualified super call runs SignUpContract's own body for this member rather than
        // another supertype's.
        super<SignUpContract>.overrideTexts(viewToOverride, textsToOverride)
    }

    private fun setViewListeners() {
        // Pressing Done on the confirm-password keyboard acts like tapping the create button.
        // Returning false leaves the editor's default Done handling in place.
        confirm_password_field?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                create_account_button.performClick()
            }
            false
        }
        // Both buttons hide the keyboard before leaving or submitting, so it does not stay open
        // over the next screen or dialog.
        close_button.setOnClickListener { view ->
            activity?.let {
                UiUtils.closeKeyBoard(it, view)
            }
            closeAuthenticationScreen()
        }
        create_account_button.setOnClickListener { view ->
            activity?.let {
                UiUtils.closeKeyBoard(it, view)
            }
            signUpProcess()
        }
    }

    private fun closeAuthenticationScreen() {
        onAuthenticationFragmentInteraction?.closeAuthenticationScreen()
    }

    /**
     * Making these visible also makes signUpProcess read their fields; while they are hidden it
     * sends null names.
     */
    private fun showFirstLastNameFields() {
        firstName_tip.setVisible()
        lastName_tip.setVisible()
    }

    override fun hideExtraSignUpOptions() {
        fragment_signup_form_extra_auth_options_rv?.setGone()
    }

    override fun addExtraSignUpOptions(extraAuthOptions: List<Int>) {
        // The adapter gets this fragment as its listener and the current sourceScreenString. A
        // margin decoration is added on every call.
        fragment_signup_form_extra_auth_options_rv?.let { recyclerView ->
            recyclerView.context.let { context ->
                authOptionsAdapter = AuthOptionsAdapter(context, extraAuthOptions, this, sourceScreenString)
                recyclerView.addItemDecoration(MarginItemDecoration(context, R.dimen.authentication_decoration_margin))
                recyclerView.adapter = authOptionsAdapter
            }
            recyclerView.layoutManager = LinearLayoutManager(activity)

            // Waits for the first layout so the buttons can be taken from the recycler view
            recyclerView.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    setupSpecificAuthButtons()
                    fragment_signup_form_extra_auth_options_rv?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                }
            })
        }

        fragment_signup_form_extra_auth_options_rv?.setVisible()
    }

    /**
     * Asks the adapter where the Facebook option sits. A null adapter or a result of -1 means no
     * Facebook button is captured. findViewByPosition can also return null for an item that is not
     * laid out, which leaves the field null.
     */
    private fun setupSpecificAuthButtons() {
        val facebookType = "facebook"
        val facebookButtonPosition = authOptionsAdapter?.let {
            it.getButtonPositionByType(presenter.toViewType(facebookType))
        } ?: -1

        if (facebookButtonPosition != -1) {
            // No view can be searched without a recycler view and a layout manager
            val buttonView = fragment_signup_form_extra_auth_options_rv?.layoutManager?.findViewByPosition(facebookButtonPosition)
            facebookAuthButton = buttonView as? FacebookAuthButton
        }
    }

    /**
     * The checkbox is an opt-out, so it shows the inverse of consent: consent=false leaves it
     * checked, and consent=true leaves it unchecked.
     */
    override fun checkConsent(consent: Boolean) {
        opt_out_marketing_checkbox?.isChecked =! consent
    }

    /**
     * Fills the format placeholders in both strings with the SDK app name, for example "Accept
     * marketing from %s" becomes that text with the app name inserted. The links are added only
     * after the texts are set.
     */
    override fun showLegalInformation(legalInforationResource: Int, optInResource: Int) {
        checkbox_description?.text = String.format(getString(optInResource), getString(com.calnovo.sdk.R.string.app_name))
        terms_of_service_button?.text = String.format(getString(legalInforationResource), getString(com.calnovo.sdk.R.string.app_name))
        createLinks()
    }

    /**
     * Makes three phrases of the legal text clickable, each routed to the presenter. Terms and
     * privacy also pass the sign-up analytics label; cookies passes nothing.
     */
    private fun createLinks() {
        terms_of_service_button.addClickableSpan(getString(R.string.sign_up_terms_of_service)) {
            presenter.openSignUpTermsOfService(getString(R.string.an_sign_up))
        }
        terms_of_service_button.addClickableSpan(getString(R.string.sign_up_privacy_policy)) {
            presenter.openSignUpPrivacyPolicy(getString(R.string.an_sign_up))
        }
        terms_of_service_button.addClickableSpan(getString(R.string.sign_up_cookies)) {
            presenter.openSignUpCookies()
        }
    }

    /**
     * Same flow as showLegalInformation, but the publisher name fills the placeholders.
     */
    override fun showPublisherLegalInformation(legalInformationResource: Int, optInResource: Int) {
        checkbox_description?.text = String.format(getString(optInResource), presenter.publisherName)
        terms_of_service_button?.text = String.format(getString(legalInformationResource), presenter.publisherName)
        createPublisherLinks()
    }

    /**
     * Only two links here: publisher terms and privacy, with no cookies link.
     */
    private fun createPublisherLinks() {
        terms_of_service_button.addClickableSpan(getString(R.string.sign_up_terms_and_conditions_publisher_label)) {
            presenter.openSignUpPublisherTermsAndConditions()
        }
        terms_of_service_button.addClickableSpan(getString(R.string.sign_up_privacy_policy)) {
            presenter.openSignUpPrivacyPolicy(getString(R.string.an_sign_up))
        }
    }

    /**
     * The account id is shown but disabled, so the user cannot edit the value that signUpProcess
     * later submits.
     */
    private fun showAccountIdField(accountId: String) {
        accountId_tip.setVisible()
        accountId_field.setText(accountId)
        accountId_field.isEnabled = false
    }

    /**
     * Old errors are cleared first so only the presenter's new validation results show. The
     * account id is always read and is empty when the field was never filled. Names stay null
     * while their fields are hidden, so the presenter can tell an absent name from an empty one.
     */
    private fun signUpProcess() {
        clearInputFieldsError()
        val email = email_field.text.toString()
        val password = password_field.text.toString()
        val confirmPassword = confirm_password_field.text.toString()
        val optOutMarketing = opt_out_marketing_checkbox.isChecked
        val accountId = accountId_field.text.toString()
        var firstName: String? = null
        var lastName: String? = null
        if (firstName_tip.isVisible()) {
            firstName = firstName_field.text.toString()
        }
        if (lastName_tip.isVisible()) {
            lastName = lastName_field.text.toString()
        }
        presenter.signUpProcess(email, password, confirmPassword, optOutMarketing, accountId, firstName, lastName)
    }

    /**
     * Replaces texts only while a view exists, then pre-fills the email passed in the arguments.
     */
    private fun setTexts() {
        view?.let {
            overrideTexts(it, presenter.textsToOverride)
        }
        if (!StringUtils.isEmptyOrNull(email)) {
            email_field?.setText(email)
        }
    }

    /**
     * Progress is shown only when the host is an AppCompatActivity; other hosts get no indicator.
     * hideLoading follows the same rule.
     */
    override fun showLoading() {
        (activity as? AppCompatActivity)?.showProgress()
    }

    override fun hideLoading() {
        (activity as? AppCompatActivity)?.dismissProgress()
    }

    /**
     * The presenter calls this and the error methods below after validating signUpProcess's input.
     * Each one puts a message on one input layout until clearInputFieldsError runs on the next
     * attempt.
     */
    override fun incorrectEmail() {
        email_tip.error = getString(R.string.authentication_email_incorrect)
    }

    override fun incorrectPasswordLength() {
        password_tip.error = getString(R.string.authentication_password_incorrect_length)
    }

    override fun incorrectPasswordWhiteSpaces() {
        password_tip.error = getString(R.string.authentication_password_incorrect_whitespaces)
    }

    override fun passwordsMismatch() {
        confirm_password_tip.error = getString(R.string.authentication_password_mismatch)
    }

    override fun firstNameEmpty() {
        firstName_tip.error = getString(R.string.obligatory_field_cannot_be_empty)
    }

    override fun lastNameEmpty() {
        lastName_tip.error = getString(R.string.obligatory_field_cannot_be_empty)
    }

    /**
     * Clears the same five layouts the error callbacks set; the account id field never gets an
     * error.
     */
    private fun clearInputFieldsError() {
        email_tip.error = null
        password_tip.error = null
        confirm_password_tip.error = null
        firstName_tip.error = null
        lastName_tip.error = null
    }

    /**
     * The retry lambda runs signUpProcess again, which rereads the fields as they are at retry
     * time. onNetworkError works the same way.
     */
    override fun onUnexpectedError() {
        onAuthenticationFragmentInteraction?.unexpectedError {
            signUpProcess()
        }
    }

    override fun onNetworkError() {
        onAuthenticationFragmentInteraction?.networkError {
            signUpProcess()
        }
    }

    override fun onAuthenticationError(errorMessage: String) {
        // Resources and activity are used only while the fragment is attached. The snackbar's line
        // limit comes from an integer resource.
        if (isAdded) {
            activity?.let { fragmentActivity ->
                val snackBar = fragmentActivity.getSnackBar(
                    errorMessage,
                    Snackbar.LENGTH_LONG,
                    resources.getInteger(R.integer.snackbar_max_lines)
                )
                snackBar?.show()
            }
        }
    }

    override fun onAuthenticationFailed(internalError: String, message: String) {
        // If the fragment has no activity, null is passed on instead of a resolved error message.
        onAuthenticationFragmentInteraction?.authenticationError(activity?.let {
            UiUtils.getErrorFromResource(it, internalError, message)
        })
    }

    /**
     * Signals the host activity's LoginDoneListener, unlike onSuccess, which goes through the
     * authentication interaction callback.
     */
    override fun onAuthenticationSuccess() {
        loginDoneListener?.onLoginDone()
    }

    override fun onSuccess() {
        onAuthenticationFragmentInteraction?.authenticationSuccess()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LoginDoneListener) {
            loginDoneListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here, before onCreateView and onViewCreated touch the presenter.
        initializeInjector()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_signup, container, false)
        // Runs on every view creation, so coming back from the back stack records the screen
        // again.
        trackScreen()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These presenter requests come before the arguments are read; anything they call back
        // with synchronously sees the defaults of sourceScreenString and email.
        presenter.checkCurrentCydenexRequiresExplicitConsent()
        presenter.checkExistsPublisherName()
        presenter.getSignUpExtraOptions()
        arguments?.let {
            if (it.containsKey("SIGN_UP_SOURCESCREEN")) {
                // !! throws if a key is present but holds null; the other keys are read the same
                // way.
                sourceScreenString = it.getString("SIGN_UP_SOURCESCREEN")!!
            }
            if (it.containsKey("email")) {
                email = it.getString("email")!!
            }
            if(it.containsKey("account_id")) {
                showAccountIdField(it.getString("account_id")!!)
            }
            // Only the presence of "namesFields" matters; its value is never read.
            if(it.containsKey("namesFields")) {
                showFirstLastNameFields()
            }
        }
        if (UIUtilsSDK.isTablet(context)) {
            close_button.setGone()
        }
        setTexts()
        setViewListeners()
    }

    override fun trackScreen() {
        Analytics.trackScreen(getString(R.string.an_authentication), getString(R.string.an_sign_up))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every activity result to the Facebook callback manager so that Facebook login
        // results can reach its registered callbacks.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
