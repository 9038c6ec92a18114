/*
 * Declares product pricing; stateCode and campaignCode have defaults, so callers may pass just
 * product and country.
 */
package app.domain.interactor

import app.issue.detail.IssuePrice
import rx.Observable

interface ProductPriceRepository {
    fun getFreeTrialProductPrice(productId: Long): Observable<IssuePrice>
    fun getProductPrice(
        productId: Long,
        countryCode: String,
        stateCode: String = "",
        campaignCode: String = "",
    ): Observable<IssuePrice>
}
