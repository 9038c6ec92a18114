/*
 * Shows a non-cancelable dialog that lets the user add a free issue, with the work done by an
 * injected PurchaseDataPresenter that calls back through the PurchaseView methods. The issue
 * detail passed to newInstance reaches the presenter in onCreate, and onStart either redraws a
 * saved state or asks the presenter to load the issue. Every state change goes through
 * displayState, which records the state and switches between the progress bar and the content
 * group. The state and the presenter's purchaseDataView are written to the saved bundle and read
 * back on recreation, and errors appear as snackbars whose retry action starts the purchase again.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import app.core.base.common.shared.framework.injection.component.DaggerFreePurchaseComponent
import app.injection.module.FragmentModule2
import app.injection.module.FreePurchaseModule
import app.ui.util.UiUtils
import app.issue.detail.IssueDetailView
import app.issue.detail.PurchaseDataModel
import app.issue.detail.view.PurchaseDataPresenter
import app.issue.detail.view.PurchaseState
import app.issue.detail.view.PurchaseView
import app.issuelist.view.purchase.IssuePurchaseInfo
import app.ui.util2.getScaledImageUri
import app.ui.util2.getSnackBar
import app.ui.util2.loadSource
import app.ui.util2.setGone
import app.ui.util2.setVisible
import com.audiencemedia.app5860.R
import com.google.android.material.snackbar.Snackbar
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class FreePurchaseDialogFragment : DialogFragment(), PurchaseView {

    companion object {
        const val EXTRA_ISSUE_DETAIL = "EXTRA_ISSUE_DETAIL"

        val TAG: String = FreePurchaseDialogFragment::class.java.name

        /**
         * The IssueDetailView travels in the arguments bundle under EXTRA_ISSUE_DETAIL, so
         * onCreate can read it back after the fragment is recreated.
         */
        fun newInstance(issueDetailView: IssueDetailView): FreePurchaseDialogFragment {
            val fragment = FreePurchaseDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_ISSUE_DETAIL, issueDetailView)
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    lateinit var presenter: PurchaseDataPresenter
    /**
     * Holds the child dialog shown by showForbiddenDownloadError; it stays null until that error
     * first happens.
     */
    private var forbiddenErrorDialog: ForbiddenDownloadDialogFragment? = null
    private lateinit var tvTitle: TextView
    private lateinit var tvMessage: TextView
    private lateinit var ivCover: ImageView
    private lateinit var btnPositive: Button
    private lateinit var btnCancel: Button
    private lateinit var pbLoading: ProgressBar
    private lateinit var contentGroup: Group

    /**
     * The last state passed to displayState; it is saved and restored, and onStart uses it to
     * choose between redrawing and loading again.
     */
    private var state: PurchaseState = PurchaseState.ReadyState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before anything else here because presenter is lateinit and is used
        // on the next lines.
        initializeInjector()
        arguments?.let {
            (it.getParcelable<Parcelable>(EXTRA_ISSUE_DETAIL) as? IssueDetailView)?.let { issueDetailView ->
                presenter.setPurchaseDetails(issueDetailView)
            }
        }
        // On recreation the saved state replaces ReadyState, and a missing "state" entry falls
        // back to ReadyState.
        savedInstanceState?.let {
            state = it.getParcelable<PurchaseState>("state") ?: PurchaseState.ReadyState
            if (savedInstanceState.containsKey("purchaseDataView")) {
                // The containsKey check keeps the !! from failing, because onSaveInstanceState
                // writes this entry only when purchaseDataView is non-null.
                presenter.purchaseDataView = savedInstanceState.getParcelable<PurchaseDataModel>("purchaseDataView")!!
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The fragment must be attached to an activity here, or the !! throws.
        val builder = AlertDialog.Builder(activity!!)
        val inflater = activity!!.layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_add_issue, null)

        // These lateinit views are bound only here, so no PurchaseView callback that touches them
        // may run before onCreateDialog.
        tvTitle = dialogView.findViewById<TextView>(R.id.tv_title)
        tvMessage = dialogView.findViewById<TextView>(R.id.tv_message)
        ivCover = dialogView.findViewById<ImageView>(R.id.iv_cover)
        btnPositive = dialogView.findViewById<Button>(R.id.btn_positive)
        btnCancel = dialogView.findViewById<Button>(R.id.btn_cancel)
        pbLoading = dialogView.findViewById<ProgressBar>(R.id.pb_free_purchase_loading)
        contentGroup = dialogView.findViewById(R.id.content_group)

        // Every dismissal destroys the presenter, including the one started by the cancel button.
        builder.setOnDismissListener {
            presenter.destroy()
        }
        builder.setView(dialogView)
        val dialog = builder.create()
        // With the dialog not cancelable, back presses and outside touches leave it open, so the
        // cancel button is the user's only way out.
        isCancelable = false
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    private fun initializeInjector() {
        // The cast throws if the fragment is not attached or if the application is not a
        // CalnovoApplication.
        DaggerFreePurchaseComponent.builder()
                .applicationComponent((activity?.application as CalnovoApplication).applicationComponent)
                .fragmentModule(FragmentModule2(this))
                .freePurchaseModule(FreePurchaseModule(this))
                .build()
                .inject(this)
    }

    private fun setupListeners() {
        btnPositive.setOnClickListener {
            // The loading view is shown first, since PurchasedState(false) maps to showLoading,
            // and only then does the purchase start.
            displayState(PurchaseState.PurchasedState(false))
            presenter.doPurchase()
        }

        btnCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Listeners are attached again on every start, using the views bound in onCreateDialog.
        setupListeners()
        // For example, rotating during a purchase saves PurchasedState(false); after recreation it
        // is only redrawn as loading and doPurchase is not called again. ReadyState and
        // LoadingErrorState reload the issue data instead.
        when (state) {
            is PurchaseState.PurchasedState,
            is PurchaseState.PurchaseErrorState,
            is PurchaseState.IdleState -> {
                displayState(state)
            }
            else -> presenter.getIssueAndPublication()
        }
    }

    override fun allowRotationUI() {
        //Do nothing
    }

    /**
     * These keys must match the ones onCreate reads.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("state", state)
        presenter.purchaseDataView?.let {
            outState.putParcelable("purchaseDataView", it)
        }
        super.onSaveInstanceState(outState)
    }

    override fun showLoading() {
        pbLoading.setVisible()
        contentGroup.setGone()
    }

    override fun hideLoading() {
        pbLoading.setGone()
        contentGroup.setVisible()
    }

    override fun showIssueDescription(cover: String, publicationName: String, issueName: String) {
        // Nothing is drawn unless the fragment is attached to an activity.
        activity?.let { activity ->
            ivCover.loadSource(cover.getScaledImageUri())
            tvTitle.text = publicationName
            tvMessage.text = getString(R.string.title_free_purchase_information, issueName)
        }
    }

    override fun onNetworkError() {
        showSnackbar(getString(R.string.network_error))
    }

    override fun onUnexpectedError() {
        showSnackbar(getString(R.string.unexpected_error))
    }

    override fun onPurchaseNetworkError() {
        showSnackbar(getString(R.string.network_error))
    }

    override fun onPurchaseUnexpectedError() {
        showSnackbar(getString(R.string.unexpected_error))
    }

    /**
     * Each state picks which of the progress bar and the content group is visible; only IdleState
     * also fills in the cover and texts.
     */
    override fun displayState(newState: PurchaseState) {
        this.state = newState
        when (newState) {
            is PurchaseState.IdleState -> {
                showIssueDescription(newState.cover, newState.publicationName, newState.issueName)
                hideLoading()
            }
            is PurchaseState.ReadyState ->
                showLoading()

            is PurchaseState.LoadingErrorState ->
                hideLoading()

            is PurchaseState.PurchasedState -> {
                // PurchasedState(false) means the purchase is still running, and true means it has
                // finished.
                if (newState.isPurchased) {
                    hideLoading()
                } else {
                    showLoading()
                }
            }

            is PurchaseState.PurchaseErrorState ->
                hideLoading()
        }
    }

    override fun showPurchaseError(e: Throwable, internalError: String, error: String) {
        displayState(PurchaseState.PurchaseErrorState(e))
        // The message comes from the resource lookup when the fragment is attached and that lookup
        // finds one; otherwise the raw error text is used.
        val errorFocusMessage = activity?.let {
            UiUtils.getErrorFromResource(it, internalError, error) ?: error
        } ?: error

        // An empty resolved message falls back to the generic network error text.
        if (errorFocusMessage.isNotEmpty()) {
            showSnackbar(errorFocusMessage)
        } else {
            showSnackbar(getString(R.string.network_error))
        }
    }

    override fun showForbiddenDownloadError(exception: Throwable, code: Int, costCode: Int) {
        Log.e(TAG, "Forbidden download error", exception)
        // The dialog is shown through childFragmentManager, so it belongs to this dialog fragment.
        forbiddenErrorDialog = ForbiddenDownloadDialogFragment.newInstance(code, costCode)
        forbiddenErrorDialog?.show(childFragmentManager, ForbiddenDownloadDialogFragment.TAG)
    }

    override fun notifyPurchaseDone(issueId: Int, publicationId: Int, fullIssue: Boolean) {
        // Subscribers on the default EventBus receive an IssuePurchaseInfo built from the purchase
        // result.
        EventBus.getDefault().post(IssuePurchaseInfo(issueId, publicationId, fullIssue))
    }

    private fun showSnackbar(message: String) {
        activity?.let { activity ->
            val snackBar = activity.getSnackBar(message, Snackbar.LENGTH_INDEFINITE,
                    resources.getInteger(R.integer.snackbar_max_lines))
            // Whichever error caused the snackbar, its retry action calls doPurchase.
            snackBar?.setAction(getString(R.string.retry)) {
                presenter.doPurchase()
            }
            snackBar?.show()
        }
    }
}
