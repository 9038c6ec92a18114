package app.domain.interactor

/**
 * Restores a user's purchases, as [PurchaseRestorer2].
 */
typealias RestorePurchasesInteractor = PurchaseRestorer2
