package app.startup.repository

import app.analytics.core.tracker.Tracker
import com.calnovo.sdk.CalnovoConfiguration
import com.calnovo.sdk.CalnovoProPreferences

/**
 * Sets up the reader SDK when the application starts.
 */
interface CalnovoReaderInitializationRepository {

    /**
     * The configuration the reader is initialized with. Trackers added through
     * [addAnalyticTracker] go into this builder.
     */
    val readerConfiguration: CalnovoConfiguration.Builder

    /**
     * Adds a tracker the reader reports its analytics events to. Only trackers added before
     * [initializeReader] reach the reader.
     */
    fun addAnalyticTracker(tracker: Tracker)

    /**
     * Initializes the reader SDK.
     */
    fun initializeReader()

    /**
     * Sets what the thank-you-for-reading button does with the issue just read. Call it after
     * [initializeReader].
     */
    fun setThankYouCallbackAction(action: (CalnovoProPreferences.IssueViewIdentifier) -> Unit)
}
