/*
 * Activity that builds its layout in code and acts as RestorePurchasesContract.View. onCreate
 * injects the presenter, creates the views and then wires the restore button, whose click goes to
 * the presenter. The presenter can ask for the account chooser, and the picked account name comes
 * back through onActivityResult and is handed to the presenter. The loading callbacks toggle the
 * button and the progress bar, and the completion and error callbacks show a snackbar.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.accounts.AccountManager
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.di.ActivityInjectable
import app.di.component.DaggerRestorePurchaseComponent
import app.injection.module.RestorePurchasesModule
import app.settings.presenter.RestorePurchasesPresenter
import app.ui.util2.getSnackBar
import app.ui.util2.setGone
import app.ui.util2.setVisible
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity2
import com.calnovo.baseapplication.common.presentation.settings.view.RestorePurchasesContract
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

/**
 * Settings screen that restores the Google Play purchases of a Google account the user picks:
 * the presenter sends them to the backend, which grants what it verifies, and then syncs the
 * library.
 */
class RestorePurchaseActivity : BaseActivity2(), RestorePurchasesContract.View, ActivityInjectable {

    @Inject
    lateinit var presenter: RestorePurchasesPresenter

    private lateinit var restoreButton: Button
    private lateinit var progressBar: ProgressBar

    override val sourceScreen: String
        get() = getString(R.string.an_value_restore_purchases_source_screen)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes first so the presenter is set before anything below can call it.
        initializeInjector()
        setTitle(R.string.restore_purchases_title)
        // createContentView assigns restoreButton and progressBar. It must therefore run before
        // the listener below and before any presenter callback touches them.
        setContentView(createContentView())
        restoreButton.setOnClickListener {
            presenter.onRestorePurchasesClick()
        }
    }

    override fun initializeInjector() {
        DaggerRestorePurchaseComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .restorePurchasesModule(RestorePurchasesModule(this))
            .build()
            .inject(this)
    }

    private fun createContentView(): LinearLayout {
        // One dimension resource pads all four sides of the layout.
        val padding = resources.getDimensionPixelSize(R.dimen.restore_purchases_padding)
        val description = TextView(this).apply {
            setText(R.string.restore_purchases_description)
        }
        restoreButton = Button(this).apply {
            setText(R.string.restore_purchases_button)
        }
        progressBar = ProgressBar(this).apply {
            isIndeterminate = true
            // The bar starts in the same state that hideLoading leaves it in.
            setGone()
        }
        return LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            addView(description, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(restoreButton, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(progressBar, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    /**
     * Lets the user pick one of the Google accounts on the device; the pick comes back in
     * onActivityResult.
     */
    override fun showGoogleAccountsChooser() {
        // Only accounts of type com.google are offered. The nulls leave the preselected account,
        // the allowed accounts, the description, the auth token type, the required features and
        // the options at their defaults.
        val intent = AccountManager.newChooseAccountIntent(
            null, null, arrayOf(GOOGLE_ACCOUNT_TYPE), null, null, null, null
        )
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_ACCOUNT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, a result for another request code, or a missing account-name extra all
        // do nothing. The presenter is called only when a name is present.
        if (requestCode == REQUEST_CODE_CHOOSE_ACCOUNT && resultCode == RESULT_OK) {
            data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)?.let { email ->
                presenter.onGoogleAccountToRestoreSelected(email)
            }
        }
    }

    override fun showLoading() {
        // The button stays disabled while loading, so no second restore can start until
        // hideLoading re-enables it.
        restoreButton.isEnabled = false
        progressBar.setVisible()
    }

    override fun hideLoading() {
        progressBar.setGone()
        restoreButton.isEnabled = true
    }

    override fun onRestorePurchasesCompleted() {
        // Because of the ?., nothing is shown when getSnackBar yields null. The third argument is
        // read from an integer resource.
        getSnackBar(getString(R.string.restore_purchases_completed),
            Snackbar.LENGTH_LONG,
            resources.getInteger(R.integer.snackbar_max_lines))?.show()
    }

    /**
     * This works like onRestorePurchasesCompleted, with the generic error message.
     */
    override fun onUnexpectedError() {
        getSnackBar(getString(R.string.unexpected_error),
            Snackbar.LENGTH_LONG,
            resources.getInteger(R.integer.snackbar_max_lines))?.show()
    }

    companion object {
        /**
         * This is the account type passed to the chooser.
         */
        private const val GOOGLE_ACCOUNT_TYPE = "com.google"
        /**
         * Request code matched in onActivityResult; it only needs to be unique within this
         * activity.
         */
        private const val REQUEST_CODE_CHOOSE_ACCOUNT = 1010
    }
}
