/*
 * Declares the tracking contract: screens, clicks and actions are identified by integer IDs with
 * optional int-keyed parameters. Events take a TrackingEvent, and setters attach user, Cydenex and
 * remote identifiers.
 */
package app.tracking.api

import android.util.SparseArray
import app.tracking.model.TrackingEvent

@Suppress("KDocMissingDocumentation")
interface Tracker {

    fun trackScreen(screenIndex: Int, actionId: Int, params: SparseArray<String>? = null)

    fun trackClick(actionId: Int, params: SparseArray<String>? = null)

    fun trackAction(actionId: Int, params: SparseArray<String>? = null)

    fun trackEvent(eventId: Int, event: TrackingEvent)

    /**
     * Returns null when an action id has no name.
     */
    fun getActionName(actionId: Int): String?

    fun setUserId(userId: Long)

    fun setCydenexId(cydenexId: Int)

    fun setRemoteIdentifier(deviceToken: String)

}
