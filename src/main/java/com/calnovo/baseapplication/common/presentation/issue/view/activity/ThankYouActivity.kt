/*
 * Shows the result of a completed order, built from an OrderResultView parcelable read from the
 * launching intent together with a free-trial flag and an optional campaign code. onCreate injects
 * the presenter, inflates the layout, fills in the cover, name and price, hands the order to the
 * presenter and records the purchase. The two buttons each record an analytics action and then
 * delegate to the presenter. The presenter reports back through the SdkEventsView callbacks for
 * loading, errors, the forbidden-download dialog and the single-issue or subscription labels.
 * Download errors arrive over EventBus only between onStart and onStop and are forwarded to the
 * presenter.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.calnovo.analytics.screen.ScreenTrackable
import app.analytics.core.Analytics
import app.shared.base.ViewIds
import app.di.ActivityInjectable
import app.di.component.ThankYouComponent
import app.injection.module.ThankYouModule
import app.ui.util.UiUtils
import app.issue.detail.OrderResultView
import app.issue.detail.view.SdkEventsView
import app.issue.detail.view.TrackingView
import app.ui.util2.dismissProgress
import app.ui.util2.getScaledImageUri
import app.ui.util2.getSnackBar
import app.ui.util2.loadSource
import app.ui.util2.setGone
import app.ui.util2.showProgress
import com.audiencemedia.app5860.R
import com.google.android.material.snackbar.Snackbar
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity2
import com.calnovo.baseapplication.common.presentation.issue.view.custom.ForbiddenDownloadDialogFragment
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.CalnovoConversionButton
import com.calnovo.common.presentation.view.CalnovoToolbar
import com.calnovo.sdk.presentation.download.event.DownloadErrorEvent
import java.util.HashMap
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ThankYouActivity : BaseActivity2(), ActivityInjectable, SdkEventsView, View.OnClickListener, ScreenTrackable {

    /**
     * Set by initializeInjector; any use before injection throws
     * UninitializedPropertyAccessException, so onCreate injects before anything that calls the
     * presenter.
     */
    @Inject lateinit var presenter: TrackingView
    /**
     * Keeps the last dialog built; it is replaced only when both ids are known, so a later call
     * with a missing id shows this earlier instance again.
     */
    private var forbiddenDownloadDialog: ForbiddenDownloadDialogFragment? = null
    private lateinit var toolbar: CalnovoToolbar

    /**
     * ThankYouModule receives this activity, which lets the presenter call back into the view
     * methods below.
     */
    override fun initializeInjector() {
        ThankYouComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(getActivityModule())
            .thankYouModule(ThankYouModule(this))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters: injection precedes setInitialData and trackPurchase, which use the
        // presenter, and getViews sets the content view before any findViewById.
        super.onCreate(savedInstanceState)
        initializeInjector()
        getViews()
        setViewsListener()
        setInitialData()
        // Runs on each creation of the activity, whereas screen tracking runs on each resume.
        trackPurchase()
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so DownloadErrorEvent is delivered only while the
        // activity is started.
        registerToSdkEvents()
    }

    override fun onResume() {
        super.onResume()
        // Fires again every time the user returns to this screen.
        trackScreen()
    }

    override fun onStop() {
        super.onStop()
        unRegisterFromSdkEvents()
    }

    private fun getViews() {
        setContentView(R.layout.activity_thank_you)
        toolbar = findViewById(R.id.toolbar)
        with(toolbar) {
            setup(this@ThankYouActivity)
                .allowBackNavigation(true)
                .showHomeButton(true)
                .showTitle(getString(R.string.title_thank_you_page))
        }
    }

    private fun setViewsListener() {
        // Clicks are dispatched in onClick by comparing against R.id.read_button and
        // R.id.back_button.
        findViewById<CalnovoConversionButton>(ViewIds.read_button).setOnClickListener(this)
        findViewById<TextView>(ViewIds.back_button).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // Any other view id falls through with no action; analytics is recorded before the
        // presenter is called.
        when (view.id) {
            R.id.read_button -> {
                trackClickOpenIssue()
                presenter.clickOnReadButton()
            }

            R.id.back_button -> {
                trackBackToShop()
                presenter.clickOnBackToShopButton()
            }
        }
    }

    private fun trackBackToShop() {
        Analytics.instance.trackAction(
                getString(R.string.an_action_click_thank_you_go_to_shop),
                trackingThankYouButtonsParams())
    }

    private fun trackClickOpenIssue() {
        Analytics.instance.trackAction(
                getString(R.string.an_action_click_thank_you_open_issue),
                trackingThankYouButtonsParams())
    }

    /**
     * Keys are the localized parameter names, and values are the ids as decimal strings, e.g.
     * issueId 42 becomes "42".
     */
    private fun trackingThankYouButtonsParams(): Map<String, String> {
        return HashMap<String, String>()
                .also {
                    // Each read of orderResultView parses the intent extras again.
                    it[getString(R.string.an_param_issue_id)] = orderResultView.issueId.toString()

                    it[getString(R.string.an_param_publication_id)] =
                            orderResultView.publicationId.toString()
                }
    }

    private fun setInitialData() {
        // The cover URI is scaled before loading; the price comes from the currency code and
        // amount through UiUtils.formatPrice.
        loadSource(findViewById<ImageView>(ViewIds.iv_publication_cover),
                getScaledImageUri(orderResultView.coverImage))
        findViewById<TextView>(ViewIds.tv_publication_name).text = orderResultView.publicationName
        findViewById<TextView>(ViewIds.tv_total_price).text =
                UiUtils.formatPrice(orderResultView.currencyCode, orderResultView.orderAmount)
        // Called last, after the static fields are filled, so the presenter starts from a fully
        // populated header.
        presenter.setOrderDetailData(orderResultView)
    }

    // An order with more than one issue is tracked as a subscription
    private fun trackPurchase() {
        // An order of zero issues also takes the single-issue branch; e.g. 12 issues goes to
        // subscription tracking, 1 or 0 to single-issue tracking.
        if (orderResultView.numberOfIssues > 1) {
            // appliedCampaignCode is null when the launching intent carried no campaign code.
            presenter.trackSubscriptionPurchase(getString(R.string.an_param_item_type_subscription),
                    appliedCampaignCode)
            presenter.trackSubscribeEventYusp(orderResultView.publicationId,
                    orderResultView.orderAmount,
                    orderResultView.currencyCode,
                    orderResultView.numberOfIssues)

        } else {
            presenter.trackSingleIssuePurchase(
                    getString(R.string.an_param_item_type_single_issue))
            presenter.trackBuyEventYusp(orderResultView.publicationId,
                    orderResultView.issueId,
                    orderResultView.orderAmount,
                    orderResultView.currencyCode)
        }
    }

    override fun onNetworkError() {
        // The snackbar stays until dismissed or its action is tapped; if getSnackBar returns null,
        // nothing is shown.
        getSnackBar(getString(R.string.network_error),
                Snackbar.LENGTH_INDEFINITE,
                resources.getInteger(R.integer.snackbar_max_lines))
                ?.setAction(getString(R.string.retry)) {
                    // Retry repeats the read-button action rather than any other failed request.
                    presenter.clickOnReadButton()
                }
                ?.show()
    }

    override fun onUnexpectedError() {
        getSnackBar(getString(R.string.unexpected_error),
                Snackbar.LENGTH_INDEFINITE,
                resources.getInteger(R.integer.snackbar_max_lines))
                ?.setAction(getString(R.string.retry)) {
                    // Same retry behaviour as the network error: the read action is run again.
                    presenter.clickOnReadButton()
                }
                ?.show()
    }

    override fun showForbiddenDownloadError(exception: Throwable,
                                            publicationId: Int?,
                                            issueId: Int?) {
        // Both ids are needed to build a new dialog; otherwise the previously stored dialog, if
        // any, is shown.
        if (publicationId != null && issueId != null) {
            forbiddenDownloadDialog =
                    ForbiddenDownloadDialogFragment.newInstance(publicationId, issueId)
        }
        with(forbiddenDownloadDialog) {
            // The safe call means nothing is shown when no dialog has ever been built.
            this?.show(supportFragmentManager, ForbiddenDownloadDialogFragment.TAG)
        }
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress(this)
    }

    override fun showSingleIssueData() {
        val contentValue = findViewById<TextView>(ViewIds.tv_order_contains_content)
        val textValue = findViewById<TextView>(ViewIds.tv_order_contains_title)

        // Labels the order as one issue and sets the read button to open that issue.
        textValue.setText(R.string.issue_title)
        contentValue.text = orderResultView.issueName
        (findViewById<CalnovoConversionButton>(ViewIds.read_button) as Button).text =
                getString(R.string.read_issue)
    }

    override fun showSubscriptionData() {
        val contentValue = findViewById<TextView>(ViewIds.tv_order_contains_content)
        val textValue = findViewById<TextView>(ViewIds.tv_order_contains_title)

        // Free trials and orders without an issue count show no package description
        if (orderResultView.numberOfIssues == 0 || isFreeTrial) {
            // Hiding both views removes the title and content rows together.
            textValue.setGone()
            contentValue.setGone()
        } else {
            // Otherwise the count is substituted into the description, e.g. 12 issues formats
            // subscribe_description with 12.
            textValue.setText(R.string.package_title)
            val value = getString(R.string.subscribe_description)
            contentValue.text = String.format(value, orderResultView.numberOfIssues)
        }
        (findViewById<CalnovoConversionButton>(ViewIds.read_button) as Button).text =
                getString(R.string.read_latest_issue)
    }

    /**
     * Every way of leaving this screen reports RESULT_OK to the caller.
     */
    override fun finish() {
        setResult(RESULT_OK)
        super.finish()
    }

    override fun registerToSdkEvents() {
        // The isRegistered guard matters because EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun unRegisterFromSdkEvents() {
        // The guard avoids unregistering an object EventBus does not hold.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * POSTING delivers on the thread that posted the event, which need not be the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onDowloadErrorEvent(downloadErrorEvent: DownloadErrorEvent){
        with(downloadErrorEvent) {
            presenter.onReaderOpenError(
                    publicationId,
                    issueId,
                    exception)
        }
    }

    /**
     * The vararg params are ignored; the screen name depends only on whether the order is a single
     * purchase.
     */
    override fun trackScreen(vararg params: String) {
        val data: MutableMap<String, String> = HashMap()
        data.apply {
            put(getString(R.string.an_param_issue_id), orderResultView.issueId.toString())
            put(getString(R.string.an_param_publication_id),
                orderResultView.publicationId.toString())
        }

        // Single purchases report the issue-thanks screen and everything else reports the
        // subscription-thanks screen, both under the shop section with the same id map.
        if (orderResultView.isSinglePurchase()) {
            Analytics.instance.trackScreen(
                   getString(R.string.an_shop),
                   getString(R.string.an_issue_thanks),
                   data)
        } else {
            Analytics.instance.trackScreen(
                   getString(R.string.an_shop),
                   getString(R.string.an_subs_thanks),
                   data)
        }
    }

    private val orderResultView: OrderResultView
        get() = intent.extras?.getParcelable<OrderResultView>("EXTRA_ORDER_RESULT_VIEW")!!
    private val isFreeTrial: Boolean
        get() = intent.extras?.getBoolean("EXTRA_ORDER_FREE_TRIAL", false) ?: false
    private val appliedCampaignCode: String?
        get() = intent.extras?.getString("EXTRA_APPLIED_CAMPAIGN_CODE", null)
}
