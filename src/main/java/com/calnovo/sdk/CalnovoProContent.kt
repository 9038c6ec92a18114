package com.calnovo.sdk

import app.coroutines.CancellableTask
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark

/**
 * Operations that change data return a CancellableTask and report through optional callbacks.
 * Passing null for a callback means that outcome is not reported to the caller.
 * deleteExpiredIssues is the exception: it returns nothing, so it cannot be cancelled, and
 * SdkManager calls it on every initialisation with both callbacks null. The force flag of
 * deleteIssues defaults to true, so callers must pass false explicitly to avoid forced removal of
 * downloaded issues. hasBookmarks, getAllPdfBookmarks, getAllStoryBookmarks, getIssueSize,
 * getIssueInfo and getIssuesInfo return their result directly rather than through a callback.
 * Their answer is therefore available when the call returns, and they offer no task to cancel.
 */
interface CalnovoProContent {

    /**
     * Download an issue.
     *
     * @param issueId Id of the issue to be downloaded
     * @param onSuccess Success callback with no parameters.
     * @param onError Failure callback with [CalnovoException] type as parameter.
     */
    fun downloadIssue(
        issueId: Int,
        onSuccess: (() -> Unit)? = null,
        onError: ((CalnovoException) -> Unit)? = null
    ): CancellableTask

    /**
     * Cancel/delete an issue download/downloaded.
     *
     * @param issueIds List of Issue Ids to be cancelled
     * @param force Force issue removal if downloaded. Default is true
     * @param onSuccess Success callback with no parameters
     * @param onError Failure callback with [CalnovoException] type as parameter.
     */
    fun deleteIssues(
        issueIds: List<Int>,
        force: Boolean = true,
        onSuccess: (() -> Unit)? = null,
        onError: ((CalnovoException) -> Unit)? = null
    ): CancellableTask

    /**
     * Get issue bookmark for the given issue and page
     *
     * @param issueId Issue to identify the bookmark
     * @param pageId Page to identify the bookmark
     *
     * @return true if bookmark found, false otherwise
     */
    fun hasBookmarks(issueId: Int, pageId: Int): Boolean

    /**
     * Get all bookmarks available
     *
     * @return List of PdfBookmark
     */
    fun getAllPdfBookmarks(): List<PdfBookmark>

    /**
     * Synchronize bookmarks.
     *
     * @param onSuccess Success callback with no parameters
     * @param onError Failure callback with [CalnovoException] type as parameter.
     */
    fun syncBookmarks(
        onSuccess: (() -> Unit)? = null,
        onError: ((CalnovoException) -> Unit)? = null
    ): CancellableTask

    /**
     * Delete PDF bookmarks.
     *
     * @param bookmarks List of [PdfBookmark] instances to be deleted
     * @param onSuccess Success callback with no parameters
     * @param onError Failure callback with [CalnovoException] type as parameter.
     */
    fun deletePdfBookmarks(
        bookmarks: List<PdfBookmark>,
        onSuccess: (() -> Unit)? = null,
        onError: ((CalnovoException) -> Unit)? = null
    ): CancellableTask

    /**
     * Remove all data.
     *
     * @param onSuccess Success callback with no parameters
     * @param onError Failure callback with [CalnovoException] type as parameter.
     *
     */
    fun removeAllData(
        onSuccess: (() -> Unit)? = null,
        onError: ((CalnovoException) -> Unit)? = null
    ): CancellableTask

    /**
     * Get all story bookmarks available
     *
     * @return List of StoryBookmark
     */
    fun getAllStoryBookmarks(): List<StoryBookmark>

    /**
     * Delete story bookmarks.
     *
     * @param bookmarks List of [StoryBookmark] instances to be deleted
     * @param onSuccess Success callback with no parameters
     * @param onError Failure callback with [CalnovoException] type as parameter.
     */
    fun deleteStoryBookmarks(
        bookmarks: List<StoryBookmark>,
        onSuccess: (() -> Unit)? = null,
        onError: ((CalnovoException) -> Unit)? = null
    ): CancellableTask

    /**
     * Delete expired issues.
     *
     * @param onSuccess Success callback with no parameters
     * @param onError Failure callback with [CalnovoException] type as parameter.
     */
    fun deleteExpiredIssues(
        onSuccess: (() -> Unit)? = null,
        onError: ((CalnovoException) -> Unit)? = null
    )

    /**
     * Retrieve the issue size
     *
     * @param issueId Issue ID
     *
     * @return the issue size
     */
    fun getIssueSize(issueId: Int): Long

    /**
     * Retrieve the issue information.
     *
     * @param issueId Issue ID
     *
     * @return IssueInformation instance
     */
    fun getIssueInfo(issueId: Int): IssueInformation?

    /**
     * Retrieve the list of issues information.
     *
     * @return List of [IssueInformation] instances.
     */
    fun getIssuesInfo(): List<IssueInformation>?
}
