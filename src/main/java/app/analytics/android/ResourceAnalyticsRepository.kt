/*
 * Bridges the platform tracking interface to the core Analytics object. Each incoming call carries
 * string resource ids, which are turned into text through the given Context before being
 * forwarded. Param SparseArrays are converted key by key: each integer key becomes its string, and
 * the values pass through unchanged. The identifier setters forward their values as they are, with
 * no resource lookup.
 */
package app.analytics.android

import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.util.SparseArray
import app.analytics.core.Analytics
import app.tracking.model.TrackingEvent

/**
 * [ResourceAnalyticsRepository] translates the string resource ids
 * of the names and params to strings and sends them to [app.analytics.core.Analytics]
 */
internal class ResourceAnalyticsRepository(private val context: Context) : app.tracking.api.Tracker {

    /**
     * A null params forwards to the overload without params. A non-null but empty array still
     * forwards, as an empty map.
     */
    override fun trackClick(clickNameHex: Int, params: SparseArray<String>?) {
        params?.let {
            Analytics.trackClick(
                    context.getString(clickNameHex),
                    params.toParamMap()
            )
        } ?:
        Analytics.trackClick(context.getString(clickNameHex))
    }

    override fun trackAction(actionNameHex: Int, params: SparseArray<String>?) {
        params?.let {
            Analytics.trackAction(
                    context.getString(actionNameHex),
                    params.toParamMap()
            )
        } ?:
        Analytics.trackAction(context.getString(actionNameHex))
    }

    override fun setCydenexId(cydenexId: Int) {
        Analytics.setCydenexId(cydenexId)
    }

    override fun setRemoteIdentifier(remoteIdentifier: String) {
        Analytics.setRemoteIdentifier(remoteIdentifier)
    }

    override fun setUserId(userId: Long) {
        Analytics.setUserId(userId)
    }

    override fun trackScreen(screenNameHex: Int, screenGroupHex: Int, params: SparseArray<String>?) {
        params?.let {
            Analytics.trackScreen(
                    context.getString(screenNameHex),
                    context.getString(screenGroupHex),
                    params.toParamMap()
            )
        } ?:
        Analytics.trackScreen(
                context.getString(screenNameHex),
                context.getString(screenGroupHex)
        )
    }

    /**
     * Forwards to the purchase path, so only purchase trackers receive this event.
     */
    override fun trackEvent(eventNameHex: Int, purchaseItem: TrackingEvent) {
        Analytics.trackPurchase(context.getString(eventNameHex), purchaseItem)
    }

    override fun getActionName(actionNameHex: Int): String {
        return context.getString(actionNameHex)
    }

    /**
     * Looks up each key id with getString. A key whose lookup throws is logged under TAG and left
     * out, so the map can hold fewer entries than the array. If two ids resolve to the same text,
     * the later value is kept.
     */
    private fun SparseArray<String>.toParamMap(): Map<String, String> {
        val resultMap = HashMap<String, String>()
        val size = size()
        for (i in 0 until size) {
            val index = keyAt(i)
            try {
                val key = context.getString(index)
                val value: String = valueAt(i)
                resultMap[key] = value
            } catch (e: Resources.NotFoundException) {
                Log.e(TAG, "Error with tracking param", e)
            } catch (e: IllegalStateException) {
                Log.e(TAG, "IllegalStateException in tracking param", e)
            }
        }
        return resultMap

    }
}
