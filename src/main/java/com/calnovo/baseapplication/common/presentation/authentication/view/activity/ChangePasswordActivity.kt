/*
 * Builds the change-password form, hands the three typed values to a presenter and shows what the
 * presenter reports as field errors, snackbars or a progress indicator. onCreate creates the
 * presenter before it looks the views up, and the two button listeners are the only places that
 * send work to it. The presenter answers through the PasswordFormView methods: validation problems
 * land on the password and confirm layouts, backend failures become long snackbars, and
 * notifySuccess sets RESULT_OK. onDestroy releases the presenter if it was ever created.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import app.authentication.presenter.ChangePasswordPresenter
import app.domain.interactor.PasswordChangeInteractorImpl
import app.navigation.ActivityNavigator
import app.ui.util.closeKeyBoard
import app.ui.util.getErrorFromResource
import app.ui.util2.dismissProgress
import app.ui.util2.getSnackBar
import app.ui.util2.showProgress
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Change-password screen of a signed-in user: the current password and the new one twice. It
 * closes with RESULT_OK once the password was changed.
 */
class ChangePasswordActivity : BaseActivity(), PasswordFormView {

    /**
     * Assigned in initializePresenter during onCreate; it is typed as ChangePasswordView, and the
     * screen's calls on it (changePasswordProcess, clickOnCancel, destroy) all go through that
     * type.
     */
    private lateinit var presenter: ChangePasswordView

    /**
     * These stay null until onCreate finds them, and each use goes through a safe call, so a view
     * missing from the layout is skipped rather than crashing.
     */
    private var oldPasswordField: TextInputEditText? = null
    private var passwordTip: TextInputLayout? = null
    private var passwordField: TextInputEditText? = null
    private var confirmPasswordTip: TextInputLayout? = null
    private var confirmPasswordField: TextInputEditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        // The presenter is created before any listener is set, so a click can never reach the
        // lateinit field unassigned.
        initializePresenter()
        oldPasswordField = findViewById(R.id.old_password_field)
        passwordTip = findViewById(R.id.password_tip)
        passwordField = findViewById(R.id.password_field)
        confirmPasswordTip = findViewById(R.id.confirm_password_tip)
        confirmPasswordField = findViewById(R.id.confirm_password_field)
        findViewById<Button>(R.id.change_password_button).setOnClickListener { clicked ->
            closeKeyBoard(clicked)
            changePassword()
        }
        findViewById<Button>(R.id.cancel_button).setOnClickListener { presenter.clickOnCancel() }
    }

    /**
     * ChangePasswordPresenter hands its first scheduler to the base presenter as the one results
     * are observed on, so the main thread goes first.
     */
    private fun initializePresenter() {
        // The component is read once and supplies all three repositories of the interactor.
        val component = applicationComponent
        presenter = ChangePasswordPresenter(
            this,
            PasswordChangeInteractorImpl(
                component.authenticationBackendRepository(),
                component.authenticationDatabaseRepository(),
                component.calnovoAnalyticsRepository()
            ),
            AndroidSchedulers.mainThread(),
            Schedulers.io(),
            ActivityNavigator(this)
        )
    }

    private fun changePassword() {
        // A field without text becomes an empty string, so the presenter always receives three
        // non-null values; an untouched confirm field, for example, arrives as "" and is validated
        // as such.
        presenter.changePasswordProcess(
            oldPasswordField?.text?.toString() ?: "",
            passwordField?.text?.toString() ?: "",
            confirmPasswordField?.text?.toString() ?: ""
        )
    }

    /**
     * This only records the result for the caller; the screen is not finished here.
     */
    override fun notifySuccess() {
        setResult(Activity.RESULT_OK)
    }

    override fun passwordsMismatch() {
        // A mismatch is flagged on the confirm layout, while length and whitespace problems go on
        // the password layout; clearInputFieldsError resets just those two, and the old-password
        // field has no layout here, so it never shows an error.
        confirmPasswordTip?.error = getString(R.string.authentication_password_mismatch)
    }

    override fun incorrectPasswordLength() {
        passwordTip?.error = getString(R.string.authentication_password_incorrect_length)
    }

    override fun incorrectPasswordWhiteSpaces() {
        passwordTip?.error = getString(R.string.authentication_password_incorrect_whitespaces)
    }

    override fun clearInputFieldsError() {
        passwordTip?.error = null
        confirmPasswordTip?.error = null
    }

    override fun onAuthenticationFailed(code: String?, message: String?) {
        // A null code or message becomes an empty string before the text is looked up.
        showMessage(getErrorFromResource(code ?: "", message ?: ""))
    }

    override fun onNetworkError() {
        showMessage(getString(R.string.network_error))
    }

    override fun onUnexpectedError() {
        showMessage(getString(R.string.unexpected_error))
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    private fun showMessage(message: String) {
        // getSnackBar may return null, in which case nothing is shown; the line count is capped by
        // the snackbar_max_lines resource.
        getSnackBar(message, Snackbar.LENGTH_LONG, resources.getInteger(R.integer.snackbar_max_lines))?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // If onCreate stopped before initializePresenter ran, for example because setContentView
        // threw, reading the unassigned lateinit presenter here would throw.
        if (this::presenter.isInitialized) {
            presenter.destroy()
        }
    }
}
