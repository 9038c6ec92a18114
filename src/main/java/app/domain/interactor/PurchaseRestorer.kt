/*
 * Declares suspend calls that resolve a user's device id and then restore purchases.
 */
package app.domain.interactor

interface PurchaseRestorer {

    suspend fun getDeviceId(userId: String): Long

    suspend fun restorePurchases(deviceId: Long)

}
