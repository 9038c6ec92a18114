package com.calnovo.sdk.presentation.analytics

import android.content.Context
import com.calnovo.sdk.R
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode

/**
 * Tracking parameters shared by the reader screens, keyed by the parameter names of the string
 * resources.
 */
object ReaderTrackerHelper {

    /**
     * The issue's ids and names and the mode it is read in ("pdf" or "text"; PDF when not known).
     * The map is new on every call, so callers may add to it.
     */
    fun getIssueInformationRelatedTrackParamsWithReadingMode(
        context: Context,
        issueInformation: IssueInformation
    ): HashMap<String, String> = hashMapOf(
        context.getString(R.string.zsdk_an_param_publication_id) to issueInformation.publicationId.toString(),
        context.getString(R.string.zsdk_an_param_issue_id) to issueInformation.issueId.toString(),
        context.getString(R.string.zsdk_an_param_publication_name) to issueInformation.publicationName,
        context.getString(R.string.zsdk_an_param_issue_name) to issueInformation.issueName,
        context.getString(R.string.zsdk_an_param_reading_mode) to
            (issueInformation.lastReaderMode ?: ReadMode.PDF).name.lowercase()
    )
}
