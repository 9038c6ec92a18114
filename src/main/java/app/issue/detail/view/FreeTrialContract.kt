package app.issue.detail.view

/**
 * The free-trial presenter contract, as [FreeTrialPresenter].
 */
typealias FreeTrialContract = FreeTrialPresenter
