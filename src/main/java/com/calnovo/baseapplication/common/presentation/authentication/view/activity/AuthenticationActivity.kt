/*
 * Hosts the sign-in, sign-up, partial sign-up and forgot-password fragments in a single container
 * and reports a successful login to its caller. onCreate injects the presenter, sets the layout
 * and, on a fresh start only, picks the first fragment from the intent extras. The fragments then
 * drive navigation through the AuthFlowView methods. Each fragment is created once, cached in a
 * field and shown through replaceFragment. Success can come from a result code, a Facebook result
 * or onLoginDone; it sets the result, asks the presenter to merge the guest user and closes with a
 * fade.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.ui.util2.getSnackBar
import app.shared.base.ViewIds
import auth.view.forgotpassword.ForgotPasswordFragment
import app.shared.main.core.presentation.authentication.view.fragment.PartialSignUpFragment
import auth.view.forgotpassword.SignInFormFragment
import auth.view.forgotpassword.SignInFragment
import auth.view.forgotpassword.SignUpFragment
import app.shared.main.core.presentation.authentication.view.fragment.newInstanceOfPartialSignUpFragment
import app.shared.main.core.presentation.authentication.view.fragment.newInstanceOfSignInFormFragment
import com.calnovo.baseapplication.common.presentation.authentication.view.fragment.newInstanceOfSignInFragment
import app.shared.main.core.presentation.authentication.view.fragment.newInstanceOfSignUpFormFragment
import app.extensions.replace
import app.di.ActivityInjectable
import app.shared.main.core.presentation.common.injection.component.AuthenticationComponent
import app.injection.module.ActivityModule2
import app.shared.main.core.presentation.common.injection.module.AuthenticationActivityModule
import com.calnovo.baseapplication.common.presentation.listener.LoginDoneListener
import com.audiencemedia.app5860.R
import com.google.android.material.snackbar.Snackbar
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity2
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import javax.inject.Inject

class AuthenticationActivity : BaseActivity2(), AuthFlowView,
    LoginDoneListener, ActivityInjectable {

    /**
     * Cached fragments. Each goTo method creates its fragment only on first use, so the arguments
     * from that first call stick. For example, a second goToSignInFormFragment with another email
     * keeps the first email.
     */
    private var signInFragment: SignInFragment? = null
    private var signInFormFragment: SignInFormFragment? = null
    private var forgotPasswordFragment: ForgotPasswordFragment? = null
    private var signUpFormFragment: SignUpFragment? = null
    private var partialSignUpFragment: PartialSignUpFragment? = null
    /**
     * checkRestoringState sets this only on a fresh start. It stays empty when the extra is
     * absent, and it is passed to every fragment and presenter call.
     */
    var sourceScreen = ""
    /**
     * Stays -1 until a Facebook result arrives. authenticationSuccess attaches it to the result
     * only when it is 0 or more.
     */
    private var loginRequestCode = -1

    @Inject
    lateinit var presenter: AuthNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeInjector()
        getViews()
        checkRestoringState(savedInstanceState)
    }

    override fun onBackPressed() {
        // Back pops a fragment only while more than one entry is on the stack; otherwise the whole
        // activity finishes.
        if (supportFragmentManager.backStackEntryCount > 1) {
            closeCurrentFragment()
        } else {
            closeAuthenticationScreen()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored. 1001 and 1006 complete authentication
        // directly. 64206 is forwarded to the sign-in fragment and recorded for the later success
        // result.
        if (Activity.RESULT_OK == resultCode) {
            // 64206 is the Facebook sign-in request code
            when (requestCode) {
                1001, 1006 -> authenticationSuccess()
                64206 -> {
                    signInFragment?.onFacebookSignInActivityResult(requestCode, resultCode, data)
                    loginRequestCode = requestCode
                }
            }
        }
    }

    override fun initializeInjector() {
        AuthenticationComponent.builder()
            .applicationComponent((application as CalnovoApplication).applicationComponent)
            .activityModule(ActivityModule2(this))
            .authenticationActivityModule(AuthenticationActivityModule())
            .build()
            .inject(this)
    }

    private fun getViews() {
        setContentView(R.layout.activity_authentication)
        // Tapping the container background closes the screen, the same as backing out of the last
        // fragment.
        findViewById<ConstraintLayout>(ViewIds.authentication_container).setOnClickListener {
            closeAuthenticationScreen()
        }
    }

    private fun checkRestoringState(savedInstanceState: Bundle?) {
        // Runs only on a fresh start. After recreation the fragment manager restores its own
        // fragments, so adding one here would put a second one in the container.
        if (savedInstanceState == null) {
            if (intent.hasExtra("sign_in_process_source_screen")) {
                sourceScreen =
                    intent.getStringExtra("sign_in_process_source_screen") ?: ""
            }
            // Extras are checked in the order sign_up, sign_in, partial_sign_up, and the first one
            // present wins; only presence matters. For example, an intent with both sign_up and
            // sign_in opens the sign-up form, and one with none opens the sign-in form.
            val isSignUp = intent.hasExtra("sign_up")
            if (isSignUp) {
                val email = if (intent.hasExtra("email")) intent.getStringExtra("email") else null
                val hasNamesFields = intent.hasExtra("namesFields")
                goToSignUpFormFragment(email = email, namesFields = hasNamesFields)
            } else {
                val isSignIn = intent.hasExtra("sign_in")
                if (isSignIn) {
                    val titleKey = getString(R.string.start_reading)
                    // A sign_in_title extra whose value is null gives an empty title, not the
                    // default start_reading text.
                    val title = if (intent.hasExtra("sign_in_title"))
                        (intent.getStringExtra("sign_in_title") ?: "") else titleKey
                    goToSignInFragment(title)
                } else {
                    val isPartialSignUp = intent.hasExtra("partial_sign_up")
                    if (isPartialSignUp) {
                        goToPartialSignUpFragment()
                    } else {
                        goToSignInFormFragment()
                    }
                }
            }
        }
    }

    /**
     * The tag is the fragment's simple class name. With flags 0, popBackStackImmediate pops down
     * to the topmost entry with that name and keeps it on top. If no such entry exists, it returns
     * false and the fragment is placed in the container with replace.
     */
    private fun replaceFragment(fragment: Fragment?) {
        val tag = fragment?.javaClass?.simpleName
        if (!supportFragmentManager.popBackStackImmediate(tag, 0)) {
            supportFragmentManager.replace(
                R.id.fragment_container, fragment, tag)
        }
    }

    override fun authenticationSuccess() {
        // For example, after a Facebook result the intent carries
        // EXTRA_SPECIFIC_LOGIN_REQUEST_CODE 64206; otherwise a plain RESULT_OK is returned.
        if (loginRequestCode > -1) {
            Intent().apply {
                putExtra("EXTRA_SPECIFIC_LOGIN_REQUEST_CODE", loginRequestCode)
                setResult(Activity.RESULT_OK, this)
            }
        } else {
            setResult(Activity.RESULT_OK)
        }
        // The result is set before the guest merge starts and before the activity finishes.
        presenter.mergeGuestUser(sourceScreen)
        closeAuthenticationScreen()
    }

    override fun goToSignInFormFragment(email: String?) {
        if (signInFormFragment == null) {
            signInFormFragment = newInstanceOfSignInFormFragment(
                    sourceScreen, email)
        }
        replaceFragment(signInFormFragment)
    }

    override fun goToSignUpFormFragment(source: String?, email: String?, name: String?,
                                        namesFields: Boolean) {
        if (signUpFormFragment == null) {
            // An explicit source overrides sourceScreen, but only when the fragment is first
            // created.
            signUpFormFragment = newInstanceOfSignUpFormFragment(
                    source ?: sourceScreen, email, name, namesFields)
        }
        replaceFragment(signUpFormFragment)
    }

    override fun authenticationError(errorMessage: String?) {
        showSnackBar(errorMessage)
    }

    override fun networkError(retryListener: View.OnClickListener?) {
        // Network and unexpected errors stay on screen indefinitely, with the retry action bound
        // to the given listener. Plain messages use LENGTH_LONG and have no retry listener.
        showSnackBar(getString(R.string.network_error), retryListener, Snackbar.LENGTH_INDEFINITE)
    }

    override fun unexpectedError(retryListener: View.OnClickListener?) {
        showSnackBar(getString(R.string.unexpected_error), retryListener, Snackbar.LENGTH_INDEFINITE)
    }

    override fun showMessage(message: String?) {
        showSnackBar(message)
    }

    override fun closeAuthenticationScreen() {
        finish()
        overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    override fun closeCurrentFragment() {
        supportFragmentManager.popBackStack()
    }

    override fun goToFhLoginActivity() {
        presenter.goToFhLoginActivity(sourceScreen)
    }

    override fun goToPartialSignUpFragment() {
        if (partialSignUpFragment == null) {
            partialSignUpFragment = newInstanceOfPartialSignUpFragment(
                    sourceScreen)
        }
        replaceFragment(partialSignUpFragment)
    }

    override fun goToForgotPasswordFragment() {
        // When the presenter offers an external forgot-password view, that view opens instead and
        // no fragment is created.
        if (presenter.isExternalForgotPasswordAvailable()) {
            presenter.goToExternalForgotPasswordView()
        } else {
            if (forgotPasswordFragment == null) {
                forgotPasswordFragment = ForgotPasswordFragment.newInstance()
            }
            replaceFragment(forgotPasswordFragment)
        }
    }

    override fun goToSignInFragment(title: String) {
        if (signInFragment == null) {
            signInFragment = newInstanceOfSignInFragment(
                    titleText = title, sourceScreen = sourceScreen)
        }
        replaceFragment(signInFragment)
    }

    private fun showSnackBar(message: String?,
                             retryListener: View.OnClickListener? = null,
                             duration: Int = Snackbar.LENGTH_LONG) {
        // A null message is shown as empty text. When getSnackBar returns null, nothing is shown.
        val snackBar = getSnackBar(this, message ?: "", duration,
                this.resources.getInteger(R.integer.snackbar_max_lines), getString(R.string.retry),
                retryListener)
        snackBar?.show()
    }

    /**
     * Ends authentication the same way as the 1001 and 1006 activity results.
     */
    override fun onLoginDone() {
        authenticationSuccess()
    }
}
