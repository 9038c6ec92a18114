package app.remote.dto

/**
 * The entitlement verification of an issue together with the user's subscriptions to its
 * publication, fetched side by side.
 */
data class EntitlementVerificationBundle(
    val entitlementVerificationDto: Verification?,
    val issueSubscriptionDtoList: List<IssueSubscription>?
)
