/*
 * Two suspend backend calls, each reporting failure as CalnovoException rather than returning
 * null.
 */
package com.calnovo.sdk.domain.repository

import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.data.webservice.model.IssueDetailsDto
import com.calnovo.sdk.data.webservice.model.IssueMetadataDto

/**
 * Issue details and downloadable content from the backend.
 */
interface IssueRepository {

    @Throws(CalnovoException::class)
    suspend fun getIssueDetail(cydenexId: Int, issueId: Int): IssueDetailsDto

    /**
     * Unlike getIssueDetail, this call also needs the userId.
     */
    @Throws(CalnovoException::class)
    suspend fun getIssueContent(cydenexId: Int, issueId: Int, userId: Long): IssueMetadataDto
}
