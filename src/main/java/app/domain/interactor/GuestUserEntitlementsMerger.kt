/*
 * Declares suspending calls that check and merge a guest fingerprint's entitlements into a user.
 */
package app.domain.interactor

interface GuestUserEntitlementsMerger {
    suspend fun shouldMergeGuestUserEntitlements(guestUserFingerprint: String)
    suspend fun mergeGuestUserEntitlements(guestUserFingerprint: String, userId: Long)
}
