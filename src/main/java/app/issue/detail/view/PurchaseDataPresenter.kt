/*
 * Presenter contract holding a mutable PurchaseDataModel, which setPurchaseDetails fills from an
 * issue, with calls to load the issue and its publication and to make the purchase.
 */
package app.issue.detail.view

import app.issue.detail.IssueDetailView
import app.issue.detail.PurchaseDataModel
import reader.presenter.Presenter

interface PurchaseDataPresenter : Presenter {

    var purchaseDataView: PurchaseDataModel

    fun setPurchaseDetails(issue: IssueDetailView)
    fun getIssueAndPublication()
    fun doPurchase()
}
