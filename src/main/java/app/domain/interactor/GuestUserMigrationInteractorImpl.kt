/*
 * Merges a guest user's entitlements into the signed-in user. It does this first on the server,
 * then by reassigning local issues and bookmarks to the user, then by clearing the stored guest
 * id, and finally by logging an analytics event. The steps run in that order, so if a suspending
 * step throws, the later steps are skipped and the guest id stays stored.
 */
package app.domain.interactor

import android.util.SparseArray
import app.config2.AppConfig
import app.preferences.UserPreferencesStore
import app.service.AccountService
import app.tracking.api.Tracker
import com.audiencemedia.app5860.R
import com.calnovo.sdk.domain.repository.ContentOwnerMigrationRepository

class GuestUserMigrationInteractorImpl(
    private val userManager: UserPreferencesStore,
    private val configurationRepository: AppConfig,
    private val authenticationApiRepository: AccountService,
    private val analyticsRepository: Tracker,
    private val contentOwnerMigrationRepository: ContentOwnerMigrationRepository
) : GuestUserEntitlementsMerger {

    /**
     * The id is read once on first use and cached, so a user id changed later in the store is not
     * seen by this instance.
     */
    private val userId: Long by lazy { userManager.getUserId() }

    enum class SourceType(val sourceType: Int) {
        USER(1),
        DEVICE(2)
    }

    override suspend fun shouldMergeGuestUserEntitlements(sourceScreen: String) {
        // The merge runs only when Google in-app billing is supported and both the guest id and
        // the user id are positive. A zero or negative id skips it.
        if (configurationRepository.isGoogleIapSupported && userManager.getGuestUserId() > 0 && userId > 0) {
            mergeGuestUserEntitlements(sourceScreen, userManager.getGuestUserId())
        }
    }

    override suspend fun mergeGuestUserEntitlements(sourceScreen: String, guestUserId: Long) {
        mergeRemoteContents(guestUserId)
        mergeLocalContents()
        removeGuestUser()
        sendMergeEntitlementsEvent(sourceScreen)
    }

    private suspend fun mergeRemoteContents(guestUserId: Long) {
        // The DEVICE source type sends the value 2 to the account service.
        authenticationApiRepository.mergeUsers(
            guestUserId,
            userId,
            SourceType.DEVICE.sourceType
        )
    }

    private suspend fun mergeLocalContents() {
        contentOwnerMigrationRepository.updateIssues(userId)
        contentOwnerMigrationRepository.updateBookmarks(userId)
    }

    private fun removeGuestUser() = userManager.removeGuestUserId()

    private fun sendMergeEntitlementsEvent(sourceScreen: String) {
        SparseArray<String>().apply {
            // Keys are string resource ids, and this entry pairs the source-screen parameter with
            // its value.
            put(R.string.an_param_source_screen, sourceScreen)
            analyticsRepository.trackAction(R.string.an_event_merge_entitlements, this)
        }
    }

}
