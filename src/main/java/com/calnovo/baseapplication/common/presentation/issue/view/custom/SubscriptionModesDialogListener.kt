package com.calnovo.baseapplication.common.presentation.issue.view.custom

/**
 * What the host of the subscription options dialog (an activity or the storefront) hears about
 * the subscription the user chose.
 */
interface SubscriptionModesDialogListener {
    fun onPurchaseCompleted()
    fun showMagazineSubscriptionError()
    fun onUnexpectedError()
    fun onNetworkError()
}
