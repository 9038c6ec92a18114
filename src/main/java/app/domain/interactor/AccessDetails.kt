package app.domain.interactor

/**
 * What the user's subscriptions mean for an issue's access: the subscription state that goes with
 * an [AccessStatus].
 */
typealias AccessDetails = SubscriptionState
