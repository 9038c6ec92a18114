/*
 * Builds a download request for an issue and hands a finished request to the download service.
 * getDownloadIssueRequest fetches the issue details and the user's issue content at the same time
 * on the IO dispatcher, waits for both, and passes them to handleResponse. handleResponse checks
 * that at least one allowed format is present and not empty, then delegates construction to the
 * request factory. downloadIssue takes the DownloadIssueRequest type that getDownloadIssueRequest
 * returns and passes it straight to downloadServiceInteractor.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.common.domain.exception.CalnovoErrorType.AccessDenied
import com.calnovo.common.domain.exception.CalnovoErrorType.ApiError
import com.calnovo.common.domain.exception.CalnovoErrorType.ContentError
import com.calnovo.common.domain.exception.CalnovoErrorType.MobileDataDownloadNotAllowed
import com.calnovo.common.domain.exception.CalnovoErrorType.NotAuthenticated
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.data.filesystem.UserRepositoryImpl
import com.calnovo.sdk.data.webservice.model.IssueDetailsDto
import com.calnovo.sdk.data.webservice.model.IssueMetadataDto
import com.calnovo.sdk.domain.download.DownloadServiceInteractor
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.repository.IssueRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.download.DownloadIssueRequestFactory
import com.calnovo.sdk.presentation.download.model.DownloadIssueRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class IssueDownloaderInteractorImpl : IssueDownloaderInteractor {

    private val issueRepository: IssueRepository
    private val userRepository: UserRepository
    private val downloadIssueRequestFactory: DownloadIssueRequestFactory
    private val downloadServiceInteractor: DownloadServiceInteractor

    constructor (
            issueRepository: IssueRepository,
            userRepository: UserRepository,
            downloadIssueRequestFactory: DownloadIssueRequestFactory,
            downloadServiceInteractor: DownloadServiceInteractor) {
        this.issueRepository = issueRepository
        this.userRepository = userRepository
        this.downloadIssueRequestFactory = downloadIssueRequestFactory
        this.downloadServiceInteractor = downloadServiceInteractor
    }

    @Throws(CalnovoException::class)
    override suspend fun getDownloadIssueRequest(issueId: Int): DownloadIssueRequest {
        // Both fetches start right away as separate deferreds, so the detail and content requests
        // run in parallel; neither is awaited until the return line.
        val issueDetailDto = CoroutineScope(Dispatchers.IO).async {
            issueRepository.getIssueDetail(userRepository.cydenexId, issueId)
        }
        // Content is fetched only for a positive userId; a zero or negative id is treated as not
        // signed in and comes out of await as NotAuthenticated.
        val metadataResponseDto = CoroutineScope(Dispatchers.IO).async {
            try {
                //The SDKUserAuthType will always be USER
                if (userRepository.userId > 0) {
                    issueRepository.getIssueContent(userRepository.cydenexId, issueId, userRepository.userId)
                } else {
                    throw NotAuthenticated()
                }
            } catch (error: CalnovoException) {
                // Only an ApiError with code 403 is turned into AccessDenied, which carries the
                // user id as text; every other CalnovoException, including the NotAuthenticated
                // thrown above, is rethrown unchanged.
                if (error is ApiError
                        && error.code == 403) {

                    // A 403 error means access to the issue is denied
                    throw AccessDenied(userRepository.userId.toString())
                }
                throw error
            }
        }
        // The details are awaited first, so if both requests fail the caller sees the detail
        // failure; either exception propagates out of this suspend function.
        return handleResponse(issueDetailDto.await(), metadataResponseDto.await())
    }

    @Throws(CalnovoException::class)
    private fun handleResponse(issue: IssueDetailsDto, metadata: IssueMetadataDto): DownloadIssueRequest {

        // A format counts only when the issue has it and the publication allows it. If neither PDF
        // nor XML qualifies, the issue is rejected; for example, hasPdf true with isAllowPdf false
        // and hasXml false throws here.
        if (((!issue.hasPdf || !issue.publication.isAllowPdf)
                && (!issue.hasXml || !issue.publication.isAllowXml))) {
            throw ContentError("Metadata is not valid")
        }

        // A null page list passes this check; only a list that is present but empty fails for a
        // usable PDF. The stories check below applies the same rule for XML.
        if (issue.hasPdf && issue.publication.isAllowPdf &&
                metadata.pages != null && metadata.pages!!.isEmpty()) {
            throw ContentError("PDF is empty.")
        }

        if (issue.hasXml && issue.publication.isAllowXml &&
                metadata.stories != null && metadata.stories!!.isEmpty()) {
            throw ContentError("XML is empty.")
        }

        // binding becomes a flag that is true only for the value 1, and the auth type passed is
        // always USER's value, whatever the response holds.
        return downloadIssueRequestFactory.create(
                issue.publicationId,
                issue.id,
                issue.legacyIssueId,
                issue.publication.name,
                issue.name,
                issue.coverImage,
                issue.publishDate,
                issue.hasPdf,
                issue.hasXml,
                issue.publication.isAllowPdf,
                issue.publication.isAllowXml,
                metadata.pages,
                metadata.stories,
                metadata.sections,
                metadata.ads,
                issue.binding == 1,
                userRepository.userId,
                UserRepositoryImpl.SdkUserAuthType.USER.value)
    }

    /**
     * The work is done by downloadServiceInteractor; this method declares
     * MobileDataDownloadNotAllowed and ContentError for Java callers.
     */
    @Throws(MobileDataDownloadNotAllowed::class, ContentError::class)
    override suspend fun downloadIssue(downloadIssueRequest: DownloadIssueRequest): IssueInformation {
        return downloadServiceInteractor.downloadIssue(downloadIssueRequest)
    }
}
