package com.calnovo.sdk.presentation.reader.view.custom.toc

import android.util.Log
import app.coroutines.CoroutineDispatchers
import com.calnovo.sdk.data.database.mapper.TocMapper
import com.calnovo.sdk.domain.interactor.TocInteractor
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.presentation.reader.view.TocContract
import java.sql.SQLException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the table of contents on the io dispatcher and hands it to the drawer on the main one. The
 * rows come mapped from the interactor, which shares this component's TocMapper.
 */
class TocPresenter(
    private val view: TocContract.View,
    private val tocInteractor: TocInteractor,
    @Suppress("UNUSED_PARAMETER") tocMapper: TocMapper,
    private val coroutineDispatchers: CoroutineDispatchers
) : TocContract.ViewActions {

    /**
     * A failed read hands null to the drawer, which then stays locked.
     */
    override fun getStories(issueInformation: IssueInformation) {
        CoroutineScope(coroutineDispatchers.main).launch {
            val stories = try {
                withContext(coroutineDispatchers.io) { tocInteractor.getTocStories(issueInformation.issueId) }
            } catch (e: SQLException) {
                Log.e(LOG_TAG, "Error reading the table of contents", e)
                null
            }
            view.showStories(stories)
        }
    }

    private companion object {
        const val LOG_TAG = "TocPresenter"
    }
}
