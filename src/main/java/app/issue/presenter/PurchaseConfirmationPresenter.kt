package app.issue.presenter

/**
 * The checkout presenter of the purchase confirmation screen, as [PurchaseCheckoutPresenter].
 */
typealias PurchaseConfirmationPresenter = PurchaseCheckoutPresenter
