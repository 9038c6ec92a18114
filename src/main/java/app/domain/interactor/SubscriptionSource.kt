package app.domain.interactor

/**
 * Free-trial subscription data, as [SubscriptionStatus].
 */
typealias SubscriptionSource = SubscriptionStatus
