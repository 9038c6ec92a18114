/*
 * Declares one suspending call that restores purchases for a user id.
 */
package app.domain.interactor

interface PurchaseRestorer2 {
    suspend fun restorePurchases(userId: Long)
}
