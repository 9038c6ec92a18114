/*
 * Changes the archived flag of a library entitlement in the database and records a matching
 * analytics event. Every update path first sends an archive or unarchive event, then runs the
 * database update and reports success as "more than zero rows changed". The overloads that take
 * checkout add an access-type parameter that names checkout or entitlement access. The Observable
 * variant delivers the same boolean result asynchronously.
 */
package app.domain.interactor

import android.util.SparseArray
import app.data.source.LibraryIssueDataSource
import app.tracking.api.Tracker
import com.audiencemedia.app5860.R
import java.sql.SQLException
import rx.Observable

class LibraryArchiveInteractor(
    private val newsstandsDatabaseRepository: LibraryIssueDataSource,
    private val calnovoAnalyticsRepository: Tracker
) : ArchiveStateInteractor {

    /**
     * Update library item archived state in database.
     *
     * @param publicationId Publication id for the publication entitlement.
     * @param issueId Issue id for the issue entitlement.
     * @param archive True if archive or false if unarchive.
     */
    override fun updateArchiveStateSync(publicationId: Int, issueId: Int, archive: Boolean): Boolean {
        // The event is sent before the update, so it is recorded even when no row changes or the
        // update throws.
        if (archive) {
            trackArchiveAction(publicationId, issueId)
        } else {
            trackUnarchiveAction(publicationId, issueId)
        }
        // The update returns a changed-row count: 1 gives true and 0 gives false.
        return newsstandsDatabaseRepository
            .updateEntitlementArchivedStateSync(publicationId, issueId, archive) > 0
    }

    /**
     * Declares SQLException for Java callers; unlike the three-argument overload, its event also
     * carries the access type.
     */
    @Throws(SQLException::class)
    override fun updateArchiveStateSync(
        publicationId: Int,
        issueId: Int,
        archive: Boolean,
        checkout: Boolean
    ): Boolean {
        if (archive) {
            trackArchiveAction(publicationId, issueId, checkout)
        } else {
            trackUnarchiveAction(publicationId, issueId, checkout)
        }
        return newsstandsDatabaseRepository
            .updateEntitlementArchivedStateSync(publicationId, issueId, archive) > 0
    }

    /**
     * Tracking runs when this method is called, not when the returned Observable is subscribed, so
     * the event is sent even if nobody subscribes.
     */
    override fun updateArchivedState(publicationId: Int, issueId: Int, archive: Boolean, checkout: Boolean): Observable<Boolean> {
        if (archive) {
            trackArchiveAction(publicationId, issueId, checkout)
        } else {
            trackUnarchiveAction(publicationId, issueId, checkout)
        }
        return newsstandsDatabaseRepository.updateEntitlementArchivedState(publicationId, issueId, archive)
            .map {
                // Turns the emitted row count into a boolean the same way as the sync overloads.
                it > 0
            }
    }

    /**
     * Track archive action.
     *
     * @param publicationId Publication id.
     * @param issueId Issue id.
     */
    private fun trackArchiveAction(publicationId: Int, issueId: Int) {
        // The array has capacity 3, but only the publication id and issue id are added here.
        val params = SparseArray<String>(3)
        params.put(R.string.an_param_publication_id, publicationId.toString())
        params.put(R.string.an_param_issue_id, issueId.toString())
        calnovoAnalyticsRepository.trackAction(R.string.an_action_library_archive, params)
    }

    private fun trackArchiveAction(publicationId: Int, issueId: Int, checkout: Boolean) {
        val params = SparseArray<String>(3)
        params.put(R.string.an_param_publication_id, publicationId.toString())
        params.put(R.string.an_param_issue_id, issueId.toString())
        // The access-type value is the tracker's action name for checkout when checkout is true,
        // and for entitlement otherwise.
        params.put(R.string.an_param_access_type,
            if (checkout)
                calnovoAnalyticsRepository.getActionName(R.string.an_value_access_type_checkout)
            else
                calnovoAnalyticsRepository.getActionName(R.string.an_value_access_type_entitlement))
        calnovoAnalyticsRepository.trackAction(R.string.an_action_library_archive, params)
    }

    /**
     * Track unarchive action.
     *
     * @param publicationId Publication id.
     * @param issueId Issue id.
     */
    private fun trackUnarchiveAction(publicationId: Int, issueId: Int) {
        // Carries the same parameters as the archive event; only the action id differs.
        val params = SparseArray<String>(3)
        params.put(R.string.an_param_publication_id, publicationId.toString())
        params.put(R.string.an_param_issue_id, issueId.toString())
        calnovoAnalyticsRepository.trackAction(R.string.an_action_library_unarchive, params)
    }

    private fun trackUnarchiveAction(publicationId: Int, issueId: Int, checkout: Boolean) {
        val params = SparseArray<String>(3)
        params.put(R.string.an_param_publication_id, publicationId.toString())
        params.put(R.string.an_param_issue_id, issueId.toString())
        // Uses the same checkout-or-entitlement choice as trackArchiveAction.
        params.put(R.string.an_param_access_type,
            if (checkout)
                calnovoAnalyticsRepository.getActionName(R.string.an_value_access_type_checkout)
            else
                calnovoAnalyticsRepository.getActionName(R.string.an_value_access_type_entitlement))
        calnovoAnalyticsRepository.trackAction(R.string.an_action_library_unarchive, params)
    }
}
