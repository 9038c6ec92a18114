/*
 * Declares the contract for managing the issues held on the device: listing issue information,
 * downloading and deleting issues, opening content in a reader, handling bookmarks, and reading or
 * changing reader and download settings. Calls that load, delete or open content return RxJava 1
 * Observables of Boolean. Bookmark listing and deletion are suspend functions, and simple settings
 * are plain getters and setters. Sign-in state is passed in through signIn with a user id and
 * cleared through signOut.
 */
package app.issue

import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import rx.Observable

interface IssueLibraryManager {
    /**
     * The list type is nullable, so callers must handle a null result as well as an empty list.
     */
    fun getIssuesInformation(): List<IssueInformation>?
    fun getIssueInformation(issueId: Int): IssueInformation?
    fun enableThumbnailsNavigation(): Boolean
    fun hasBookmarks(issueId: Int, pageNum: Int): Boolean
    fun setCydenexId(cydenexId: Int)
    fun getIssueFileSize(issueId: Int): Long
    fun downloadIssue(issueId: Int): Observable<Boolean>
    fun deleteIssue(issueId: Int, deleteIssueFiles: Boolean): Observable<Boolean>
    fun deleteIssues(issueIds: List<Int>, deleteIssueFiles: Boolean): Observable<Boolean>
    /**
     * Unlike the other operations, this reports through callbacks rather than an Observable, and
     * failures arrive as a CalnovoException.
     */
    fun syncBookmarks(
        onSyncSuccess: () -> Unit,
        onSyncError: (CalnovoException) -> Unit
    )
    fun getDefaultAutoDeleteMode(): AutoDeleteMode
    fun setDefaultReaderMode(readResourceType: Int)
    fun setDefaultAutoDeleteMode(autoDeleteMode: AutoDeleteMode)
    fun reset(): Observable<Boolean>
    fun signIn(userId: Long)
    fun signOut()
    fun openPdfByPage(issueId: Int, pageNum: Int): Observable<Boolean>
    /**
     * Bookmark reads and deletes are suspend functions, so they must be called from a coroutine or
     * from another suspend function.
     */
    suspend fun getPdfBookmarks(): List<PdfBookmark>
    suspend fun getStoryBookmarks(): List<StoryBookmark>

    suspend fun deletePdfBookmarks(pdfBookmarks: List<PdfBookmark>)

    suspend fun deleteStoryBookmarks(bookmarks: List<StoryBookmark>)

    fun openReader(issueId: Int): Observable<Boolean>

    fun openFeaturedArticle(issueId: Int, storyId: Int): Observable<Boolean>
    fun openStoryById(issueId: Int, storyId: Int): Observable<Boolean>
    fun openExternalArticle(
        externalArticleId: String,
        articleUrl: String,
        articleShortDescription: String
    ): Observable<Boolean>
    fun allowMobileDataDownloads(): Boolean
    fun setAllowMobileDataDownloads(allowed: Boolean)
    fun isDownloadAllowed(): Boolean
    fun showArticlesPopUp(): Boolean
    fun showThumbnailNavigation(show: Boolean)
    fun setArticlePopupVisibility(showArticlePopup: Boolean)
}
