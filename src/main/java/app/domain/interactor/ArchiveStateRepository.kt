/*
 * Declares updates to an issue's archived state, either synchronously returning a Boolean or as an
 * Observable; only the four-argument synchronous form declares SQLException, and the
 * three-argument form has no archived-issue-zone flag.
 */
package app.domain.interactor

import java.sql.SQLException
import rx.Observable

interface ArchiveStateRepository {
    @Throws(SQLException::class)
    fun updateArchiveStateSync(
        issueOrderId: Int,
        publicationId: Int,
        isArchive: Boolean,
        isStoreArchivedIssueZone: Boolean
    ): Boolean

    fun updateArchiveStateSync(
        issueOrderId: Int,
        publicationId: Int,
        isArchive: Boolean
    ): Boolean

    fun updateArchivedState(
        issueOrderId: Int,
        publicationId: Int,
        isArchive: Boolean,
        isStoreArchivedIssueZone: Boolean
    ): Observable<Boolean>
}
