/*
 * Declares the SDK's stored-content operations: reading issue information, recording the last open
 * time, querying an issue's status or existence by publication and issue id, and deleting one
 * issue or all data.
 */
package com.calnovo.sdk.domain

import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.domain.model.external.IssueInformation
import java.sql.SQLException

interface SdkContentProvider {

    /**
     * A non-null result makes DownloadServiceInteractorImpl.downloadIssue return it at once, with
     * no download started.
     */
    fun getIssueInformation(issueId: Int): IssueInformation?

    fun getIssuesInformation(): List<IssueInformation>

    @Throws(SQLException::class)
    fun updateLastTimeOpened(issueId: Int)

    @Throws(SQLException::class)
    fun getIssueStatus(publicationId: Int, issueId: Int): Int

    @Throws(SQLException::class)
    fun existsIssue(publicationId: Int, issueId: Int): Boolean

    @Throws(CalnovoException::class)
    fun deleteIssue(publicationId: Int, issueId: Int, includeSubscriptionProducts: Boolean)

    @Throws(CalnovoException::class)
    fun deleteIssueAndMetadata(publicationId: Int, issueId: Int, includeSubscriptionProducts: Boolean)

    @Throws(CalnovoErrorType.InternalError::class)
    fun removeAllData()
}
