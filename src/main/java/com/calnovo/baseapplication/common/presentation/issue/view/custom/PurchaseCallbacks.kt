package com.calnovo.baseapplication.common.presentation.issue.view.custom

/***
 * Interface to communicate purchase result.
 */
interface PurchaseCallbacks {
    /***
     * Called when the purchase process has been completed.
     */
    fun onPurchaseCompleted()

    /***
     * Called to show a magazine subscription error.
     */
    fun showMagazineSubscriptionError()

    /***
     * Called when there's a network error.
     */
    fun onNetworkError()

    /***
     * Called when there's an unexpected error.
     */
    fun onUnexpectedError()
}
