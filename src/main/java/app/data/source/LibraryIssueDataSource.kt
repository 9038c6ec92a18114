package app.data.source

import app.domain.model.NewsstandInfo

import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable

import java.sql.SQLException

import rx.Observable

/**
 * Defines the interface for the operations used to call the Persistent Storage (DB)
 * for the Remote Library Issue information.
 */
interface LibraryIssueDataSource {
    val libraryIssues: Observable<List<LibraryIssueTable>>
    val activeLibraryIssues: Observable<List<LibraryIssueTable>>
    /**
     * The getter itself is declared to throw, before any Observable exists, so callers must catch
     * the exception when they read the property.
     */
    @get:Throws(SQLException::class)
    val revokedIssues: Observable<List<LibraryIssueTable>>
    @get:Throws(SQLException::class)
    val hiddenIssues: Observable<List<LibraryIssueTable>>
    val cydenex: Observable<NewsstandInfo>

    fun hasCydenexInfo(): Observable<Boolean>

    /**
     * Synchronous lookup keyed by the publication and issue pair, not by issue id alone; null when
     * no row matches.
     */
    @Throws(SQLException::class)
    fun getLibraryIssueBy(publicationId: Int, issueId: Int): LibraryIssueTable?

    fun insertLibraryIssue(libraryIssueTable: LibraryIssueTable): Observable<Boolean>
    @Throws(SQLException::class)
    fun removeLibraryIssue(issueId: Int, entitlementId: Int): Observable<Boolean>
    fun deleteLibraryIssues(): Observable<Boolean>
    /**
     * Takes a list of issue ids, unlike the overload above, which takes none.
     */
    fun deleteLibraryIssues(issueIds: List<Int>): Observable<Boolean>
    fun verifyEntitlement(issueId: Int, entitlementId: Int): Observable<Boolean>
    fun insertCydenex(cydenexInfo: NewsstandInfo): Observable<Boolean>
    fun updateEntitlementArchivedState(issueId: Int, entitlementId: Int,
                                       isArchived: Boolean): Observable<Int>

    /**
     * Blocking counterpart of updateEntitlementArchivedState that returns the Int directly instead
     * of through an Observable.
     */
    @Throws(SQLException::class)
    fun updateEntitlementArchivedStateSync(issueId: Int, entitlementId: Int,
                                           isArchived: Boolean): Int

    @Throws(SQLException::class)
    fun updateEntitlementStatus(issueId: Int, entitlementId: Int, status: Int): Observable<Int>
    @Throws(SQLException::class)
    fun deleteIssuesBy(storefrontId: Int): Observable<Boolean>
}
