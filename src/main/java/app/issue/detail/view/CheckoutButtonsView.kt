/*
 * View contract used by checkout code to choose which purchase, free trial, subscription, free
 * in-app or read button to show, to hide buttons, and to report checkout errors or confirmation.
 */
package app.issue.detail.view

interface CheckoutButtonsView {

    fun showSubscriptionMultipleFreeTrialButton()
    fun showSubscriptionSingleFreeTrialButton(trialDays: Int, price: String, discountPrice: String, subscriptionTerm: String)
    fun hideReadButton()
    fun onCheckoutError()
    fun hideButtonsGhostMode()
    fun confirmMagazineCheckout()
    fun showFreeIapButton(skuId: String, ofertaInfoBlock: String)
    fun showSingleFreeTrialButton(fullPrice: String)
    fun showSubscriptionMultipleButton(format: String)
    fun showAddToLibraryAndReadButton()
    /**
     * The subscription price arrives as preformatted text, but the single-issue price is a raw
     * Double.
     */
    fun showSubscribeToAycrButton(subscriptionPrice: String, singlePrice: Double)
}
