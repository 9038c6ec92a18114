/*
 * Declares purchase analytics: clearing the stored last-issue purchase data, and tracking
 * single-issue or subscription purchases, each reporting through an Observable<Boolean> whether
 * tracking happened.
 */
package app.domain.interactor

import rx.Observable

interface PurchaseTracker {

    fun cleanUpLastIssueProfileToPurchaseData()

    fun trackSingleIssuePurchase(issueId: Int, issueName: String, publicationId: Int, publicationName: String, amount: Double, itemType: String, targetCurrency: String): Observable<Boolean>

    fun trackSubscriptionPurchase(publicationId: Int, publicationName: String, amount: Double, itemType: String,
                                  targetCurrency: String, appliedCampaignCode: String?, numberOfIssues: String, freeTrial: Boolean?): Observable<Boolean>
}
