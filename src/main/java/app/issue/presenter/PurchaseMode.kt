/*
 * Selects whether a purchase is for a single issue or a subscription.
 */
package app.issue.presenter

enum class PurchaseMode {
    ISSUE, SUBSCRIPTION
}
