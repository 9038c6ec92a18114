/*
 * Builds a DownloadIssueRequest from caller-supplied issue data, keeping each kind of content only
 * if its reading mode is enabled in ConfigurationRepository. The PDF flags and pages survive only
 * with PDF reading mode on, and the HTML flags, stories, sections and ads only with text reading
 * mode on. Every other value is copied into the request unchanged.
 */
package com.calnovo.sdk.presentation.download

import com.calnovo.sdk.data.webservice.model.AdDto
import com.calnovo.sdk.data.webservice.model.PageDto
import com.calnovo.sdk.data.webservice.model.SectionDto
import com.calnovo.sdk.data.webservice.model.StoryDto
import com.calnovo.sdk.domain.repository.ConfigurationRepository
import com.calnovo.sdk.presentation.download.model.DownloadIssueRequest
import java.util.Date

class DownloadIssueRequestFactory(
    private val configurationRepository: ConfigurationRepository
) {
    @Suppress("LongParameterList")
    fun create(
        publicationId: Int,
        issueId: Int,
        issueLegacyId: Int,
        publicationName: String,
        issueName: String,
        coverImage: String,
        publishDate: Date,
        pdf: Boolean,
        html: Boolean,
        pdfPages: Boolean,
        htmlStories: Boolean,
        pages: List<PageDto>?,
        stories: List<StoryDto>?,
        sections: List<SectionDto>?,
        ads: List<AdDto>?,
        forceDownload: Boolean,
        fileSize: Long,
        progress: Int
    ): DownloadIssueRequest {
        // Both settings are read once per call, so a request reflects the configuration at
        // creation time. Example: pdf=true and pdfPages=true with PDF mode off become false and
        // false with null pages, while stories still pass through if text mode is on.
        val pdfReadingModeEnable = configurationRepository.isPdfReadingModeEnable
        val textReadingModeEnable = configurationRepository.isTextReadingModeEnable

        return DownloadIssueRequest(
                publicationId,
                issueId,
                issueLegacyId,
                publicationName,
                issueName,
                coverImage,
                publishDate,
                pdf && pdfReadingModeEnable,
                html && textReadingModeEnable,
                pdfPages && pdfReadingModeEnable,
                htmlStories && textReadingModeEnable,
                if (pdfReadingModeEnable) pages else null,
                if (textReadingModeEnable) stories else null,
                if (textReadingModeEnable) sections else null,
                if (textReadingModeEnable) ads else null,
                forceDownload,
                fileSize,
                progress
        )
    }
}
