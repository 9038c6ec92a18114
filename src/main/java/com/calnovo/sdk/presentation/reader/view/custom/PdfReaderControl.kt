package com.calnovo.sdk.presentation.reader.view.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.pdftron.common.PDFNetException
import com.pdftron.pdf.PDFViewCtrl
import java.lang.ref.WeakReference

/**
 * Shows the pages of an issue's PDF, one page file per page, in the PDF view. Page indexes here are
 * counted from 0 (the PDF view counts from 1). A page is shown only once its file is on disk, so
 * while the issue downloads the reader waits for the page it opens on.
 */
class PdfReaderControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val pdfViewCtrl = PDFViewCtrl(context)

    private var listener: WeakReference<PdfControlListener>? = null

    private var fileSystemRepository: FileSystemRepository? = null

    private var issueInformation: IssueInformation? = null

    /** The page asked for while no page is shown yet; openCurrentIssue opens on it. */
    private var openingPage = 0

    init {
        addView(pdfViewCtrl, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        pdfViewCtrl.setOnClickListener { onPageClicked() }
    }

    fun setPdfCtrlListeners(listener: PdfControlListener) {
        this.listener = WeakReference(listener)
    }

    fun setFileSystemManager(fileSystemRepository: FileSystemRepository) {
        this.fileSystemRepository = fileSystemRepository
    }

    /**
     * Opens an issue whose pages are all downloaded.
     */
    fun openIssue(issueInformation: IssueInformation) {
        setIssue(issueInformation)
        pdfViewCtrl.setPageCount(issueInformation.numberOfPages)
        listener?.get()?.onPageChanged(getCurrentPage())
    }

    /**
     * Keeps the issue still downloading; its pages are shown by openCurrentIssue once on disk.
     */
    fun setIssue(issueInformation: IssueInformation) {
        this.issueInformation = issueInformation
    }

    /**
     * Shows the downloaded pages. Returns false while the page to open on is not on disk yet.
     */
    fun openCurrentIssue(): Boolean {
        val issue = issueInformation ?: return false
        if (!isPageOnDisk(openingPage)) {
            listener?.get()?.onBlankDocCreated()
            return false
        }
        pdfViewCtrl.setPageCount(issue.numberOfPages)
        pdfViewCtrl.setCurrentPage(openingPage + 1)
        listener?.get()?.onPageChanged(getCurrentPage())
        return true
    }

    fun existAtLeastOnePage(): Boolean {
        val issue = issueInformation ?: return false
        return (0 until issue.numberOfPages).any { isPageOnDisk(it) }
    }

    /**
     * A download finished (errorCode 0) or failed; a finished one may have brought the page shown.
     */
    fun downloaderResponseEvent(errorCode: Int) {
        if (errorCode == 0 && pdfViewCtrl.pageCount == 0) {
            openCurrentIssue()
        }
    }

    fun getCurrentPage(): Int = pdfViewCtrl.currentPage - 1

    fun setCurrentPage(pageIndex: Int) {
        listener?.get()?.onBeginPageChange()
        if (pdfViewCtrl.pageCount == 0) {
            openingPage = pageIndex
        }
        if (pdfViewCtrl.setCurrentPage(pageIndex + 1)) {
            listener?.get()?.onPageChanged(pageIndex)
        }
    }

    fun setPdfPageByRelativePosition(position: Int) {
        setCurrentPage(position)
    }

    fun onPageClicked() {
        listener?.get()?.onPageClicked()
    }

    @Throws(PDFNetException::class)
    fun setRightToLeftLanguage(rightToLeft: Boolean) {
        pdfViewCtrl.setRightToLeftLanguage(rightToLeft)
    }

    fun pause() = pdfViewCtrl.pause()

    fun resume() = pdfViewCtrl.resume()

    fun purgeMemory() = pdfViewCtrl.purgeMemory()

    fun destroy() = pdfViewCtrl.destroy()

    private fun isPageOnDisk(pageIndex: Int): Boolean {
        val issue = issueInformation ?: return false
        val repository = fileSystemRepository ?: return false
        return repository.getPdfPageFile(issue.publicationId, issue.issueId, pageIndex).exists()
    }
}
