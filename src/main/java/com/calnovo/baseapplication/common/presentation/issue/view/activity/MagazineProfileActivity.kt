/*
 * Shows the profile of one magazine issue: cover, name, category, description, buy,
 * add-to-library, read and subscribe buttons, related issue lists and the table of contents. The
 * activity is a passive view for an injected presenter. onCreate injects the presenter, may open a
 * billing connection, fills the toolbar and cover from the launching intent, shows shimmer
 * placeholders and then asks the presenter for the issue detail. The presenter answers through the
 * show and hide callbacks, which toggle views and remove the placeholders. Billing results,
 * activity results and EventBus download events are routed back to the presenter, mostly to
 * refresh subscription status or open the reader.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.calnovo.analytics.screen.ScreenTrackable
import app.analytics.core.Analytics
import app.domain.interactor.SubscriptionState
import app.domain.model.IssueListItems
import app.domain.model.IssueTocInformationList
import app.domain.model.IssueTocItem
import app.core.base.common.presentation.common.animation.ViewAnimationUtils
import app.di.ActivityInjectable
import app.di.component.DaggerIssueListComponent
import app.injection.module.IssueListModule
import app.ui.util.UiUtils
import app.ui.util.getCategoryIcon
import app.issue.detail.IssueDetailView
import app.issue.detail.IssueView as IssueView2
import app.issue.detail.view.SubscriptionPurchaseView
import app.issue.detail.view.SubscriptionView
import app.issue.presenter.MagazineProfilePresenter
import app.navigation.ActivityNavigator
import app.core.base.common.presentation.issue.mvp.toc.IssueTocAdapter
import app.storefront.mvp.view.IssuesAdapter
import app.ui.util2.dismissProgress
import app.core.ui.extensions.view.getImageUri
import app.ui.util2.getScaledImageUri
import app.ui.util2.getSnackBar
import app.ui.util2.loadSource
import app.ui.util2.setGone
import app.ui.util2.setInvisible
import app.ui.util2.setVisible
import app.ui.util2.showProgress

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.audiencemedia.app5860.R
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity2
import com.calnovo.baseapplication.common.presentation.common.view.dialog.ReadLatestIssueDialogFragment
import com.calnovo.baseapplication.common.presentation.common.view.dialog.ReadLatestIssueDialogListener
import com.calnovo.baseapplication.common.presentation.issue.view.custom.ForbiddenDownloadDialogFragment
import com.calnovo.baseapplication.common.presentation.issue.view.custom.FreePurchaseDialogFragment
import com.calnovo.baseapplication.common.presentation.issue.view.custom.PurchaseCallbacks
import com.calnovo.baseapplication.common.presentation.issue.view.custom.SubscriptionModesDialogFragment
import com.calnovo.baseapplication.common.presentation.issue.view.custom.SubscriptionWarningDialogFragment
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.CalnovoConversionButton
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.BaseTitledRecyclerView
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.TitledIssueRecyclerView
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.TitledIssueTocRecyclerView
import com.calnovo.common.presentation.view.CalnovoToolbar
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK
import com.calnovo.sdk.presentation.download.event.DownloadErrorEvent
import com.calnovo.sdk.presentation.download.event.DownloadIssueStartedEvent

import io.supercharge.shimmerlayout.ShimmerLayout

import javax.inject.Inject

import kotlin.math.abs

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.calnovo.baseapplication.common.presentation.issue.view.activity.NoOpBillingListener as BillingConnectionListener

/**
 * View side of the issue profile screen. It receives billing updates, table-of-contents clicks,
 * purchase callbacks and read-latest-issue dialog events, and forwards each of them to the
 * presenter. All button and list state lives in the inflated views and is changed only through the
 * overridden view methods below.
 */
@Suppress("LargeClass", "TooManyFunctions")
class MagazineProfileActivity : BaseActivity2(), SubscriptionView, ActivityInjectable, ScreenTrackable,
        PurchasesUpdatedListener,
        IssueTocAdapter.IssueTocClickListener, PurchaseCallbacks,
        ReadLatestIssueDialogListener {

    /**
     * Set by initializeInjector, which onCreate calls before anything else reads it.
     * initializePaymentMethods and getIssueDetail both depend on it. showIssueData casts it to
     * MagazineProfilePresenter to reach its navigator, so the injected object must be of that type
     * for the share button to work.
     */
    @Inject
    lateinit var presenter: SubscriptionPurchaseView
    /**
     * Built only when the presenter reports a Google purchase flow. onDestroy checks isInitialized
     * before ending the connection. launchGoogleBillingFlow has no such check and assumes the
     * client exists.
     */
    private lateinit var purchaseBillingClient: BillingClient
    /**
     * Records whether the cover and issue name are currently shown, so each fade animation runs
     * once per crossing of the collapse threshold rather than on every offset callback.
     */
    private var isImageAndNameVisible = true
    /**
     * Read lazily from the intent on first access and cached after that. It is null when the extra
     * is missing, and it is passed unchanged to every detail request and purchase or subscription
     * click.
     */
    private val campaignCode: String? by lazy {
        intent?.getStringExtra("EXTRA_CAMPAIGN_CODE")
    }
    /**
     * Stays null until the first showMagazineSubscriptionOptions call. After that one instance is
     * reused, receives activity results and can be dismissed by hideMagazineSubscriptionOptions.
     */
    private var multisubscriptionDialog: SubscriptionModesDialogFragment? = null

    /**
     * Only the mobile toolbar setup calls this. The ratio runs from 0 when the app bar is fully
     * expanded to 1 when it is fully collapsed, and handleImageVisibility uses it to fade the
     * header.
     */
    private fun addCollapsableToolbarAnimation() {
        findViewById<AppBarLayout>(R.id.app_bar_layout)?.addOnOffsetChangedListener(object :
                AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // Example: an offset of -150 with a total scroll range of 200 gives 0.75, which
                // meets MIN_ALPHA_ANIMATION and fades the header out. With a range of 0 and an
                // offset of 0 the float division gives NaN, which fails the comparison, so the
                // header is treated as expanded.
                val ratio = abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
                handleImageVisibility(ratio)
            }
        })
    }

    /**
     * Reports success to the user with a short toast and does not change any buttons or leave the
     * screen.
     */
    override fun confirmMagazineCheckout() {
        Toast.makeText(this, R.string.add_library_success, Toast.LENGTH_SHORT).show()
    }

    override val signInTitle: String
        get() = getString(R.string.sign_in_button)

    override val sourceScreen: String
        get() = getString(com.calnovo.sdk.R.string.zsdk_an_value_sourcescreen_issue_profile)

    /**
     * Prefers the parcelable issue from the intent, which supplies both publication and issue ids.
     * Without it, only the publication id is sent and the presenter works from that alone. Every
     * retry snackbar action calls this again, so a retry repeats the same lookup.
     */
    private fun getIssueDetail() {
        val issueView = getIssueViewFromIntent()
        if (issueView != null) {
            presenter.getIssueDetail(issueView.publicationId, issueView.id, campaignCode)
        } else {
            // Defaults to -1 when the extra is absent, and that value is passed on unchanged.
            val publicationId = intent.getIntExtra("EXTRA_PUBLICATION_IDENTIFIER", -1)
            presenter.getIssueDetail(publicationId, campaignCode = campaignCode)
        }
    }

    override fun hideButtonsGhostMode() {
        hideMagazineButtonsGhostMode()
    }

    override fun hideIssuesListGhostModeView() {
        findViewById<View>(R.id.issues_list_ghost_mode)?.setGone()
    }

    override fun hideLoading() {
        dismissProgress(this)
    }

    override fun hideMagazineSubscriptionOptions() {
        multisubscriptionDialog?.dismiss()
    }

    /**
     * Clears every buy, library and read control, including the left container on tablets, and
     * removes the button placeholder. Only the subscription side can remain visible afterwards.
     */
    override fun hideReadButton() {
        findViewById<View>(R.id.buy_container).setGone()
        findViewById<CalnovoConversionButton>(R.id.buy_button).setGone()
        findViewById<TextView>(R.id.buy_price).setGone()
        findViewById<View>(R.id.add_library_button).setGone()
        findViewById<View>(R.id.add_read_button).setGone()
        findViewById<View>(R.id.read_button).setGone()
        // read_container uses a null-safe call because findViewById returns null when the inflated
        // layout has no such view.
        findViewById<View>(R.id.read_container)?.setGone()
        setLeftButtonsContainerVisibility(visible = false)
        hideMagazineButtonsGhostMode()
    }

    override fun hideRecommendationsListGhostModeView() {
        findViewById<View>(R.id.recommendations_list_ghost_mode)?.setGone()
    }

    override fun hideSubscriptionButton() {
        findViewById<View>(R.id.subscribe_container).setGone()
        findViewById<CalnovoConversionButton>(R.id.subscribe_button).setGone()
        findViewById<View>(R.id.subscribe_price_container).setGone()
        findViewById<View>(R.id.subscribe_disc_price_container).setGone()
        findViewById<View>(R.id.subscribe_description).setGone()
    }

    override fun hideTocListGhostModeView() {
        findViewById<View>(R.id.toc_list_ghost_mode)?.setGone()
    }

    /**
     * Builds the issue-list component around this activity and injects the presenter. It must run
     * before initializePaymentMethods, which asks the presenter whether the Google billing flow
     * applies.
     */
    override fun initializeInjector() {
        DaggerIssueListComponent.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .issueModule(IssueListModule(this))
                .build()
                .inject(this)
    }

    /**
     * Requires purchaseBillingClient to have been built by initializePaymentMethods. The outcome
     * of the flow comes back through onPurchasesUpdated.
     */
    override fun launchGoogleBillingFlow(flowParams: BillingFlowParams) {
        purchaseBillingClient.launchBillingFlow(this, flowParams)
    }

    /**
     * Every result is forwarded to the subscription dialog first, whatever its code, so the dialog
     * can handle its own flows. After that only RESULT_OK is handled: 10001 closes this screen
     * with RESULT_OK, while 1001, 1006 and 1007 ask the presenter to refresh status. Any other
     * request code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        multisubscriptionDialog?.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                10001 -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                1001,
                1006,
                1007 -> {
                    presenter.refreshStatus()
                }
            }
        }
    }

    override fun onCheckoutError() {
        showUnexpectedError(Snackbar.LENGTH_SHORT)
    }

    /**
     * The order of these steps matters. The layout must be set before any findViewById, and the
     * presenter must be injected before billing setup and the detail request. Intent data and
     * placeholders are shown first, and the presenter later replaces them with fetched data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_issue_detail)
        // Tapping the root container ends the screen with RESULT_OK, the same result that request
        // code 10001 produces.
        findViewById<ConstraintLayout>(R.id.magazine_profile_container)?.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        initializeInjector()
        initializePaymentMethods()
        setInitialData()
        showInfoGhostMode()
        trackScreen()
        getIssueDetail()
    }

    /**
     * The billing connection is ended only when the client was built, because a lateinit field
     * that was never set would throw on access.
     */
    public override fun onDestroy() {
        super.onDestroy()

        if (this::purchaseBillingClient.isInitialized) {
            purchaseBillingClient.endConnection()
        }
    }

    /**
     * An event is handled only when both its publication and issue ids match the intent's issue.
     * Without that extra, every event is ignored. The activity unregisters on the first match, so
     * later error events for the same issue do not show the toast again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadErrorEvent(downloadErrorEvent: DownloadErrorEvent) {
        val issueView = getIssueViewFromIntent()
        issueView?.let {
            if (issueView.publicationId == downloadErrorEvent.publicationId &&
                    issueView.id == downloadErrorEvent.issueId) {
                EventBus.getDefault().unregister(this)
                showDownloadError(downloadErrorEvent.exception)
            }
        }
    }

    /**
     * Reacts to the download start of this screen's issue only, using the same matching and
     * unregistering as the error handler. It then asks the presenter to open the reader with
     * false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadIssueStartedEvent(downloadIssueStartedEvent: DownloadIssueStartedEvent) {
        val issueView = getIssueViewFromIntent()
        issueView?.let {
            if (issueView.publicationId == downloadIssueStartedEvent.publicationId &&
                    issueView.id == downloadIssueStartedEvent.issueId) {
                EventBus.getDefault().unregister(this)
                presenter.openReader(false)
            }
        }
    }

    /**
     * The snackbar stays until dismissed, and its retry action reruns getIssueDetail. If
     * getSnackBar returns null, nothing is shown.
     */
    override fun onNetworkError() {
        val message = getString(R.string.network_error)
        getSnackBar(message, Snackbar.LENGTH_INDEFINITE, resources.getInteger(R.integer.snackbar_max_lines))?.
                apply {
                    setAction(getString(R.string.retry)) { getIssueDetail() }
                    show()
                }
    }

    override fun onPurchaseCompleted() {
        presenter.refreshStatus()
    }

    /**
     * Billing responses go straight to the presenter. purchases may be null, for example when the
     * flow ends without a purchase.
     */
    override fun onPurchasesUpdated(responseCode: Int, purchases: MutableList<Purchase>?) {
        presenter.processBillingFlowResponse(responseCode, purchases)
    }

    /**
     * Unregisters on every stop. subscribeToSDKEvents registers again only when the subscription
     * is missing.
     */
    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * The story is opened with the intent's issue and publication ids. When the screen was
     * launched without an issue view, the click does nothing.
     */
    override fun onTocIssueClicked(view: View, issueToc: IssueTocItem, position: Int, type: String) {
        val issueView = getIssueViewFromIntent()
        issueView?.let {
            presenter.openTocStory(issueToc.id, position, type, issueView.id, issueView.publicationId)
        }
    }

    override fun onUnexpectedError() {
        showUnexpectedError(Snackbar.LENGTH_SHORT)
    }

    override fun openReadLatestIssueDialog(issueDetailView: IssueDetailView) {
        ReadLatestIssueDialogFragment.newInstance(issueDetailView)
                .show(supportFragmentManager, ReadLatestIssueDialogFragment.TAG)
    }

    /**
     * The free-trial flag only changes the label and hides the price. Both branches attach the
     * same buy click. The style depends on the subscribe button's current visibility: if it is
     * GONE, the buy button becomes primary and the tablet right container is hidden; otherwise it
     * is secondary. This means the subscription buttons must be set up before this call for the
     * styling to come out right.
     */
    override fun setSinglePurchaseAction(hasFreeTrial: Boolean) {
        if (hasFreeTrial) {
            findViewById<TextView>(R.id.buy_price).setGone()
        } else {
            findViewById<TextView>(R.id.buy_price).setVisible()
        }
        if (hasFreeTrial) {
            findViewById<CalnovoConversionButton>(R.id.buy_button).text =
                    getString(R.string.free_purchase_button)
        } else {
            findViewById<CalnovoConversionButton>(R.id.buy_button).text =
                    getString(R.string.buy_button)
        }
        if (hasFreeTrial) {
            findViewById<CalnovoConversionButton>(R.id.buy_button)
                    .setOnClickListener { presenter.onClickBuyButton(campaignCode, false) }
        } else {
            findViewById<CalnovoConversionButton>(R.id.buy_button)
                    .setOnClickListener { presenter.onClickBuyButton(campaignCode, false) }
        }
        val subscriptionButton = findViewById<CalnovoConversionButton>(R.id.subscribe_button)
        if (subscriptionButton.visibility == View.GONE) {
            findViewById<CalnovoConversionButton>(R.id.buy_button).setButtonAsPrimary(applicationContext)
            setRightButtonsContainerVisibility(false)
        } else {
            findViewById<CalnovoConversionButton>(R.id.buy_button).setButtonAsSecondary(applicationContext)
        }
        hideMagazineButtonsGhostMode()
        setLeftButtonsContainerVisibility(true)
    }

    /**
     * Shows two buttons that both call onClickBuyButton. They differ only in the boolean passed:
     * false for add-to-library and true for add-and-read. The plain read button is hidden, and
     * both tablet button containers are shown.
     */
    override fun showAddToLibraryAndReadButton() {
        findViewById<View>(R.id.buy_container).setGone()
        findViewById<CalnovoConversionButton>(R.id.buy_button).setGone()
        findViewById<TextView>(R.id.buy_price).setGone()
        findViewById<CalnovoConversionButton>(R.id.add_library_button).setVisible()
        findViewById<CalnovoConversionButton>(R.id.add_read_button).setVisible()
        findViewById<CalnovoConversionButton>(R.id.read_button).setGone()
        findViewById<View>(R.id.read_container)?.setVisible()
        setLeftButtonsContainerVisibility(visible = true)
        setRightButtonsContainerVisibility(visible = true)
        hideMagazineButtonsGhostMode()

        findViewById<CalnovoConversionButton>(R.id.add_library_button).setOnClickListener {
            presenter.onClickBuyButton(campaignCode, false)
        }

        findViewById<CalnovoConversionButton>(R.id.add_read_button).setOnClickListener {
            presenter.onClickBuyButton(campaignCode, true)
        }
    }

    /**
     * Like the other billing error methods, this shows its message in a long snackbar through
     * showError, without a retry action.
     */
    override fun showBillingUnavailableError() {
        val message = getString(R.string.google_iap_error_billing_unavailable)
        showError(message)
    }

    /**
     * The exception is logged with its stack trace. The user sees only a short generic toast, with
     * no retry.
     */
    override fun showDownloadError(e: Exception) {
        Log.e(TAG, "Error downloading issue", e)
        Toast.makeText(this, R.string.unexpected_error, Toast.LENGTH_SHORT).show()
    }

    override fun showFetchZenithIdError() {
        Log.e(TAG, "Error retrieving the zenith id")
        showUnexpectedError()
    }

    /**
     * Message and title arrive as resource ids chosen by the presenter and are passed straight to
     * the dialog.
     */
    override fun showForbiddenDownloadError(messageRes: Int, titleRes: Int) {
        ForbiddenDownloadDialogFragment
                .newInstance(messageRes, titleRes)
                .show(supportFragmentManager, ForbiddenDownloadDialogFragment.TAG)
    }

    /**
     * Sets up the free subscription button. The price is substituted into the free-trial
     * disclaimer, which is shown in place of the regular price line, and the discounted price
     * container is hidden.
     */
    override fun showFreeIapButton(priceText: String, trialPeriod: String) {
        val disclaimerText = String.format(getString(R.string.aycr_free_trial_text), priceText)
        findViewById<CalnovoConversionButton>(R.id.subscribe_button).text =
                getString(R.string.free_aycr_button)
        findViewById<View>(R.id.subscribe_container).setVisible()
        findViewById<CalnovoConversionButton>(R.id.subscribe_button).setVisible()

        findViewById<View>(R.id.subscribe_price_container).setVisible()
        findViewById<TextView>(R.id.subscribe_price).text = disclaimerText

        findViewById<TextView>(R.id.subscribe_price).setVisible()
        findViewById<View>(R.id.subscribe_disc_price_container).setGone()

        findViewById<CalnovoConversionButton>(R.id.subscribe_button)
                .setOnClickListener { presenter.onClickSubscriptionButton(campaignCode) }

        hideMagazineButtonsGhostMode()
    }

    /**
     * Any earlier instance with the same tag is removed first, so only one free-purchase dialog is
     * attached. The removal transaction is committed before show queues its own, so the two run in
     * that order.
     */
    override fun showFreePurchaseDialog(issueDetailView: IssueDetailView) {
        shouldRemovePrevFragmentInstance(FreePurchaseDialogFragment.TAG)
        FreePurchaseDialogFragment.newInstance(issueDetailView)
                .show(supportFragmentManager, FreePurchaseDialogFragment.TAG)
    }

    /**
     * The dialog is skipped while the activity is finishing, because its window may no longer be
     * able to host one.
     */
    override fun showGoogleInAppError() {
        if (!isFinishing) {
            AlertDialog.Builder(this)
                    .setTitle(R.string.error_google_iap_title)
                    .setMessage(R.string.error_google_iap_description)
                    .setPositiveButton(android.R.string.ok, null)
                    .create()
                    .show()
        }
    }

    /**
     * Fills the header from fetched data without undoing what is already shown. The cover loads
     * only if no drawable is set yet, so the intent cover from setInitialData is kept. The
     * description is set only when empty, so later calls do not reset the read-more truncation.
     * Only the first category is used.
     */
    override fun showIssueData(issueDetailView: IssueDetailView) {
        if (findViewById<ImageView>(R.id.issue_image).drawable === null) {
            findViewById<ImageView>(R.id.issue_image)
                    .loadSource(getScaledImageUri(issueDetailView.coverImage))
        }
        // On tablets the publication name goes both into the tablet toolbar title and into a
        // separate text view. On phones it becomes the action bar title.
        if (UIUtilsSDK.isTablet(this)) {
            val toolbar = findViewById<CalnovoToolbar>(R.id.tablet_toolbar)
            toolbar?.findViewById<TextView>(R.id.toolbar_title)?.
                    text = issueDetailView.publicationName
            findViewById<TextView>(R.id.issue_publication_name)?.text = issueDetailView.publicationName
        } else {
            supportActionBar?.title = issueDetailView.publicationName
        }

        findViewById<TextView>(R.id.issue_name).text = issueDetailView.issueName
        // The share action reaches the navigator through a cast of the presenter to
        // MagazineProfilePresenter.
        findViewById<View>(R.id.issue_share_button).setOnClickListener { (presenter as MagazineProfilePresenter).navigator.shareIssue(issueDetailView.shareUrl) }

        if (!issueDetailView.categories.isNullOrEmpty()) {
            val category = issueDetailView.categories.elementAt(0)
            // getCategoryIcon returns null for categories without an icon. In that case only the
            // icon view is hidden, while the category title is still shown.
            val icon = getCategoryIcon(category.id)
            if (icon != null) {
                findViewById<ImageView>(R.id.issue_category_icon).
                        setImageResource(icon)
                findViewById<ImageView>(R.id.issue_category_icon).setVisible()
            } else {
                findViewById<ImageView>(R.id.issue_category_icon).setGone()
            }
            findViewById<TextView>(R.id.issue_category).text = category.title
            findViewById<TextView>(R.id.issue_category).setVisible()
            findViewById<LinearLayout>(R.id.issue_category_container)
                    .setOnClickListener(OpenIssueCategoryClickListener(issueDetailView, category, this))
        } else {
            findViewById<ImageView>(R.id.issue_category_icon).setGone()
            findViewById<TextView>(R.id.issue_category).setGone()
        }
        // The read-more listener is installed only together with the first description, so it is
        // added at most once unless the text is cleared.
        if (findViewById<TextView>(R.id.issue_description).text.isNullOrEmpty()) {
            findViewById<TextView>(R.id.issue_description).text = issueDetailView.issueDescription
            makeTextViewResizable(findViewById<TextView>(R.id.issue_description),
                    maxLines = resources.getInteger(R.integer.max_lines_description))
        }
        hideMagazineInfoGhostMode()
    }

    override fun showItemAlreadyOwnedError() {
        val message = getString(R.string.google_iap_error_item_already_owned)
        showError(message)
    }

    override fun showItemUnavailableError() {
        val message = getString(R.string.google_iap_error_item_unavailable)
        showError(message)
    }

    override fun showLoading() {
        showProgress()
    }

    /**
     * Starts from the base subscription layout, then puts a "from" price in the discounted price
     * field. The per-period description stays hidden.
     */
    override fun showMagazineMultiSubscriptionInfo(currencyCode: String, amount: Double) {
        showSubscriptionInfo()
        setupMultiSubscriptionDescription(currencyCode, amount)
    }

    /**
     * Unlike onNetworkError, this builds the snackbar with a retry action and shows it through a
     * null-safe chain, so nothing happens when getSnackBar returns null.
     */
    override fun showMagazineSubscriptionError() {
        val message = getString(R.string.unexpected_error)
        getSnackBar(message, Snackbar.LENGTH_INDEFINITE, resources.getInteger(R.integer.snackbar_max_lines))?.
                apply {
                    setAction(getString(R.string.retry)) { getIssueDetail() }
                }?.show()
    }

    override fun showMagazineSubscriptionInfo(subscriptionPriceText: String, freq: Int) {
        showSubscriptionInfo()
        setupSubscriptionDescription(freq, subscriptionPriceText)
    }

    /**
     * Shows the VAT asterisk next to the discounted price and the VAT note box. The discount
     * variant below does exactly the same.
     */
    override fun showMagazineSubscriptionInfoVat() {
        findViewById<TextView>(R.id.subscribe_disc_price_asterisk).setVisible()
        findViewById<RelativeLayout>(R.id.vat_box_container).setVisible()
    }

    override fun showMagazineSubscriptionInfoWithDiscountVat() {
        findViewById<TextView>(R.id.subscribe_disc_price_asterisk).setVisible()
        findViewById<RelativeLayout>(R.id.vat_box_container).setVisible()
    }

    /**
     * Like showMagazineSubscriptionInfo, but it also reveals the regular price field and its
     * asterisk. That field's text is not set here, so it keeps whatever an earlier call wrote.
     */
    override fun showMagazineSubscriptionInfoWithVoucher(subscriptionPriceText: String, freq: Int) {
        showSubscriptionInfo()
        findViewById<TextView>(R.id.subscribe_price).setVisible()
        findViewById<TextView>(R.id.subscribe_price_asterisk).setVisible()
        findViewById<View>(R.id.subscribe_price_container).setVisible()
        setupSubscriptionDescription(freq, subscriptionPriceText)
    }

    /**
     * The dialog is created once, from the arguments of the first call. Later calls reuse that
     * instance even if the issue or state differ. It is shown only when not already added, so
     * repeated calls do not stack dialogs.
     */
    override fun showMagazineSubscriptionOptions(
        issueDetailView: IssueDetailView,
        subscriptionState: SubscriptionState,
        sourceScreen: String?
    ) {
        if (multisubscriptionDialog == null) {
            multisubscriptionDialog = SubscriptionModesDialogFragment.newInstance(issueDetailView,
                    issueDetailView.publicationId, subscriptionState, sourceScreen)
        }
        if (multisubscriptionDialog?.isAdded == false) {
            multisubscriptionDialog?.show(supportFragmentManager,
                    SubscriptionModesDialogFragment.TAG)
        }
    }

    /**
     * Replaces any previous warning dialog. It is shown with the latest cover and text about back
     * issues, and its button action is wrapped in DialogActionListener, which receives the
     * optional onAction.
     */
    override fun showMagazineSubscriptionWarningDialog(
        publicationName: String,
        latestCoverImage: String,
        onAction: (() -> Unit)?
    ) {
        shouldRemovePrevFragmentInstance(SubscriptionWarningDialogFragment.TAG)
        val warningLabel = getString(R.string.subscriptions_warning_not_latest_issue, publicationName)
        val info = getString(R.string.subscription_doesnt_include_back_issues)
        val subscribe = getString(R.string.subscribe_button)
        val cancel = getString(R.string.cancel)
        SubscriptionWarningDialogFragment.newInstance(
                latestCoverImage,
                R.layout.dialog_add_issue,
                info,
                warningLabel,
                subscribe,
                cancel).apply {
            setSubscriptionWarningDialogListener(DialogActionListener(onAction))
        }.show(supportFragmentManager, SubscriptionWarningDialogFragment.TAG)
    }

    /**
     * Combines the price and the formatted period into one line. For example, a price "€2.99" with
     * the period text for freq gives "€2.99 / " followed by that period text.
     */
    override fun showMiniSubscriptionInfo(miniSubscriptionPrice: String, freq: Int) {
        showSubscriptionInfo()
        val period = String.format(getString(R.string.subscribe_description), freq)
        findViewById<TextView>(R.id.subscribe_disc_price).text = "$miniSubscriptionPrice / $period"
    }

    /**
     * Once shown, the promo box is never hidden by any method here.
     */
    override fun showPromoBox(promoText: String) {
        findViewById<View>(R.id.promo_box_container).setVisible()
        findViewById<TextView>(R.id.promo_text).text = promoText
    }

    /**
     * Leaves only the read button on the buy side. As in setSinglePurchaseAction, it becomes
     * primary and the tablet right container is hidden when the subscribe button is GONE;
     * otherwise it is secondary.
     */
    override fun showReadButton() {
        findViewById<View>(R.id.buy_container).setGone()
        findViewById<CalnovoConversionButton>(R.id.buy_button).setGone()
        findViewById<TextView>(R.id.buy_price).setGone()
        findViewById<View>(R.id.add_library_button).setGone()
        findViewById<View>(R.id.add_read_button).setGone()
        findViewById<View>(R.id.read_button).setVisible()
        findViewById<View>(R.id.read_container)?.setVisible()
        setLeftButtonsContainerVisibility(true)
        hideMagazineButtonsGhostMode()
        val subscriptionButton = findViewById<CalnovoConversionButton>(R.id.subscribe_button)
        if (subscriptionButton.visibility == View.GONE) {
            findViewById<CalnovoConversionButton>(R.id.read_button).setButtonAsPrimary(applicationContext)
            setRightButtonsContainerVisibility(false)
        } else {
            findViewById<CalnovoConversionButton>(R.id.read_button).setButtonAsSecondary(applicationContext)
        }
        findViewById<View>(R.id.read_button).setOnClickListener {
            presenter.openReader(false)
        }
    }

    /**
     * Fills the recent issues list and wires its clicks. View-all parses url as an integer, so
     * that string must hold a number. The publication id falls back to 0 when there is no intent
     * issue. Item clicks open the issue detail tagged with the issue profile screen name.
     */
    override fun showRecentIssuesList(recentIssueList: IssueListItems) {
        findViewById<TitledIssueRecyclerView>(R.id.recent_issues_recyclerview).apply {
            title = getString(R.string.recent_issues_text)
            updateDataset(recentIssueList, getString(R.string.an_list_recent_issues))
            setVisible()
            setOnViewAllClickedListener(object : BaseTitledRecyclerView.OnViewAllClickedListener {
                override fun onViewAllClicked(url: String, name: String, text: String, id: Int) {
                    presenter.openPublicationIssueList(url.toInt(),
                            getIssueViewFromIntent()?.publicationId ?: 0)
                }
            })
            setOnIssueClickListener(object : IssuesAdapter.OnIssueClickListener {
                override fun onClickIssueItem(
                    imageView: View,
                    issue: IssueView2,
                    source: String,
                    position: Int,
                    listType: String,
                    currentTab: String
                ) {
                    presenter.openIssueDetail(
                        issue,
                        imageView,
                        getString(R.string.an_screen_issue_profile),
                        position,
                        listType
                    )
                }
            })
        }
    }

    override fun showRecommendationsListGhostModeView() {
        findViewById<View>(R.id.recommendations_list_ghost_mode)?.setVisible()
    }

    /**
     * Same wiring as the recent list, but the view is looked up null-safely. View-all opens the
     * recommendations list using the section title as its name.
     */
    override fun showRecommendedIssues(recommendations: IssueListItems) {
        findViewById<TitledIssueRecyclerView>(R.id.recommended_issues_recyclerview)?.apply {
            title = getString(R.string.issue_profile_recommended_issues)
            updateDataset(recommendations, getString(R.string.an_list_recommended_issues))
            setVisible()
            setOnViewAllClickedListener(object : BaseTitledRecyclerView.OnViewAllClickedListener {
                override fun onViewAllClicked(url: String, name: String, text: String, id: Int) {
                    presenter.openRecommendationsList(
                            getString(R.string.issue_profile_recommended_issues),
                            getIssueViewFromIntent()?.publicationId ?: 0)
                }
            })
            setOnIssueClickListener(object : IssuesAdapter.OnIssueClickListener {
                override fun onClickIssueItem(
                    imageView: View,
                    issue: IssueView2,
                    source: String,
                    position: Int,
                    listType: String,
                    currentTab: String
                ) {
                    presenter.openIssueDetail(
                        issue,
                        imageView,
                        getString(R.string.an_screen_issue_profile),
                        position,
                        listType
                    )
                }
            })
        }
    }

    /**
     * The formatted price is substituted into the free-trial disclaimer, and the button starts the
     * normal subscription click.
     */
    override fun showSingleFreeTrialButton(formattedPrice: String) {
        val disclaimerText = String.format(getString(R.string.aycr_free_trial_text), formattedPrice)
        showFreeTrial(disclaimerText) { presenter.onClickSubscriptionButton(campaignCode) }
    }

    /**
     * Shows the buy price but attaches no click listener. setSinglePurchaseAction sets the label,
     * the listener and the button style.
     */
    override fun showSinglePurchaseInfo(singlePurchasePriceText: String) {
        findViewById<View>(R.id.buy_container).setVisible()
        findViewById<CalnovoConversionButton>(R.id.buy_button).setVisible()
        findViewById<TextView>(R.id.buy_price).setVisible()
        findViewById<TextView>(R.id.buy_price).text = singlePurchasePriceText
        hideMagazineButtonsGhostMode()
        setLeftButtonsContainerVisibility(true)
    }

    /**
     * Both the VAT asterisk and the shared VAT box follow the flag. Hiding here also hides the box
     * that the subscription VAT methods show.
     */
    override fun showSinglePurchaseInfoVat(show: Boolean) {
        if (show) {
            findViewById<TextView>(R.id.buy_price_asterisk).setVisible()
            findViewById<RelativeLayout>(R.id.vat_box_container).setVisible()
        } else {
            findViewById<TextView>(R.id.buy_price_asterisk).setGone()
            findViewById<RelativeLayout>(R.id.vat_box_container).setGone()
        }
        hideMagazineButtonsGhostMode()
    }

    /**
     * Same wiring as the recent issues list, including parsing url as an integer and falling back
     * to 0 for the publication id.
     */
    override fun showSpecialIssuesList(specialIssueList: IssueListItems) {
        findViewById<TitledIssueRecyclerView>(R.id.special_issues_recyclerview).apply {
            title = getString(R.string.special_issues_text)
            updateDataset(specialIssueList, getString(R.string.an_list_special_issues))
            setVisible()
            setOnViewAllClickedListener(object : BaseTitledRecyclerView.OnViewAllClickedListener {
                override fun onViewAllClicked(url: String, name: String, text: String, id: Int) {
                    presenter.openPublicationIssueList(url.toInt(),
                            getIssueViewFromIntent()?.publicationId ?: 0)
                }
            })
            setOnIssueClickListener(object : IssuesAdapter.OnIssueClickListener {
                override fun onClickIssueItem(
                    imageView: View,
                    issue: IssueView2,
                    source: String,
                    position: Int,
                    listType: String,
                    currentTab: String
                ) {
                    presenter.openIssueDetail(
                        issue, imageView,
                        getString(R.string.an_screen_issue_profile),
                        position,
                        listType
                    )
                }
            })
        }
    }

    /**
     * The price is formatted from currency and amount into the discounted price field, while the
     * regular price container and period description are hidden.
     */
    override fun showSubscribeToAycrButton(currencyCode: String, amount: Double) {
        findViewById<CalnovoConversionButton>(R.id.subscribe_button).text =
                getString(R.string.subscribe_aycr_button)
        findViewById<View>(R.id.subscribe_container).setVisible()
        findViewById<CalnovoConversionButton>(R.id.subscribe_button).setVisible()
        findViewById<View>(R.id.subscribe_price_container).setGone()
        findViewById<TextView>(R.id.subscribe_description).setGone()
        findViewById<TextView>(R.id.subscribe_disc_price).setVisible()
        findViewById<TextView>(R.id.subscribe_disc_price).text =
                UiUtils.formatPrice(currencyCode, amount)

        findViewById<CalnovoConversionButton>(R.id.subscribe_button)
                .setOnClickListener { presenter.onClickSubscriptionButton(campaignCode) }
        setRightButtonsContainerVisibility(true)
        hideMagazineButtonsGhostMode()
    }

    /**
     * The old price is struck through by adding STRIKE_THRU_TEXT_FLAG with a bitwise or, so the
     * text view's other paint flags survive. The discounted price then goes through the normal
     * description setup.
     */
    override fun showSubscriptionInfoWithDiscount(
        oldSubscriptionPriceText: String,
        discSubscriptionPriceText: String,
        freq: Int
    ) {
        showSubscriptionInfo()
        findViewById<TextView>(R.id.subscribe_price).text = oldSubscriptionPriceText
        findViewById<TextView>(R.id.subscribe_price).
                paintFlags = findViewById<TextView>(R.id.subscribe_price).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        findViewById<TextView>(R.id.subscribe_price).setVisible()
        findViewById<TextView>(R.id.subscribe_price_asterisk).setVisible()
        findViewById<View>(R.id.subscribe_price_container).setVisible()
        setupSubscriptionDescription(freq, discSubscriptionPriceText)
    }

    /**
     * The "from" text fills the price line under a standard subscribe label.
     */
    override fun showSubscriptionMultipleButton(minPrice: String) {
        val text = getString(R.string.multisubscription_option_from, minPrice)
        showSubscribe(text) { presenter.onClickSubscriptionButton(campaignCode) }
    }

    override fun showSubscriptionMultipleFreeTrialButton() {
        val disclaimerText = getString(R.string.subscription_multiple_free_trial_disclaimer)
        showFreeTrial(disclaimerText) { presenter.onClickSubscriptionButton(campaignCode) }
    }

    /**
     * The disclaimer combines the formatted price and the trial period. The click goes through the
     * same onClickSubscriptionButton path as the other subscription buttons.
     */
    override fun showSubscriptionSingleFreeTrialButton(
        offerIndex: Int,
        sku: String,
        formattedPrice: String,
        freeTrialPeriod: String
    ) {
        val disclaimerText = getString(R.string.subscription_single_free_trial_disclaimer, formattedPrice, freeTrialPeriod)
        showFreeTrial(disclaimerText) { presenter.onClickSubscriptionButton(campaignCode) }
    }

    /**
     * View-all uses the ids passed in here, not the intent's issue, so it works even when the
     * screen was opened with only a publication id. Story clicks go to onTocIssueClicked on this
     * activity.
     */
    override fun showTocList(issueTocInformationList: IssueTocInformationList, issueId: Int, publicationId: Int) {
        findViewById<TitledIssueTocRecyclerView>(R.id.toc_list).apply {
            title = getString(R.string.in_this_issue_title)
            updateDataset(issueTocInformationList, getString(R.string.an_list_in_this_issue))
            setOnViewAllClickedListener(object : BaseTitledRecyclerView.OnViewAllClickedListener {
                override fun onViewAllClicked(url: String, name: String, text: String, id: Int) {
                    presenter.openTocList(issueId, publicationId)
                }
            })
            setOnTocIssueClickListener(this@MagazineProfileActivity)
            setVisible()
        }
    }

    /**
     * Registration is checked first because EventBus rejects a second registration of the same
     * subscriber.
     */
    override fun subscribeToSDKEvents() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * The analytics map carries the publication and issue ids when the intent holds an issue view,
     * and is sent empty otherwise.
     */
    override fun trackScreen(vararg params: String) {
        val map = HashMap<String, String>()
        getIssueViewFromIntent()?.let {
            map[getString(R.string.an_param_publication_id)] = it.publicationId.toString()
            map[getString(R.string.an_param_issue_id)] = it.id.toString()
        }
        Analytics.trackScreen(getString(R.string.an_shop),
                getString(R.string.an_issue_profile), map)
    }

    override fun unsubscribeToSDKEvents() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Read from the intent on every call rather than cached. It returns null when the extra is
     * missing, and every caller treats null as having no issue-specific action.
     */
    internal fun getIssueViewFromIntent(): IssueView2? {
        return intent.getParcelableExtra("EXTRA_ISSUE_VIEW")
    }

    /**
     * At a ratio of 0.75 or more the name and cover fade to invisible, the mobile toolbar turns
     * white and the presenter's tracking callback runs. Below 0.75 the fade is reversed and the
     * toolbar becomes transparent again. The visibility flag lets each direction run once per
     * crossing, so the tracking fires once per collapse.
     */
    private fun handleImageVisibility(ratio: Float) {
        if (ratio >= MIN_ALPHA_ANIMATION) {
            if (isImageAndNameVisible) {
                ViewAnimationUtils.startAlphaAnimation(findViewById<TextView>(R.id.issue_name), ANIMATION_TIME_MS,
                        View.INVISIBLE)
                ViewAnimationUtils.startAlphaAnimation(findViewById<ImageView>(R.id.issue_image), ANIMATION_TIME_MS,
                        View.INVISIBLE)
                isImageAndNameVisible = false
                findViewById<Toolbar>(R.id.mobile_toolbar)?.setBackgroundColor(Color.WHITE)
                presenter.trackShowRecommendActionEventYusp.invoke()
            }
        } else {
            if (!isImageAndNameVisible) {
                ViewAnimationUtils.startAlphaAnimation(findViewById<TextView>(R.id.issue_name), ANIMATION_TIME_MS,
                        View.VISIBLE)
                ViewAnimationUtils.startAlphaAnimation(findViewById<ImageView>(R.id.issue_image), ANIMATION_TIME_MS,
                        View.VISIBLE)
                isImageAndNameVisible = true
                findViewById<Toolbar>(R.id.mobile_toolbar)?.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    private fun hideMagazineButtonsGhostMode() {
        findViewById<View>(R.id.buttons_container_ghost_mode)?.setGone()
    }

    /**
     * The shimmer is stopped before hiding. The view is made invisible rather than gone, so it
     * keeps its place in the layout.
     */
    private fun hideMagazineInfoGhostMode() {
        (findViewById<View>(R.id.magazine_info_ghost_mode) as ShimmerLayout).stopShimmerAnimation()
        findViewById<View>(R.id.magazine_info_ghost_mode)?.setInvisible()
    }

    /**
     * When the presenter does not use Google purchases, the client is never built, and
     * launchGoogleBillingFlow must not be called. The connection listener is the no-op alias, so
     * connection results are not acted on here.
     */
    private fun initializePaymentMethods() {
        if (presenter.isGooglePurchase()) {
            purchaseBillingClient = BillingClient
                    .newBuilder(this)
                    .setListener(this)
                    .build()
            purchaseBillingClient.startConnection(BillingConnectionListener())
        }
    }

    /**
     * The full text is saved in the view's tag once, so the layout listener can work from the
     * untruncated description. ReadMoreLayoutListener receives the line limit and a label made of
     * "... " plus the more-info text.
     */
    private fun makeTextViewResizable(tv: TextView, maxLines: Int) {
        val moreLabel = "... " + getString(R.string.more_info_text)
        if (tv.tag == null) {
            tv.tag = tv.text
        }
        val vto = tv.viewTreeObserver
        vto.addOnGlobalLayoutListener(ReadMoreLayoutListener(this, tv, maxLines, moreLabel))
    }

    /**
     * Fills what the intent already knows before the network answers. Without an issue view, the
     * toolbar is not set up and the cover and more-info clicks are not wired.
     */
    private fun setInitialData() {
        val issueView = getIssueViewFromIntent()
        if (issueView != null) {
            setupToolbar(issueView.publicationName.orEmpty())
            val coverImage = issueView.coverImage
            coverImage?.let {
                findViewById<ImageView>(R.id.issue_image).loadSource(
                        getImageUri(coverImage),
                        RoundedCorners(resources.getDimensionPixelOffset(R.dimen.rounded_image_corner)))
            }
            findViewById<ImageView>(R.id.issue_image)
                    .setOnClickListener(OpenIssueCoverClickListener(
                            issueView,
                            this))
            findViewById<TextView>(R.id.more_button)
                    .setOnClickListener(OpenIssueMoreInfoClickListener(
                            issueView,
                            this))
        }
    }

    /**
     * Acts only on tablets. On phones the call does nothing.
     */
    private fun setLeftButtonsContainerVisibility(visible: Boolean) {
        if (UIUtilsSDK.isTablet(this)) {
            if (visible) {
                findViewById<ConstraintLayout>(R.id.left_buttons_container)?.setVisible()
            } else {
                findViewById<ConstraintLayout>(R.id.left_buttons_container)?.setGone()
            }
        }
    }

    /**
     * Same tablet-only rule as the left container. The subscription methods show it, and read or
     * buy styling hides it when there is no subscribe button.
     */
    private fun setRightButtonsContainerVisibility(visible: Boolean) {
        if (UIUtilsSDK.isTablet(this)) {
            if (visible) {
                findViewById<ConstraintLayout>(R.id.right_buttons_container)?.setVisible()
            } else {
                findViewById<ConstraintLayout>(R.id.right_buttons_container)?.setGone()
            }
        }
    }

    /**
     * The formatted amount is substituted into the same "from" string used by
     * showSubscriptionMultipleButton, and the period description is hidden.
     */
    private fun setupMultiSubscriptionDescription(currency: String, amount: Double) {
        findViewById<TextView>(R.id.subscribe_description).setGone()
        val multiSubscriptionPrice = String.format(getString(R.string.multisubscription_option_from),
                UiUtils.formatPrice(currency, amount))
        findViewById<TextView>(R.id.subscribe_disc_price).text = multiSubscriptionPrice
    }

    /**
     * The period suffix is shown only for a positive freq. For example, freq 0 leaves the
     * description in whatever state the caller left it, usually gone after showSubscriptionInfo,
     * and only the price is written.
     */
    private fun setupSubscriptionDescription(freq: Int, price: String) {
        if (freq > 0) {
            val period = String.format(getString(R.string.subscribe_description), freq)
            findViewById<TextView>(R.id.subscribe_description).text = " / $period"
            findViewById<TextView>(R.id.subscribe_description).setVisible()
        }
        findViewById<TextView>(R.id.subscribe_disc_price).text = price
    }

    private fun setupToolbar(title: String) {
        if (UIUtilsSDK.isTablet(this)) {
            setupToolbarForTablet(title)
        } else {
            setupToolbarForMobile(title)
        }
    }

    /**
     * The mobile toolbar becomes the support action bar with an up arrow that acts as back. The
     * collapse fade is attached only on this path.
     */
    private fun setupToolbarForMobile(title: String) {
        setSupportActionBar(findViewById(R.id.mobile_toolbar))
        supportActionBar?.title = title
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        findViewById<Toolbar>(R.id.mobile_toolbar)?.setNavigationOnClickListener {
            onBackPressed()
        }

        addCollapsableToolbarAnimation()
    }

    /**
     * The tablet toolbar reports its button events back to this activity and shows both back and
     * close buttons.
     */
    private fun setupToolbarForTablet(title: String) {
        findViewById<CalnovoToolbar>(R.id.tablet_toolbar)?.apply {
            setToolbarListener(this@MagazineProfileActivity)
            setBackButtonVisible(true)
            setCloseButtonVisible(true)
            setCloseIcon(R.drawable.ic_close)
            setTitle(title)
        }
    }

    /**
     * The transaction is committed even when no earlier fragment exists, in which case it is
     * empty.
     */
    private fun shouldRemovePrevFragmentInstance(tag: String) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val prevFragment = supportFragmentManager.findFragmentByTag(tag)
        if (prevFragment != null) {
            fragmentTransaction.remove(prevFragment)
        }
        fragmentTransaction.commit()
    }

    private fun showError(message: String) {
        getSnackBar(message, Snackbar.LENGTH_LONG, resources.getInteger(R.integer.snackbar_max_lines))?.show()
    }

    /**
     * Free-trial layout: the fixed free label, the disclaimer in the regular price line, and the
     * discounted price and its asterisk hidden. Unlike showSubscribe, it does not change the
     * tablet right container.
     */
    private fun showFreeTrial(disclaimerText: String, action: () -> Unit) {
        findViewById<CalnovoConversionButton>(R.id.subscribe_button).text =
                getString(R.string.free_aycr_button)
        findViewById<View>(R.id.subscribe_container).setVisible()
        findViewById<CalnovoConversionButton>(R.id.subscribe_button).setVisible()

        findViewById<View>(R.id.subscribe_price_container).setVisible()
        findViewById<TextView>(R.id.subscribe_price).text = disclaimerText

        findViewById<TextView>(R.id.subscribe_price).setVisible()
        findViewById<TextView>(R.id.subscribe_disc_price_asterisk).setGone()
        findViewById<ConstraintLayout>(R.id.subscribe_disc_price_container).setGone()

        findViewById<CalnovoConversionButton>(R.id.subscribe_button).setOnClickListener { action.invoke() }

        hideMagazineButtonsGhostMode()
    }

    /**
     * Safe casts mean a view of another type is still shown, just without the shimmer.
     */
    private fun showInfoGhostMode() {
        (findViewById<View>(R.id.magazine_info_ghost_mode) as? ShimmerLayout)?.startShimmerAnimation()
        findViewById<View>(R.id.magazine_info_ghost_mode)?.setVisible()
        (findViewById<View>(R.id.buttons_container_ghost_mode) as? ShimmerLayout)?.startShimmerAnimation()
        findViewById<View>(R.id.buttons_container_ghost_mode)?.setVisible()
    }

    /**
     * The label is always the standard subscribe string. The text argument goes into the price
     * line, and the given action runs on click.
     */
    private fun showSubscribe(text: String, action: () -> Unit) {
        findViewById<CalnovoConversionButton>(R.id.subscribe_button).text =
                getString(R.string.subscribe_button)
        findViewById<View>(R.id.subscribe_container).setVisible()
        findViewById<CalnovoConversionButton>(R.id.subscribe_button).setVisible()

        findViewById<View>(R.id.subscribe_price_container).setVisible()
        findViewById<TextView>(R.id.subscribe_price).text = text

        findViewById<TextView>(R.id.subscribe_price).setVisible()
        findViewById<View>(R.id.subscribe_disc_price_container).setGone()

        findViewById<CalnovoConversionButton>(R.id.subscribe_button).setOnClickListener { action.invoke() }

        setRightButtonsContainerVisibility(visible = true)
        hideMagazineButtonsGhostMode()
    }

    /**
     * Sets the base subscription layout: button and discounted price shown, regular price and
     * description hidden. Callers then reveal extra parts. Each call replaces the click listener
     * with the standard subscription click.
     */
    private fun showSubscriptionInfo() {
        findViewById<View>(R.id.subscribe_container).setVisible()
        findViewById<View>(R.id.subscribe_price_container).setGone()
        findViewById<TextView>(R.id.subscribe_disc_price).setVisible()
        findViewById<TextView>(R.id.subscribe_description).setGone()
        findViewById<CalnovoConversionButton>(R.id.subscribe_button).setVisible()
        findViewById<CalnovoConversionButton>(R.id.subscribe_button).setOnClickListener {
            presenter.onClickSubscriptionButton(campaignCode)
        }
        setRightButtonsContainerVisibility(true)
    }

    /**
     * Defaults to an indefinite snackbar. All callers shown here pass a short duration instead,
     * and the retry action reruns getIssueDetail.
     */
    private fun showUnexpectedError(duration: Int = Snackbar.LENGTH_INDEFINITE) {
        val message = getString(R.string.unexpected_error)
        getSnackBar(message, duration, resources.getInteger(R.integer.snackbar_max_lines))?.
                apply {
                    setAction(getString(R.string.retry)) { getIssueDetail() }
                    show()
                }
    }

    companion object {
        /**
         * Duration in milliseconds of each header fade.
         */
        private const val ANIMATION_TIME_MS = 200L
        /**
         * Fraction of the app bar scroll range at which the header counts as collapsed.
         */
        private const val MIN_ALPHA_ANIMATION = 0.75f
    }
}
