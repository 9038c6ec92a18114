/*
 * Shows the forgot-password screen: reads an email, hands it to an injected presenter, and renders
 * the presenter's callbacks. Order matters: onCreate injects the presenter, onCreateView finds
 * views and wires listeners, and onViewCreated applies the presenter's text overrides. Loading
 * appears as a progress dialog, while errors, success messages and closing go through
 * onAuthenticationFragmentInteraction. Network and unexpected errors offer a retry that reruns the
 * request with the current field text, and pausing cancels loading.
 */
package auth.view.forgotpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.di.ActivityInjectable
import app.di.component.AuthComponentImpl
import app.di.component.SignInComponentImpl
import app.injection.module.AuthenticationModule
import app.injection.module.FragmentModule2
import app.injection.module.GigyaAuthenticationModule
import app.cydenex.core.validation.AuthEvent
import app.ui.util.UiUtils
import app.ui.util2.dismissProgress
import app.ui.util2.showProgress
import com.audiencemedia.app5860.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.CalnovoConversionButton
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.common.presentation.view.ProgressDialogFragment
import javax.inject.Inject

class ForgotPasswordFragment : BaseAuthenticationFragment(), ActivityInjectable, View.OnClickListener, AuthenticationView {

    @Inject
    lateinit var forgotPasswordPresenterImpl: ForgotPasswordView
    private var backButton: ImageView? = null
    private var emailTip: TextInputLayout? = null
    private var emailField: TextInputEditText? = null
    private var sendButton: Button? = null
    private var progressDialog: ProgressDialogFragment? = null

    /**
     * Pairs each AuthEvent with a view id in fragment_forgot_password; setTexts supplies the
     * presenter's AuthEvent-keyed texts for these views.
     */
    override val textViewRefs = mapOf<AuthEvent, Int>(Pair(AuthEvent.Title, R.id.forgot_password_title),
            Pair(AuthEvent.Description, R.id.forgot_password_description),
            Pair(AuthEvent.EmailTip, R.id.email_tip),
            Pair(AuthEvent.SendButton, R.id.send_button)
    )

    override fun getPresenter(): ForgotPasswordView = forgotPasswordPresenterImpl

    /**
     * Clears any earlier incorrect-email error before retrying; a missing field or text is sent as
     * an empty string, leaving validation to the presenter.
     */
    private fun forgotPasswordProcess() {
        emailTip?.error = null
        val email = emailField?.text?.toString() ?: ""
        forgotPasswordPresenterImpl.forgotPasswordProcess(email)
        activity?.let {
            UiUtils.closeKeyBoard(it, sendButton)
        }
    }

    private fun getViews(view: View) {
        backButton = view.findViewById(R.id.back_button)
        emailTip = view.findViewById(R.id.email_tip)
        emailField = view.findViewById(R.id.email_field)
        // Looked up as CalnovoConversionButton but kept as a plain Button, since click handling
        // only needs the Button type.
        sendButton = view.findViewById<CalnovoConversionButton>(R.id.send_button)
    }

    private fun setTexts() {
        // Does nothing if the view is not created yet, so it must run from onViewCreated or later.
        view?.let {
            overrideTexts(it, getPresenter().getTextsToOverride())
        }
    }

    private fun setViewsListeners() {
        backButton?.setOnClickListener(this)
        sendButton?.setOnClickListener(this)
        emailField?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Pressing Done goes through onClick exactly like tapping send, including closing
                // the keyboard.
                sendButton?.performClick()
            }
            // Returning false leaves the default IME handling of the action in place.
            false
        }
    }

    override fun hideLoading() {
        activity?.let {
            // Progress is only dismissed when hosted in an AppCompatActivity; other hosts get no
            // loading UI.
            if (it is AppCompatActivity) {
                dismissProgress(it)
            }
        }
    }

    override fun incorrectEmail() {
        emailTip?.error = getString(R.string.authentication_email_incorrect)
    }

    override fun initializeInjector() {
        // With no activity attached nothing is injected, and later use of
        // forgotPasswordPresenterImpl throws UninitializedPropertyAccessException.
        activity?.let {
            // hasGigya picks which component injects the presenter. Both builds bind this fragment
            // as the view. The cast throws if the application is not a CalnovoApplication.
            if ((it.application as CalnovoApplication).getApplicationComponent().configurationRepository().hasGigya()) {
                SignInComponentImpl
                        .builder()
                        .applicationComponent((it.application as CalnovoApplication).getApplicationComponent())
                        .gigyaAuthenticationModule(GigyaAuthenticationModule(this))
                        .fragmentModule(FragmentModule2(this))
                        .build()
                        .inject(this)
            } else {
                AuthComponentImpl
                        .builder()
                        .applicationComponent((it.application as CalnovoApplication).getApplicationComponent())
                        .authenticationModule(AuthenticationModule(this))
                        .fragmentModule(FragmentModule2(this))
                        .build()
                        .inject(this)
            }
        }
    }

    override fun onAuthenticationFailed(internalError: String, message: String) {
        // When the activity is gone, null is passed instead of a resolved error.
        onAuthenticationFragmentInteraction?.authenticationError(activity?.let {
            UiUtils.getErrorFromResource(it, internalError, message)
        })
    }

    override fun onClick(v: View) {
        activity?.let {
            // The keyboard is closed for every click; ids other than back and send do nothing
            // further.
            UiUtils.closeKeyBoard(it, v)
        }
        when (v.id) {
            R.id.back_button -> onAuthenticationFragmentInteraction?.closeCurrentFragment()
            R.id.send_button -> forgotPasswordProcess()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here, before onCreateView and onViewCreated, because setTexts and the
        // listeners need the presenter.
        initializeInjector()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_forgot_password, container, false)
        getViews(view)
        setViewsListeners()
        return view
    }

    override fun onNetworkError() {
        onAuthenticationFragmentInteraction?.networkError(View.OnClickListener { forgotPasswordProcess() })
    }

    override fun onPause() {
        super.onPause()
        // Each pause cancels loading in the presenter.
        forgotPasswordPresenterImpl.onLoadingCancelled()
    }

    override fun onSuccess() {
        // The message is shown before the fragment closes, while the host is still reachable.
        onAuthenticationFragmentInteraction?.showMessage(getString(getPresenter().forgotPasswordSuccessMessage()))
        onAuthenticationFragmentInteraction?.closeCurrentFragment()
    }

    override fun onUnexpectedError() {
        onAuthenticationFragmentInteraction?.unexpectedError(View.OnClickListener { forgotPasswordProcess() })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTexts()
    }

    override fun showLoading() {
        activity?.let {
            if (it is AppCompatActivity) {
                // Like hideLoading, this only acts when the host is an AppCompatActivity.
                showProgress(it)
            }
        }
    }

    companion object {
        /**
         * Takes no arguments; the fragment's state comes from injection and its views.
         */
        fun newInstance(): ForgotPasswordFragment {
            val forgotPasswordFragment = ForgotPasswordFragment()
            return forgotPasswordFragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
