/*
 * Defines what the app needs from the reader SDK. Settings are read and written synchronously,
 * while issue, reader and deletion operations report through Rx Observables. Bookmark sync is
 * callback-based, and reading and deleting bookmarks use suspend functions. SignUpInteractorImpl
 * calls signIn with the new user's id before storing the user row.
 */
package app.domain.interactor

import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import rx.Observable

interface CalnovoSdkInteractor {
    fun setCydenexId(cydenexId: Int)

    fun showArticlesPopUp(): Boolean

    fun enableThumbnailsNavigation(): Boolean

    fun allowMobileDataDownloads(): Boolean

    fun setAllowMobileDataDownloads(allowed: Boolean)

    fun setArticlePopupVisibility(visible: Boolean)

    fun showThumbnailNavigation(show: Boolean)

    fun getIssueFileSize(issueId: Int): Long

    fun getIssueInformation(issueId: Int): Observable<IssueInformation>

    fun openStoryById(issueId: Int, storyId: Int, pageNumber: Int): Observable<Boolean>

    fun openFeaturedArticle(issueId: Int, storyId: Int): Observable<Boolean>

    fun openExternalArticle(categoryname: String, issuename: String, articleUrl: String): Observable<Boolean>

    fun reset(): Observable<Boolean>

    fun deleteIssue(issueId: Int, noUIImplementation:Boolean): Observable<Boolean>

    fun downloadIssue(issueId: Int): Observable<Boolean>

    fun getIssuesInformation(): Observable<List<IssueInformation>>

    /**
     * Takes a list of ids and the same noUIImplementation flag as deleteIssue.
     */
    fun deleteIssues(ids: List<Int>, noUIImplementation:Boolean): Observable<Boolean>

    fun openPdfByPage(issueId: Int, pageNumber: Int, viewNumber: Int): Observable<Boolean>

    fun hasBookmarks(issueId: Int, viewNumber: Int): Boolean

    /**
     * The error callback is nullable, so a caller may pass none; success takes no arguments.
     */
    fun syncBookmarks( sucess: () -> Unit, error: ((e: CalnovoException) -> Unit)?)

    fun getAutoDeleteMode(): AutoDeleteMode

    fun saveAutoDeleteMode(mode: AutoDeleteMode)

    fun openReader(issueId: Int, pageId: Int): Observable<Boolean>

    fun signIn(userId: Long)

    fun signOut()

    /**
     * These four are suspend functions, so callers need a coroutine; the rest of the interface is
     * not suspending.
     */
    suspend fun getStoryBookmarks(): List<StoryBookmark>

    suspend fun getPdfBookmarks(): List<PdfBookmark>

    suspend fun deleteStoryBookmarks(bookmarks: List<StoryBookmark>)

    suspend fun deletePdfBookmarks(bookmarks: List<PdfBookmark>)
}
