package com.calnovo.sdk.domain.model.external

import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import java.io.Serializable
import java.util.Date

/**
 * What the SDK knows about an issue stored on the device: its identity, how much of it is
 * downloaded, which reading formats are allowed, and where the reader left off.
 *
 * coverUrl, totalArticles, isHtml and isPdf are exposed as issueCover, numStories, isAllowHtml and
 * isAllowPdf. lastItemRead is a page number (one-based) in PDF mode and a story id in text mode;
 * the reader opens at it in lastReaderMode. basePath is the issue's folder on the device (empty
 * when the issue is not stored yet). ownerType 0 marks an issue the signed-in user owns; other values are
 * issues stored for others (such as previews), which log-out keeps.
 */
class IssueInformation(
    val publicationId: Int,
    val issueId: Int,
    val issueLegacyId: Int,
    val numberOfPages: Int,
    totalArticles: Int,
    val publicationName: String,
    val publishDate: Date,
    val issueName: String,
    coverUrl: String,
    val isFullDownloaded: Boolean,
    val isPdfDownloadCompleted: Boolean,
    isHtml: Boolean,
    isPdf: Boolean,
    val lastTimeOpened: Date?,
    val isArchived: Boolean,
    var lastItemRead: Int?,
    var lastReaderMode: ReadMode?,
    val isRightToLeft: Boolean,
    val basePath: String = "",
    val ownerType: Int = 0
) : Serializable {
    /** Stories plus ads, the items the text reader pages through. */
    val numStories: Int = totalArticles

    val issueCover: String = coverUrl

    val isAllowHtml: Boolean = isHtml

    val isAllowPdf: Boolean = isPdf
}
