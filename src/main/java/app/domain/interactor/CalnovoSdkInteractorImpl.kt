/*
 * Implements SdkInteractor by passing nearly every call to an IssueLibraryManager and returning
 * its results, Observables and suspend calls unchanged. Extra logic appears in only two places.
 * The reader-opening methods first record the issue as last read through ShortcutsInteractor. The
 * two issue-information getters wrap plain return values in Observables. No state is kept beyond
 * the two injected collaborators.
 */
package app.domain.interactor

import app.issue.IssueLibraryManager
import app.shortcuts.interactor.ShortcutsInteractor
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import rx.Observable

/**
 * Both dependencies come from the caller and are held for the object's lifetime; nothing here
 * creates or closes them.
 */
class CalnovoSdkInteractorImpl(
    private val calnovoSdkRepository: IssueLibraryManager,
    private val launcherShortcutsInteractor: ShortcutsInteractor,
) : SdkInteractor {

    override fun openExternalArticle(
        title: String,
        url: String,
        authorName: String
    ): Observable<Boolean> {
        return calnovoSdkRepository.openExternalArticle(title, url, authorName)
    }

    override fun reset(): Observable<Boolean> = calnovoSdkRepository.reset()

    override fun setCydenexId(cydenexId: Int) {
        calnovoSdkRepository.setCydenexId(cydenexId)
    }

    override fun signIn(userId: Long) {
        calnovoSdkRepository.signIn(userId)
    }

    override fun signOut() {
        calnovoSdkRepository.signOut()
    }

    override fun allowMobileDataDownloads(): Boolean {
        return calnovoSdkRepository.allowMobileDataDownloads()
    }

    override fun setAllowMobileDataDownloads(allowed: Boolean) = calnovoSdkRepository.setAllowMobileDataDownloads(allowed)

    override fun setArticlePopupVisibility(visible: Boolean) = calnovoSdkRepository.setArticlePopupVisibility(visible)

    override fun showThumbnailNavigation(show: Boolean) = calnovoSdkRepository.showThumbnailNavigation(show)

    override fun downloadIssue(issueId: Int): Observable<Boolean> {
        return calnovoSdkRepository.downloadIssue(issueId)
    }

    override fun deleteIssue(issueId: Int, removeLocalCopy: Boolean): Observable<Boolean> {
        return calnovoSdkRepository.deleteIssue(issueId, removeLocalCopy)
    }

    override fun deleteIssues(issueIdList: List<Int>, removeLocalCopy: Boolean): Observable<Boolean> {
        return calnovoSdkRepository.deleteIssues(issueIdList, removeLocalCopy)
    }

    /**
     * The last-read issue is recorded synchronously, before the reader is asked to open. It is
     * therefore stored even if the returned Observable is never subscribed to or later fails.
     */
    override fun openReader(cydenexId: Int, issueId: Int): Observable<Boolean> {
        launcherShortcutsInteractor.setLastReadIssue(cydenexId, issueId)
        return calnovoSdkRepository.openReader(issueId)
    }

    /**
     * Follows the same order as openReader. cydenexId is used only for the shortcut; the
     * repository receives just the issue and the page.
     */
    override fun openPdfByPage(cydenexId: Int, issueId: Int, pageNumber: Int): Observable<Boolean> {
        launcherShortcutsInteractor.setLastReadIssue(cydenexId, issueId)
        return calnovoSdkRepository.openPdfByPage(issueId, pageNumber)
    }

    override fun openStoryById(cydenexId: Int, issueId: Int, storyId: Int): Observable<Boolean> {
        launcherShortcutsInteractor.setLastReadIssue(cydenexId, issueId)
        return calnovoSdkRepository.openStoryById(issueId, storyId)
    }

    /**
     * Unlike the other open methods, this one does not update the last-read shortcut, and it
     * passes cydenexId on to the repository.
     */
    override fun openFeaturedArticle(cydenexId: Int, articleId: Int): Observable<Boolean> {
        return calnovoSdkRepository.openFeaturedArticle(cydenexId, articleId)
    }

    override fun getIssueFileSize(issueId: Int): Long {
        return calnovoSdkRepository.getIssueFileSize(issueId)
    }

    override fun getIssuesInformation(): Observable<List<IssueInformation>> {
        // defer postpones the repository read until subscription, so each subscriber gets a fresh
        // list. An exception thrown during the read reaches onError rather than the caller.
        return Observable.defer<List<IssueInformation>> {
            return@defer Observable.just(calnovoSdkRepository.getIssuesInformation())
        }
    }

    override fun getIssueInformation(issueId: Int): Observable<IssueInformation> {
        // The repository is queried as soon as this method is called. just then replays that one
        // value to every subscriber, and an exception is thrown straight to the caller.
        return Observable.just(calnovoSdkRepository.getIssueInformation(issueId))
    }

    override fun getAutoDeleteMode(): AutoDeleteMode {
        return calnovoSdkRepository.getDefaultAutoDeleteMode()
    }

    override fun saveAutoDeleteMode(autoDeleteMode: AutoDeleteMode) {
        calnovoSdkRepository.setDefaultAutoDeleteMode(autoDeleteMode)
    }

    /**
     * A null onError becomes a no-op lambda, so the repository always receives a callback.
     */
    override fun syncBookmarks(onSuccess: () -> Unit, onError: ((CalnovoException) -> Unit)?) {
        calnovoSdkRepository.syncBookmarks(onSuccess, onError ?: {})
    }

    override fun hasBookmarks(issueId: Int, pageNumber: Int): Boolean {
        return calnovoSdkRepository.hasBookmarks(issueId, pageNumber)
    }

    override suspend fun deleteStoryBookmarks(bookmarkList: List<StoryBookmark>) {
        calnovoSdkRepository.deleteStoryBookmarks(bookmarkList)
    }

    override suspend fun deletePdfBookmarks(bookmarkList: List<PdfBookmark>) {
        calnovoSdkRepository.deletePdfBookmarks(bookmarkList)
    }

    override suspend fun getStoryBookmarks(): List<StoryBookmark> {
        return calnovoSdkRepository.getStoryBookmarks()
    }

    override suspend fun getPdfBookmarks(): List<PdfBookmark> {
        return calnovoSdkRepository.getPdfBookmarks()
    }

    override fun enableThumbnailsNavigation(): Boolean {
        return calnovoSdkRepository.enableThumbnailsNavigation()
    }

    override fun showArticlesPopUp(): Boolean {
        return calnovoSdkRepository.showArticlesPopUp()
    }
}
