/*
 * Fetches issue detail and issue content from calnovoApi, running each request inside
 * executeApiCall and unwrapping the reply with extractData. Both requests carry the channel fixed
 * at construction, and the content request also sends applicationId and a literal true.
 */
package com.calnovo.sdk.data.webservice.repository

import com.http.common.gateway.api.executeApiCall
import com.calnovo.common.data.webservice.model.extractData
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.data.webservice.CalnovoApi
import com.calnovo.sdk.data.webservice.model.IssueDetailsDto
import com.calnovo.sdk.data.webservice.model.IssueMetadataDto
import com.calnovo.sdk.domain.repository.IssueRepository

internal class IssueRepositoryImpl(
    private val calnovoApi: CalnovoApi,
    private val applicationId: Int,
    private val channel: String
) : IssueRepository {

    @Throws(CalnovoException::class)
    override suspend fun getIssueDetail(cydenexId: Int, issueId: Int): IssueDetailsDto = executeApiCall {
        calnovoApi.requestIssueDetail(cydenexId, issueId, channel).extractData()
    }

    @Throws(CalnovoException::class)
    override suspend fun getIssueContent(cydenexId: Int, issueId: Int, userId: Long): IssueMetadataDto = executeApiCall {
        // The Long user id is sent as its decimal text, so 42L goes out as "42".
        calnovoApi.requestIssueContent(cydenexId, issueId, applicationId, userId.toString(), channel, true).extractData()
    }
}
