/*
 * Builds the email and password form, hands the typed values to the injected presenter, and turns
 * its callbacks into field errors, a progress dialog or calls on the hosting authentication
 * screen. Injection must finish in onCreate before onViewCreated, which reads the presenter for
 * text overrides and for the sign-up options check. signInProcess is the one path to the
 * presenter: the button, the keyboard's Done action and the retry listeners for network and
 * unexpected errors all end there. The list of extra sign-up options is built the first time the
 * view is told to show it.
 */
package auth.view.forgotpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.authentication.presenter.SignInPresenter
import app.cydenex.core.validation.AuthEvent
import app.di.ActivityInjectable
import app.di.component.AuthComponentImpl
import app.di.component.SignInComponentImpl
import app.injection.module.AuthenticationModule
import app.injection.module.FragmentModule2
import app.injection.module.GigyaAuthenticationModule
import app.ui.util.closeKeyBoard
import app.ui.util.getErrorFromResource
import app.ui.util2.dismissProgress
import app.ui.util2.setGone
import app.ui.util2.setVisible
import app.ui.util2.showProgress
import auth.view.adapter.AuthOptionsAdapter
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.common.view.overrideViewTexts
import com.calnovo.common.presentation.view.MarginItemDecoration
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject

/**
 * The email sign-in form of the authentication screen. The presenter is injected in onCreate;
 * with Gigya configured the form signs in through Gigya.
 */
class SignInFormFragment : BaseAuthenticationFragment(), SignInFormContract, ActivityInjectable {

    /**
     * Set by the component's inject call inside initializeInjector. Because the property is
     * lateinit, reading it before that, or after an onCreate that had no activity, throws.
     */
    @Inject
    lateinit var injectedPresenter: SignInPresenter

    private var sourceScreenString = ""
    private var emailTip: TextInputLayout? = null
    private var emailField: TextInputEditText? = null
    private var passwordTip: TextInputLayout? = null
    private var passwordField: TextInputEditText? = null
    private var signInButton: Button? = null
    private var signUpOptions: RecyclerView? = null

    /**
     * The view showing the text of each event the presenter may override.
     */
    private val textViewRefs: Map<AuthEvent, Int> = mapOf(
        AuthEvent.SignInTitle to R.id.sign_in_title,
        AuthEvent.SignInText to R.id.sign_in_description,
        AuthEvent.SignInButton to R.id.sign_in_button,
        AuthEvent.EmailHint to R.id.email_tip,
        AuthEvent.PasswordHint to R.id.password_tip,
        AuthEvent.ForgotPasswordLabel to R.id.forgot_password_button
    )

    /**
     * Empty until onViewCreated has read the arguments, and still empty when no source screen was
     * passed.
     */
    override fun getSourceScreen(): String = sourceScreenString

    override fun initializeInjector() {
        // With no activity attached nothing is injected, which is why onDestroy checks
        // isInitialized before using the presenter.
        activity?.let {
            // Both components inject the same presenter field; only the authentication module
            // differs.
            if (applicationComponent.configurationRepository().hasGigya()) {
                SignInComponentImpl.builder()
                    .applicationComponent(applicationComponent)
                    .gigyaAuthenticationModule(GigyaAuthenticationModule(this))
                    .fragmentModule(FragmentModule2(this))
                    .build()
                    .inject(this)
            } else {
                AuthComponentImpl.builder()
                    .applicationComponent(applicationComponent)
                    .authenticationModule(AuthenticationModule(this))
                    .fragmentModule(FragmentModule2(this))
                    .build()
                    .inject(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here, before onViewCreated, which reads the presenter.
        initializeInjector()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_signin_form, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emailTip = view.findViewById(R.id.email_tip)
        emailField = view.findViewById(R.id.email_field)
        passwordTip = view.findViewById(R.id.password_tip)
        passwordField = view.findViewById(R.id.password_field)
        signInButton = view.findViewById(R.id.sign_in_button)
        signUpOptions = view.findViewById(R.id.fragment_signin_form_extra_auth_options_rv)

        arguments?.let {
            // A missing source screen becomes an empty string, and getSourceScreen then reports
            // that.
            sourceScreenString = it.getString(ARG_SOURCE_SCREEN) ?: ""
            // A prefilled email is applied only when one was given.
            it.getString(ARG_EMAIL)?.takeIf { email -> email.isNotEmpty() }?.let { email -> emailField?.setText(email) }
        }
        // Runs after the prefilled email is set. The presenter supplies the texts, and
        // textViewRefs tells which view each AuthEvent belongs to.
        overrideViewTexts(view, textViewRefs, injectedPresenter.getTextsToOverride())

        signInButton?.setOnClickListener { clicked ->
            activity?.closeKeyBoard(clicked)
            signInProcess()
        }
        passwordField?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Reuses the button's listener, so Done on the password keyboard closes the
                // keyboard and signs in exactly as a tap does.
                signInButton?.performClick()
            }
            // Returning false leaves the editor action unconsumed for every action id, Done
            // included.
            false
        }
        view.findViewById<TextView>(R.id.forgot_password_button)?.setOnClickListener {
            onAuthenticationFragmentInteraction?.goToForgotPasswordFragment()
        }
        view.findViewById<View>(R.id.close_button)?.setOnClickListener { clicked ->
            activity?.closeKeyBoard(clicked)
            onAuthenticationFragmentInteraction?.closeAuthenticationScreen()
        }
        // Asks the presenter about the extra sign-up options; showZenithSignUp and
        // hideZenithSignUp are the view methods that show or hide that list.
        injectedPresenter.checkIsAllowedZenithSignUp()
    }

    /**
     * Reads the fields at the moment of the call, so a retry sends what they hold then.
     */
    private fun signInProcess() {
        // Old errors are cleared before each attempt, so only the errors from the new validation
        // remain on the two layouts.
        emailTip?.error = null
        passwordTip?.error = null
        // An empty or missing field is sent as an empty string, never as null.
        injectedPresenter.signInProcess(emailField?.text?.toString() ?: "", passwordField?.text?.toString() ?: "")
    }

    override fun showZenithSignUp() {
        signUpOptions?.let { recyclerView ->
            if (recyclerView.adapter == null) {
                // The layout manager, margin decoration and adapter are set only on the first
                // call. Showing the list again therefore neither stacks decorations nor reloads
                // the options.
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                recyclerView.addItemDecoration(MarginItemDecoration(recyclerView.context, R.dimen.authentication_decoration_margin))
                recyclerView.adapter = AuthOptionsAdapter(recyclerView.context, injectedPresenter.getSignUpOption(), this, sourceScreenString)
            }
            recyclerView.setVisible()
        }
    }

    override fun hideZenithSignUp() {
        // Only hides the list; its adapter is kept for the next show.
        signUpOptions?.setGone()
    }

    /**
     * Nothing is shown when the host is not an AppCompatActivity. The dialog carries no message.
     */
    override fun showLoading() {
        (activity as? AppCompatActivity)?.showProgress()
    }

    override fun hideLoading() {
        (activity as? AppCompatActivity)?.dismissProgress()
    }

    override fun onSuccess() {
        // This is the same call the base class makes in onAuthenticationSuccess. Nothing happens
        // when no authentication screen hosts the fragment.
        onAuthenticationFragmentInteraction?.authenticationSuccess()
    }

    override fun incorrectEmail() {
        emailTip?.error = getString(R.string.authentication_email_incorrect)
    }

    override fun incorrectPasswordLength() {
        passwordTip?.error = getString(R.string.authentication_password_incorrect_length)
    }

    override fun incorrectPasswordWhiteSpaces() {
        passwordTip?.error = getString(R.string.authentication_password_incorrect_whitespaces)
    }

    override fun onAuthenticationFailed(internalError: String, message: String) {
        // The backend code is the resource identifier to look up, with the server's message as the
        // default. With no activity, the screen receives null instead of a message.
        onAuthenticationFragmentInteraction?.authenticationError(activity?.getErrorFromResource(internalError, message))
    }

    override fun onNetworkError() {
        // The retry listener calls signInProcess again, which rereads the fields and clears their
        // errors before resending.
        onAuthenticationFragmentInteraction?.networkError(View.OnClickListener { signInProcess() })
    }

    override fun onUnexpectedError() {
        onAuthenticationFragmentInteraction?.unexpectedError(View.OnClickListener { signInProcess() })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Covers the case where onCreate ran without an activity and nothing was injected.
        if (this::injectedPresenter.isInitialized) {
            injectedPresenter.destroy()
        }
    }

    companion object {
        /**
         * Same key string as SignInFragment.ARG_SOURCE_SCREEN, so one arguments bundle can supply
         * either fragment's source screen.
         */
        const val ARG_SOURCE_SCREEN = "SIGN_IN_SOURCESCREEN"
        const val ARG_EMAIL = "email"
    }
}
