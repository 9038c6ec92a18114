package app.domain.interactor

/**
 * The entitlement checks of an issue (access, subscriptions, prices), as [IssueAccessRepository].
 */
typealias IssueValidationStateInteractor = IssueAccessRepository
