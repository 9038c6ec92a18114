/*
 * Hosts the launch flow. After injection it asks the SplashPresenter for the initial data and
 * serves as its SplashView: it shows non-cancelable version and retry dialogs whose buttons call
 * back into the presenter, and it reports deep-link data and push origin from the current intent.
 * onNewIntent replaces that intent, so later checks read the newest launch.
 */
package com.calnovo.baseapplication.common.presentation.splash.view.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.di.component.DaggerSplashComponent
import app.injection.module.SplashModule
import app.localytics.LocalyticsHelper
import app.splash.presenter.SplashPresenter
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity
import javax.inject.Inject

/**
 * Launcher screen. It loads the initial data through the presenter, which then opens onboarding,
 * home or a deep link and closes this screen.
 */
class SplashActivity : BaseActivity(), SplashView {

    @Inject
    lateinit var splashPresenter: SplashPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loading)
        DaggerSplashComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .splashModule(SplashModule(this))
            .build()
            .inject(this)
        // This is called only after inject, because splashPresenter is lateinit.
        splashPresenter.getInitialData()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent, such as the deep-link and push checks, see this
        // new intent instead of the one that created the activity.
        setIntent(intent)
        LocalyticsHelper.onMainNewIntent(this, intent)
    }

    override fun onDestroy() {
        // The guard means a destroy that happens before injection does not read the unset lateinit
        // property, which would throw.
        if (::splashPresenter.isInitialized) splashPresenter.destroy()
        super.onDestroy()
    }

    /**
     * A link that opened the app arrives as the launching intent's data.
     */
    override fun checkPendingBranchIoDeepLinks(onNoDeepLink: () -> Unit) {
        val deepLink = intent?.dataString
        // A null or empty data string, as in a plain launcher start, runs onNoDeepLink; any other
        // value goes to the presenter unchanged.
        if (deepLink.isNullOrEmpty()) onNoDeepLink() else splashPresenter.openDeepLink(deepLink)
    }

    override fun showInvalidVersionDialog() {
        // No dialog is shown once the screen is closing, since it would belong to a finishing
        // window.
        if (isFinishing) return
        AlertDialog.Builder(this)
            .setMessage(R.string.splash_invalid_version_message)
            .setCancelable(false)
            .setPositiveButton(R.string.splash_update) { _, _ -> splashPresenter.navigateToPlayStore() }
            .setNegativeButton(R.string.cancel) { _, _ -> splashPresenter.clickOnCancel() }
            .show()
    }

    override fun showRetryDialog() {
        if (isFinishing) return
        AlertDialog.Builder(this)
            .setMessage(R.string.connection_error_message)
            .setCancelable(false)
            .setPositiveButton(R.string.retry) { _, _ -> splashPresenter.getInitialData() }
            .setNegativeButton(R.string.cancel) { _, _ -> splashPresenter.clickOnCancel() }
            .show()
    }

    /**
     * A missing intent counts as not opened from a push.
     */
    override fun isOpenedFromPushNotification(): Boolean =
        intent?.let { LocalyticsHelper.openedFromLocalyticsPush(it) } ?: false
}
