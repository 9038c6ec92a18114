package com.calnovo.baseapplication.common.presentation.issue.view.custom

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.di.component.DaggerForbiddenDownloadComponent
import app.injection.module.ForbiddenDownloadModule
import app.injection.module.FragmentModule2
import app.issue.detail.view.CancelIssueListener
import app.issue.detail.view.IssueCancelPresenter
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import javax.inject.Inject

/**
 * Tells the user that an issue can't be downloaded because their settings allow downloads over
 * Wi-Fi only. They can open the settings, or cancel: the queued download of the issue is then
 * removed and the host (a [ForbiddenDownloadDialogListener] parent fragment or activity) is told.
 */
class ForbiddenDownloadDialogFragment : DialogFragment(), CancelIssueListener {

    /**
     * The host of the dialog, told once the issue's download has been cancelled.
     */
    interface ForbiddenDownloadDialogListener {
        fun onDialogCancelIssueSuccess(issueId: Int, publicationId: Int)
    }

    @Inject
    lateinit var presenter: IssueCancelPresenter

    private val publicationId: Int
        get() = requireArguments().getInt(ARG_PUBLICATION_ID)

    private val issueId: Int
        get() = requireArguments().getInt(ARG_ISSUE_ID)

    /**
     * Taken while attached: the cancellation answers after the dialog was dismissed and detached.
     */
    private var listener: ForbiddenDownloadDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listener = (parentFragment as? ForbiddenDownloadDialogListener) ?: (activity as? ForbiddenDownloadDialogListener)
        initializeInjector()
    }

    private fun initializeInjector() {
        DaggerForbiddenDownloadComponent.builder()
            .forbiddenDownloadModule(ForbiddenDownloadModule(this))
            .fragmentModule(FragmentModule2(this))
            .applicationComponent((requireActivity().application as CalnovoApplication).applicationComponent)
            .build()
            .inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.zsdk_download_failed)
            .setMessage(R.string.zsdk_download_using_data_not_allowed)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(R.string.cancel) { _, _ -> presenter.cancelIssue(publicationId, issueId) }
            .apply {
                // The settings button needs the app's "go_to_settings" text.
                val settingsText = resources.getIdentifier("go_to_settings", "string", requireContext().packageName)
                if (settingsText != 0) {
                    setNeutralButton(settingsText) { _, _ -> presenter.openPreferences() }
                }
            }
            .create()

    /**
     * Backing out of the dialog cancels the download too.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        presenter.cancelIssue(publicationId, issueId)
    }

    override fun onCancelIssueSuccess(publicationId: Int, issueId: Int) {
        listener?.onDialogCancelIssueSuccess(issueId, publicationId)
    }

    override fun onDestroy() {
        if (::presenter.isInitialized) {
            presenter.destroy()
        }
        super.onDestroy()
    }

    companion object {

        val TAG: String = ForbiddenDownloadDialogFragment::class.java.simpleName

        private const val ARG_PUBLICATION_ID = "ARG_PUBLICATION_ID"
        private const val ARG_ISSUE_ID = "ARG_ISSUE_ID"
        private const val ARG_PAGE = "ARG_PAGE"
        private const val ARG_ARTICLE_ID = "ARG_ARTICLE_ID"

        /**
         * page and articleId say where the issue was to be opened; they are kept with the dialog.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(publicationId: Int, issueId: Int, page: Int? = null, articleId: Int? = null) =
            ForbiddenDownloadDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PUBLICATION_ID, publicationId)
                    putInt(ARG_ISSUE_ID, issueId)
                    page?.let { putInt(ARG_PAGE, it) }
                    articleId?.let { putInt(ARG_ARTICLE_ID, it) }
                }
            }
    }
}
