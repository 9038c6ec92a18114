/*
 * Shows a dialog that lists subscription options for a publication and runs the purchase through
 * an injected presenter. onCreate injects the presenter first, then builds and connects a Play
 * Billing client only when the presenter reports a Google purchase; purchase updates from that
 * client come back to this fragment. onViewCreated passes the bundle arguments to the presenter,
 * which calls back through the SubscriptionListView methods to draw options, legal text and
 * errors. Picking an option sends its product id and SKU to the presenter, which may ask this
 * fragment to launch the billing flow. Outcomes go to a PurchaseCallbacks host found in onAttach,
 * and most final callbacks close the dialog.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.domain.interactor.SubscriptionState
import app.di.component.ApplicationComponent2
import app.core.base.shared.presentation.common.di.component.DaggerSubscriptionModesDialogComponent
import app.injection.module.FragmentModule2
import app.injection.module.SubscriptionModesDialogModule
import app.core.base.shared.presentation.common.navigation.FragmentHelper
import app.ui.util.UiUtils
import app.issue.detail.IssueDetailView
import app.issue.detail.SubscriptionView
import app.issue.presenter.PurchaseMode
import app.issue.detail.view.MagazineSubscriptionDialogView
import app.issue.detail.view.SubscriptionListView
import app.common.scroll.SubscriptionOptionAdapter
import app.common.scroll.SubscriptionOptionListener
import app.ui.util2.dismissProgress
import app.ui.util2.getSnackBar
import app.ui.util2.setGone
import app.ui.util2.setVisible
import app.ui.util2.showProgress
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.common.view.dialog.ReadLatestIssueDialogFragment
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import com.calnovo.baseapplication.common.presentation.storefront.view.fragment.StorefrontFragment
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import kotlinx.android.synthetic.main.dialog_fragment_subscription_options.view.*
import javax.inject.Inject

/**
 * Acts as the presenter's view, the option adapter's click listener and the billing client's
 * purchase listener, so all three report back into this one object.
 */
class SubscriptionModesDialogFragment : DialogFragment(), SubscriptionOptionListener,
        PurchasesUpdatedListener, SubscriptionListView {

    /**
     * Filled by initializeInjector, which must run before initializePaymentMethods because that
     * method asks the presenter which payment path applies.
     */
    @Inject lateinit var presenter: MagazineSubscriptionDialogView
    /**
     * Assigned only in showSubscriptionList; onOptionSelected reads it, and selections can only
     * arrive from this adapter after the list has been shown.
     */
    private lateinit var subscriptionOptionsAdapter: SubscriptionOptionAdapter
    /**
     * Created only on the Google purchase path. onDestroyView checks isInitialized before ending
     * it, but launchGoogleBillingFlow uses it unchecked, so the presenter must request a billing
     * flow only on that path.
     */
    private lateinit var purchaseBillingClient: BillingClient
    /**
     * Set in onAttach and cleared in onDetach; while it is null, forwarded results are dropped
     * without notice.
     */
    private var onSubscriptionOptionListener: PurchaseCallbacks? = null
    /**
     * Recorded by launchGoogleBillingFlow and checked by onPurchasesUpdated, which ignores billing
     * results that arrive before any flow was launched.
     */
    private var purchaseMode: PurchaseMode? = null

    /**
     * This cast requires the fragment to be attached and the application to be a CalnovoApplication.
     * It is read in onCreate.
     */
    private val applicationComponent: ApplicationComponent2
        get() = (activity?.application as CalnovoApplication).applicationComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog window is created, for the style to apply.
        setStyle(STYLE_NORMAL, R.style.Base_ThemeOverlay_AppCompat_Dialog_Alert)
        // Injection comes before payment setup because initializePaymentMethods reads the injected
        // presenter.
        initializeInjector()
        initializePaymentMethods()
    }

    private fun initializeInjector() {
        // The dialog module receives this fragment, which is how the presenter gets this object as
        // its view.
        DaggerSubscriptionModesDialogComponent.builder()
                .applicationComponent(applicationComponent)
                .fragmentModule(FragmentModule2(this))
                .subscriptionModesDialogModule(SubscriptionModesDialogModule(this))
                .build()
                .inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the billing connection when the view goes away; the check guards the non-Google
        // path, where no client was built.
        if (::purchaseBillingClient.isInitialized) {
            purchaseBillingClient.endConnection()
        }
    }

    private fun initializePaymentMethods() {
        if (presenter.isGooglePurchase()) {
            // Uses the application context so the client does not hold the activity; the activity
            // is present here because onCreate runs after attach.
            purchaseBillingClient = BillingClient.newBuilder(activity?.applicationContext!!)
                    .setListener(this)
                    .build()
            // Setup results go to BillingSetupListener, whose callbacks take no action.
            purchaseBillingClient.startConnection(BillingSetupListener())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_fragment_subscription_options, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (context as? AppCompatActivity)?.showProgress()
        arguments?.let {
            // Missing parcelables come back as null; a missing publication id reads as 0, the
            // Bundle default for getInt.
            val issueDetail = it.getParcelable<IssueDetailView>(ARGS_ISSUE_DETAIL)
            val subscriptionState = it.getParcelable<SubscriptionState>(ARGS_SUBS_STATE)
            val publicationId = it.getInt(ARGS_PUBLICATION_ID)
            val campaignCode = it.getString(ARGS_CAMPIGN_CODE)
            presenter.getIssueDetail(issueDetail, subscriptionState, publicationId, campaignCode)
        }
    }

    private fun setLegalityText(text: String) {
        // Shared by the three disclaimer cases of showTermsAndPrivacyOptions: it sets the text,
        // makes it bold and shows it.
        requireView().autorenewal_disclaimer.let { disclaimer ->
            disclaimer.text = text
            disclaimer.typeface = Typeface.DEFAULT_BOLD
            disclaimer.setVisible()
        }
    }

    override fun onDetach() {
        super.onDetach()
        this.onSubscriptionOptionListener = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Prefers the host activity as the callback target; otherwise it uses the fragment at the
        // STOREFRONT position if that fragment is a StorefrontFragment. If neither matches, the
        // listener stays null.
        if (activity is PurchaseCallbacks) {
            onSubscriptionOptionListener = activity as PurchaseCallbacks
        } else if (fragmentManager?.fragments?.get(HomeActivity.FragmentPosition.STOREFRONT.ordinal)
                is StorefrontFragment) {
            onSubscriptionOptionListener = fragmentManager?.fragments
                    ?.get(HomeActivity.FragmentPosition.STOREFRONT.ordinal) as PurchaseCallbacks
        }
    }

    override fun openReadLatestIssueDialog(issueDetailView: IssueDetailView) {
        val readLatestIssueDialogFragment: DialogFragment =
                ReadLatestIssueDialogFragment.newInstance(issueDetailView)
        activity?.supportFragmentManager?.let { fragmentManager ->
            readLatestIssueDialogFragment.show(fragmentManager, ReadLatestIssueDialogFragment.TAG)
        }
        dismissDialog()
    }

    override fun onClickPolicy() {
        presenter.onClickPrivacyPolicy()
    }

    override fun onClickTerms() {
        presenter.onClickTermsConditions()
    }

    override fun hideSubscriptionInfo() {
        requireView().subscription_info.setGone()
    }

    override fun setInfoText(@StringRes info: Int, @StringRes disclaimer: Int) {
        requireView().subscription_info.let { infoTxt ->
            infoTxt.text = String.format(getString(info), getString(disclaimer))
            UiUtils.setTextViewWithSubstringBold(infoTxt, getString(disclaimer))
            infoTxt.setVisible()
        }
    }

    override fun getSignInTitle(): String {
        return getString(R.string.sign_in_button)
    }

    override fun onPurchaseCompleted() {
        onSubscriptionOptionListener?.onPurchaseCompleted()
        dismissDialog()
    }

    override fun showMagazineSubscriptionError() {
        onSubscriptionOptionListener?.showMagazineSubscriptionError()
        dismissDialog()
    }

    override fun showGoogleInAppError() {
        activity?.let { activity ->
            AlertDialog.Builder(activity).run {
                setTitle(R.string.error_google_iap_title)
                setMessage(R.string.error_google_iap_description)
                setPositiveButton(android.R.string.ok, null)
                show()
            }
        }
        dismissDialog()
    }

    override fun getSourceScreen(): String {
        return getString(R.string.zsdk_an_value_sourcescreen_dialog)
    }

    override fun showForbiddenDownloadError(errorCode: Int, errorSubCode: Int) {
        val dialog = ForbiddenDownloadDialogFragment.newInstance(errorCode, errorSubCode)
        activity?.supportFragmentManager?.let { fragmentManager ->
            dialog.show(fragmentManager, ForbiddenDownloadDialogFragment.TAG)
        }
        dismissDialog()
    }

    override fun dismissDialog() {
        // Hides the host's progress first; dismiss alone would leave the indicator from
        // onViewCreated or showLoading on screen.
        hideLoading()
        dismiss()
    }

    override fun showSubscriptionList(subscriptionOptions: List<SubscriptionView>) {
        requireView().scrollView.setVisible()
        // The presenter must pass at least one option when none is preselected, because the
        // default is then read by index. The flag is written into the caller's list objects.
        val preSelectedOptions = subscriptionOptions.filter { it.isSelected }
        // Select the default option when none comes preselected
        if (preSelectedOptions.isEmpty()) {
            subscriptionOptions[SELECTED_OPTION_BY_DEFAULT].isSelected = true
        }
        subscriptionOptionsAdapter = SubscriptionOptionAdapter(subscriptionOptions, this,
                R.drawable.rounded_rectangle_selected_bg, R.drawable.rounded_rectangle_bg)
        requireView().rv_subscription_options.layoutManager = LinearLayoutManager(context)
        requireView().rv_subscription_options.adapter = subscriptionOptionsAdapter
        subscriptionOptionsAdapter.notifyDataSetChanged()
        // Handler() binds to the calling thread's looper, so the progress is dismissed on that
        // thread 200 ms after the adapter is set.
        Handler().postDelayed({ (context as? AppCompatActivity)?.dismissProgress() }, SELECTOR_DELAY)
    }

    override fun showLoading() {
        (activity as? AppCompatActivity)?.showProgress()
    }

    override fun hideLoading() {
        (activity as? AppCompatActivity)?.dismissProgress()
    }

    override fun showTermsAndPrivacyOptions(haveTerms: Boolean, havePrivacyPolicy: Boolean) {
        // Four cases, checked in order: both links with a separator, terms only, policy only, or
        // no disclaimer at all. The separator is shown only when both links are.
        when {
            haveTerms && havePrivacyPolicy -> {
                val disclaimer = getString(R.string.autorenewal_disclaimer_tc_and_pp,
                        getString(R.string.terms_and_conditions_item),
                        getString(R.string.privacy_policy_item))
                setLegalityText(disclaimer)
                requireView().terms_link.setVisible()
                requireView().terms_separator.setVisible()
                requireView().terms_link.setOnClickListener {
                    onClickTerms()
                }
                requireView().privacy_policy_link.setVisible()
                requireView().privacy_policy_link.setOnClickListener {
                    onClickPolicy()
                }
            }
            haveTerms -> {
                val disclaimer = getString(R.string.autorenewal_disclaimer_tc_only,
                        getString(R.string.terms_and_conditions_item))
                setLegalityText(disclaimer)
                requireView().terms_link.setVisible()
                requireView().terms_link.setOnClickListener {
                    onClickTerms()
                }
            }
            havePrivacyPolicy -> {
                val disclaimer = getString(R.string.autorenewal_disclaimer_pp_only,
                        getString(R.string.privacy_policy_item))
                setLegalityText(disclaimer)
                requireView().privacy_policy_link.setVisible()
                requireView().privacy_policy_link.setOnClickListener {
                    onClickPolicy()
                }
            }
            else -> {
                requireView().autorenewal_disclaimer.setGone()
            }
        }
    }

    override fun showItemAlreadyOwnedError() {
        // Shows the snackbar before dismissing, so the message is queued while the host is still
        // reachable.
        getString(R.string.google_iap_error_item_already_owned).let {
            showError(message = it)
            dismissDialog()
        }
    }

    override fun launchGoogleBillingFlow(flowParams: BillingFlowParams,
            purchaseMode: PurchaseMode) {
        // Stored before launching so that onPurchasesUpdated accepts the result of this flow.
        this.purchaseMode = purchaseMode
        purchaseBillingClient.launchBillingFlow(activity, flowParams)
    }

    override fun onPurchasesUpdated(responseCode: Int, purchases: MutableList<Purchase>?) {
        purchaseMode?.let {
            // The stored mode only gates the call; the presenter gets the raw response code and
            // the purchase list, which may be null.
            presenter.processBillingFlowResponse(responseCode, purchases)
        } ?: Log.e(TAG, "Purchase mode not available after giap billing flow completed")
    }

    override fun showBillingUnavailableError() {
        getString(R.string.google_iap_error_billing_unavailable).let {
            showError(message = it)
            dismissDialog()
        }
    }

    override fun showItemUnavailableError() {
        getString(R.string.google_iap_error_item_unavailable).let {
            showError(message = it)
            dismissDialog()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK resumes the subscription only for request code 1006. RESULT_CANCELED removes
        // any read-latest dialog and closes this one without hiding the progress. Any other result
        // code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1006) {
                presenter.resumeMagazineSubscription()
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            activity?.supportFragmentManager?.let {
                FragmentHelper.remove(it, ReadLatestIssueDialogFragment.TAG)
            }
            dismiss()
        }
    }

    override fun onUnexpectedError() {
        onSubscriptionOptionListener?.onUnexpectedError()
        dismissDialog()
    }

    override fun onNetworkError() {
        onSubscriptionOptionListener?.onNetworkError()
        dismissDialog()
    }

    private fun showError(message: String) {
        // getSnackBar returns a nullable value, so nothing is shown when it cannot be built.
        getSnackBar(message, 0, resources.getInteger(R.integer.snackbar_max_lines))?.show()
    }

    override fun onOptionSelected(optionSelected: SubscriptionView) {
        // The adapter clears the previous selection at once. The presenter is called
        // SELECTOR_DELAY ms later, and only if a callback host is still attached, so a detach in
        // between drops the click.
        subscriptionOptionsAdapter.unselectOldOption(optionSelected)
        Handler().postDelayed(
                {
                    onSubscriptionOptionListener?.let {
                        presenter.onClickMagazineMultiSubscriptionDialogOption(
                                optionSelected.productId,
                                optionSelected.price.sku
                        )
                    }
                }, SELECTOR_DELAY)
    }

    /**
     * Passed to startConnection to receive setup completion and disconnection events.
     */
    class BillingSetupListener : BillingClientStateListener {
        override fun onBillingSetupFinished(@BillingClient.BillingResponse responseCode: Int) {
            //Not implemented
        }

        override fun onBillingServiceDisconnected() {
            //Not implemented
        }

    }

    companion object {
        const val ARGS_ISSUE_DETAIL = "ISSUE_DETAIL"
        const val ARGS_SUBS_STATE = "SUBS_STATE"
        const val ARGS_PUBLICATION_ID = "PUBLICATION_ID"
        const val ARGS_CAMPIGN_CODE = "ARGS_CAMPIGN_CODE"
        val TAG: String = SubscriptionModesDialogFragment::class.java.simpleName
        /**
         * Index of the option marked selected when the presenter sends none preselected.
         */
        const val SELECTED_OPTION_BY_DEFAULT = 0
        /**
         * Delay in milliseconds, used both before dismissing the progress and before forwarding a
         * selection.
         */
        const val SELECTOR_DELAY: Long = 200

        /**
         * Only the publication id is required. The other values may be null, and they are stored
         * as arguments under the keys that onViewCreated reads back, so the framework keeps them
         * when the fragment is recreated.
         */
        @JvmStatic
        fun newInstance(
                issueDetailView: IssueDetailView? = null,
                publicationId: Int,
                subscriptionState: SubscriptionState? = null,
                campaignCode: String? = null): SubscriptionModesDialogFragment {
            return SubscriptionModesDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARGS_ISSUE_DETAIL, issueDetailView)
                    putParcelable(ARGS_SUBS_STATE, subscriptionState)
                    putInt(ARGS_PUBLICATION_ID, publicationId)
                    putString(ARGS_CAMPIGN_CODE, campaignCode)
                }
            }
        }
    }
}
