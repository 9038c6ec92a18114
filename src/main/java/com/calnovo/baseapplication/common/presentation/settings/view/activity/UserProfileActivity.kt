/*
 * Shows the signed-in user's profile and acts as the AccountView of an injected account presenter.
 * onCreate inflates the layout, injects the presenter, wires the change-password and logout
 * buttons to it and asks it for the user's data. The presenter answers through the show and hide
 * callbacks below, and it drives logout through stopLibrarySync and gigyaLogout. onDestroy
 * releases the presenter.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import app.di.component.DaggerUserProfileActivityComponent
import app.injection.module.UserProfileModule
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity
import com.calnovo.baseapplication.common.presentation.mylibrary.service.LibrarySyncService
import com.calnovo.common.presentation.view.CalnovoToolbar
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.account.models.GigyaAccount
import cydenex.view.AccountPresenterContract
import cydenex.view.AccountView
import javax.inject.Inject

/**
 * The signed-in user's profile: name, email and id, change password, and log out. Logging out
 * clears the user's data and session and signs the reader SDK out, then closes this screen.
 */
class UserProfileActivity : BaseActivity(), AccountView {

    @Inject
    lateinit var presenter: AccountPresenterContract

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_profile)
        // Injection must run before the click listeners can fire and before getUserInformation,
        // since both use the lateinit presenter; UserProfileModule receives this activity.
        DaggerUserProfileActivityComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .userProfileModule(UserProfileModule(this))
            .build()
            .inject(this)
        findViewById<CalnovoToolbar>(R.id.toolbar)
            .setup(this)
            .showHomeAsUp(true)
            .setTitle(getString(R.string.title_activity_user_profile))
        findViewById<Button>(R.id.user_profile_change_password_b).setOnClickListener { presenter.clickOnChangePassword() }
        findViewById<Button>(R.id.user_profile_logout_b).setOnClickListener { presenter.clickOnLogout() }
        // This is requested last, after setContentView, so any callback that looks up a view by id
        // finds it in the inflated layout.
        presenter.getUserInformation()
    }

    override fun onDestroy() {
        // The guard skips destroy when injection never ran, because reading an unset lateinit
        // property throws UninitializedPropertyAccessException.
        if (::presenter.isInitialized) presenter.destroy()
        super.onDestroy()
    }

    override fun getViewContext(): Context = this

    override fun showUserName(name: String?) {
        showText(R.id.user_profile_name_tv, name)
    }

    override fun showUserId(userId: String?) {
        showText(R.id.user_profile_id_tv, getString(R.string.user_profile_id_format, userId))
    }

    override fun showEmail(email: String?) {
        showText(R.id.user_profile_email_tv, email)
    }

    override fun showChangePasswordAction() {
        findViewById<View>(R.id.user_profile_change_password_b).visibility = View.VISIBLE
    }

    override fun hideChangePasswordAction() {
        findViewById<View>(R.id.user_profile_change_password_b).visibility = View.GONE
    }

    /**
     * Stops the library sync of the user who is logging out; true when it was running.
     */
    override fun stopLibrarySync(): Boolean = stopService(Intent(this, LibrarySyncService::class.java))

    override fun gigyaLogout() {
        // Signs out through the Gigya SDK instance obtained for this context and typed with
        // GigyaAccount.
        Gigya.getInstance(this, GigyaAccount::class.java).logout()
    }

    override fun showError(error: Throwable?) {
        // The throwable is ignored, so every error, including a null one, shows the same generic
        // long toast.
        Toast.makeText(this, R.string.unexpected_error, Toast.LENGTH_LONG).show()
    }

    override fun showLoading() {
        findViewById<ProgressBar>(R.id.user_profile_pb).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        findViewById<ProgressBar>(R.id.user_profile_pb).visibility = View.GONE
    }

    /**
     * Each field that is shown is also made visible, so a null value still leaves the view
     * visible, with empty text.
     */
    private fun showText(viewId: Int, text: String?) {
        findViewById<TextView>(viewId).apply {
            this.text = text
            visibility = View.VISIBLE
        }
    }
}
