/*
 * Acts as the screen a presenter drives to offer a free trial for one product, whose id comes from
 * the launching intent. onCreate sets the layout and title, injects the presenter, asks it to
 * validate the trial for that product id and then records a screen view. The presenter calls back
 * to show or hide the loading container, to show a snackbar on error, or to show one of two
 * alerts. Both alerts reuse the same card and call-to-action button, so each alert sets the
 * button's text and click handler again. A successful result for request code 1001 makes the
 * presenter check the user's active subscriptions again.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import app.shared.base.ViewIds
import app.di.ActivityInjectable
import app.di.component.FreeTrialActivityComponent
import app.injection.module.FreeTrialModule
import app.ui.util.UiUtils.formatPrice
import app.issue.detail.view.FreeTrialPresenter
import app.issue.detail.view.FreeTrialView
import app.analytics.core.Analytics
import com.calnovo.analytics.screen.ScreenTrackable
import app.ui.util2.getSnackBar
import app.ui.util2.setGone
import app.ui.util2.setVisible

import com.audiencemedia.app5860.R
import com.google.android.material.snackbar.Snackbar
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity2

import javax.inject.Inject

/**
 * This activity handles the access to the free trial offer for an specific subscription.
 *
 * @category Activity
 */
class FreeTrialActivity : BaseActivity2(), FreeTrialView, ActivityInjectable, ScreenTrackable {

    @Inject
    lateinit var presenter: FreeTrialPresenter

    /**
     * The id is read from the extras on every access. The `!!` throws if the intent has no extras,
     * and a missing key yields the Bundle default of 0.
     */
    private val appProductId: Long
        get() = intent.extras?.getLong("EXTRA_TARGET_KEY")!!

    private fun setupToolbar() {
        // The layout has no toolbar of its own: the title goes to the activity's action bar.
        setTitle(R.string.free_trial_activity_title)
    }

    override fun getSignInTitle(): String = getString(R.string.start_reading)

    override fun getSourceScreen(): String = getString(com.calnovo.sdk.R.string.zsdk_an_value_sourcescreen_issue_profile)

    override fun hideLoading() {
        findViewById<LinearLayout?>(ViewIds.activity_free_trial_loading_container_ll)?.setGone()
    }

    override fun initializeInjector() {
        FreeTrialActivityComponent
            .builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .freeTrialModule(FreeTrialModule(this))
            .build()
            .inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and other request codes get only the base class handling.
        if (Activity.RESULT_OK == resultCode && 1001 == requestCode) {
            presenter.checkUserActiveSubscriptionsForTrialAction(appProductId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_free_trial)
        setupToolbar()
        // Injection must come before the next line, because the lateinit presenter throws if it is
        // read before it is set.
        initializeInjector()
        // This call comes after setContentView, so any view callback the presenter makes can find
        // its views.
        presenter.validateFreeTrialAction(appProductId)
        trackScreen()
    }

    override fun onNetworkError() {
        getSnackBar(getString(R.string.network_error),
            Snackbar.LENGTH_LONG,
            resources.getInteger(R.integer.snackbar_max_lines),
            getString(R.string.retry))?.show()
    }

    override fun onUnexpectedError() {
        getSnackBar(getString(R.string.unexpected_error),
            Snackbar.LENGTH_LONG,
            resources.getInteger(R.integer.snackbar_max_lines),
            getString(R.string.retry))
    }

    override fun showFreeTrialInformationAlert(price: Double, displayCurrency: String) {
        findViewById<CardView?>(ViewIds.activity_free_trial_container_cv)?.setVisible()
        // The app name is put into the description string.
        findViewById<TextView?>(ViewIds.activity_free_trial_message_tv)?.text =
            String.format(getString(R.string.free_trial_description),
                getString(com.calnovo.sdk.R.string.app_name))
        findViewById<Button?>(ViewIds.activity_free_trial_cta_b)?.text =
            getString(R.string.free_trial_activity_button)
        // A later showSubscriptionAlert replaces this listener on the same button, so only the
        // alert shown last reacts to taps.
        findViewById<Button?>(ViewIds.activity_free_trial_cta_b)?.setOnClickListener {
            presenter.performFreeTrialAction()
        }
        // The currency and amount are formatted into one string, which the disclaimer text then
        // includes.
        val formatedPrice = formatPrice(displayCurrency, price)
        findViewById<TextView?>(ViewIds.activity_free_trial_disclaimer_tv)?.text =
            String.format(getString(R.string.aycr_free_trial_text),
                formatedPrice)
        // The disclaimer is shown here and hidden by showSubscriptionAlert, so its visibility
        // depends on which alert was shown last.
        findViewById<TextView?>(ViewIds.activity_free_trial_disclaimer_tv)?.setVisible()
    }

    override fun showLoading() {
        findViewById<LinearLayout?>(ViewIds.activity_free_trial_loading_container_ll)?.setVisible()
    }

    override fun showSubscriptionAlert() {
        findViewById<CardView?>(ViewIds.activity_free_trial_container_cv)?.setVisible()
        findViewById<Button?>(ViewIds.activity_free_trial_cta_b)?.text =
            getString(R.string.back_to_shop)
        findViewById<Button?>(ViewIds.activity_free_trial_cta_b)?.setOnClickListener {
            presenter.navigateToShop()
        }
        findViewById<TextView?>(ViewIds.activity_free_trial_disclaimer_tv)?.setGone()
    }

    override fun trackScreen(vararg params: String) {
        // The only dimension sent is the product id under its analytics parameter name. The screen
        // is always reported as the shop's product page.
        val dimension = HashMap<String, String>()
        dimension[getString(R.string.an_param_product_id)] = appProductId.toString()
        Analytics.trackScreen(
            getString(R.string.an_shop),
            getString(R.string.an_screen_product_page),
            dimension)
    }
}
