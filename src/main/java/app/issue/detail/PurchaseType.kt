/*
 * Defines three fixed purchase kinds, each with its own integer value: 1, 2 or 3.
 */
package app.issue.detail

sealed class PurchaseType(val value: Int) {
    object IssueType : PurchaseType(1)
    object SubscriptionType : PurchaseType(2)
    object BundleType : PurchaseType(3)

}
