/*
 * Rx mapping function that returns the first price in an issue's details; it throws if the price
 * list is empty.
 */
package app.issue.presenter

import app.remote.dto.IssueAndPublication
import app.remote.dto.PriceDto
import rx.functions.Func1

internal object FirstPriceExtractor : Func1<IssueAndPublication, PriceDto> {
    override fun call(issueAndPublication: IssueAndPublication): PriceDto {
        return issueAndPublication.issuesDetails.priceDtos[0]
    }
}
