package app.domain.interactor

/**
 * Whether the user can open an issue, and if not, how it is offered: the paywall state of the
 * issue.
 */
typealias AccessStatus = PaywallState
