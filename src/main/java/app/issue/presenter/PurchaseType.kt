package app.issue.presenter

/**
 * What a purchase buys: one issue or a subscription.
 */
enum class PurchaseType {
    ISSUE, SUBSCRIPTION
}
