/*
 * Dialog that offers to open the latest issue of a subscribed publication. It injects its
 * presenter in onCreate, then in onViewCreated reads the issue from the ARGS_ISSUE_DETAIL
 * argument, fills the title, info text, issue name and cover, and wires the two buttons to the
 * presenter. The presenter reports back through the ReadLatestIssueView methods below. Each error
 * or end state dismisses the dialog, and network or unexpected errors are also passed to the host
 * activity when it implements ReadLatestIssueDialogListener.
 */
package com.calnovo.baseapplication.common.presentation.common.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.di.component.ReadLatestIssueDialogComponent
import app.injection.module.FragmentModule2
import app.injection.module.ReadLatestIssueDialogModule
import app.issue.detail.IssueDetailView
import app.ui.util2.dismissProgress
import app.ui.util2.getScaledImageUri
import app.ui.util2.loadSource
import app.ui.util2.showProgress
import com.audiencemedia.app5860.R
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.calnovo.baseapplication.common.presentation.common.view.ReadLatestIssuePresenter
import com.calnovo.baseapplication.common.presentation.common.view.ReadLatestIssueView
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import com.calnovo.baseapplication.common.presentation.issue.view.custom.ForbiddenDownloadDialogFragment
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.CalnovoConversionButton
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import javax.inject.Inject

class ReadLatestIssueDialogFragment : DialogFragment(), ReadLatestIssueView {

    @Inject
    lateinit var presenter: ReadLatestIssuePresenter

    /**
     * Set only when the host activity implements the listener; otherwise it stays null and the
     * error callbacks only dismiss.
     */
    private var onReadLatestIssueListener: ReadLatestIssueDialogListener? = null
    private var issueDetailView: IssueDetailView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is ReadLatestIssueDialogListener) {
            onReadLatestIssueListener = activity as ReadLatestIssueDialogListener
        }
    }

    /**
     * Injection has to happen here, before onViewCreated wires the buttons whose handlers use the
     * presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, com.facebook.R.style.Base_ThemeOverlay_AppCompat_Dialog_Alert)
        initializeInjector()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.dialog_fragment_read_latest_subscription, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments issueDetailView stays null, the cover is skipped and the read button
        // does nothing.
        arguments?.let {
            issueDetailView = it.getParcelable(ARGS_ISSUE_DETAIL)
        }
        requireView().findViewById<TextView>(R.id.subcription_title_text).text = issueDetailView?.publicationName
        // The publication name fills the single format argument of the string resource.
        requireView().findViewById<TextView>(R.id.subscription_info_text).text =
            String.format(getString(R.string.multi_subscription_read_latest_issue), issueDetailView?.publicationName)
        requireView().findViewById<TextView>(R.id.issue_name).text = issueDetailView?.issueName
        // The cover loads only when the issue has one and getScaledImageUri returns a non-null
        // uri; it is drawn with corners rounded by 12.
        issueDetailView?.coverImage?.also {
            getScaledImageUri(it)
                ?.also {
                    requireView().findViewById<ImageView>(R.id.subscription_cover)
                        .loadSource(it, RoundedCorners(12))
                }
        }
        requireView().findViewById<View>(R.id.btn_back_home).setOnClickListener {
            onClickBackHome()
        }
        requireView().findViewById<View>(R.id.btn_read_issue).setOnClickListener {
            onClickReadIssue()
        }
    }

    /**
     * The host activity's application must be a CalnovoApplication; otherwise the cast throws.
     */
    private fun getApplicationComponent() =
        (activity?.application as CalnovoApplication).getApplicationComponent()

    private fun initializeInjector() {
        ReadLatestIssueDialogComponent
            .builder()
            .applicationComponent(getApplicationComponent())
            .fragmentModule(FragmentModule2(this))
            .readLatestIssueDialogModule(ReadLatestIssueDialogModule(this))
            .build()
            .inject(this)
    }

    /**
     * From a HomeActivity the dialog just closes; from any other host the presenter navigates home
     * first.
     */
    private fun onClickBackHome() {
        if (activity !is HomeActivity) {
            presenter.navigateToBackHome()
        }
        dismiss()
    }

    /**
     * Does nothing when no issue was passed; otherwise the presenter takes over and answers
     * through showLoading, the error callbacks or hide.
     */
    private fun onClickReadIssue() {
        issueDetailView?.let { presenter.navigateToReadLatestIssue(it) }
    }

    /**
     * Progress appears only when the host is an AppCompatActivity; other hosts show none.
     */
    override fun showLoading() {
        (activity as? AppCompatActivity)?.showProgress()
    }

    override fun hideLoading() {
        (activity as? AppCompatActivity)?.dismissProgress()
    }

    /**
     * The forbidden-download dialog is shown through the parent fragment manager before this one
     * is dismissed, so it stays up after this dialog closes.
     */
    override fun showForbiddenDownloadError(@StringRes title: Int, @StringRes message: Int) {
        ForbiddenDownloadDialogFragment
            .newInstance(title, message)
            .show(parentFragmentManager, ForbiddenDownloadDialogFragment.TAG)
        dismiss()
    }

    override fun hide() {
        dismiss()
    }

    override fun onNetworkError() {
        onReadLatestIssueListener?.onNetworkError()
        dismiss()
    }

    override fun onUnexpectedError() {
        onReadLatestIssueListener?.onUnexpectedError()
        dismiss()
    }

    companion object {

        val TAG: String = ReadLatestIssueDialogFragment::class.java.simpleName
        /**
         * Bundle key shared by newInstance, which writes it, and onViewCreated, which reads it.
         */
        const val ARGS_ISSUE_DETAIL = "ISSUE_DETAIL"

        /**
         * The issue travels as a parcelable in the arguments bundle, not in a field, and
         * onViewCreated reads it back from there.
         */
        fun newInstance(issueDetailView: IssueDetailView) =
            ReadLatestIssueDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARGS_ISSUE_DETAIL, issueDetailView)
                }
            }
    }
}
