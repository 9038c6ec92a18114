package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.presentation.reader.view.custom.toc.model.TocStoryView
import java.sql.SQLException

/**
 * Table of contents of a stored issue.
 */
interface TocInteractor {

    @Throws(SQLException::class)
    fun getTocStories(issueId: Int): List<TocStoryView>
}
