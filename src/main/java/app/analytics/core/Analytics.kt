/*
 * Central dispatcher that passes tracking calls on to registered tracker objects, grouped by the
 * tracker interfaces each one implements. Nothing works before init: the setters, registration and
 * every track call return early until then, and the track methods read orientation from the
 * Application saved by init. The setters write into the shared AnalyticsParams object, whose
 * values are merged into screen, click and action params on every call. Purchases skip that merge
 * and pass the TrackingEvent straight through.
 */
package app.analytics.core

import android.app.Application
import app.analytics.core.tracker.ActionTracker
import app.analytics.core.tracker.ClickTracker
import app.analytics.core.tracker.PurchaseTracker
import app.analytics.core.tracker.ScreenTracker
import app.analytics.core.tracker.Tracker
import com.audiencemedia.app5860.R
import app.tracking.model.TrackingEvent

object Analytics {
    /**
     * This object, under the name Kotlin callers use for it.
     */
    val instance: Analytics
        get() = this

    /**
     * This object, under the name Java callers use for it.
     */
    @JvmField
    val Companion: Analytics = this

    /**
     * Guards the lateinit application field. Every method that reads application checks this flag
     * first, so the field is never read before it is set.
     */
    private var initialized: Boolean = false

    /**
     * Registration lists. A tracker added twice sits in a list twice and is then called twice per
     * event.
     */
    private val screenTrackers: ArrayList<ScreenTracker> = ArrayList()
    private val clickTrackers: ArrayList<ClickTracker> = ArrayList()
    private val actionTrackers: ArrayList<ActionTracker> = ArrayList()
    private val purchaseTrackers: ArrayList<PurchaseTracker> = ArrayList()
    private lateinit var application: Application

    private fun initDeviceType(application: Application) {
        val resource = application.resources


        // The boolean resource fixes the DeviceType once, at init. Later configuration changes do
        // not update it.
        val deviceType = if (resource.getBoolean(R.bool.is_tablet)) {
            DeviceType.Tablet
        } else {
            DeviceType.Mobile
        }

        AnalyticsParams.deviceType = deviceType
    }

    /**
     * Only the first call takes effect. Later calls, even with another Application, are ignored.
     */
    fun init(application: Application) {
        if (!initialized) {
            this.application = application
            initDeviceType(application)
            initialized = true
        }
    }

    fun setProjectId(projectId: Int) {
        // Stored as decimal text, e.g. 42 becomes "42". Calls made before init are dropped, not
        // queued.
        if (initialized) AnalyticsParams.projectId = projectId.toString()
    }

    fun setUserId(userId: Long) {
        if (initialized) AnalyticsParams.userId = userId.toString()
    }

    fun setCydenexId(cydenexId: Int) {
        if (initialized) AnalyticsParams.cydenexId = cydenexId.toString()
    }

    fun setApplicationId(applicationId: Int) {
        if (initialized) AnalyticsParams.applicationId = applicationId.toString()
    }

    fun setRemoteIdentifier(remoteIdentifier: String) {
        if (initialized) AnalyticsParams.remoteIdentifier = remoteIdentifier
    }

    //Registers the tracker for every kind of tracking it implements
    fun registerTracker(tracker: Tracker) {
        // Trackers registered before init are discarded, so init must run first. One object that
        // implements several interfaces is added to each matching list.
        if (!initialized) return
        if (tracker is ScreenTracker) {
            screenTrackers.add(tracker)
        }

        if (tracker is ClickTracker) {
            clickTrackers.add(tracker)
        }

        if (tracker is ActionTracker) {
            actionTrackers.add(tracker)
        }

        if (tracker is PurchaseTracker) {
            purchaseTrackers.add(tracker)
        }
    }

    //Analytics call
    fun trackScreen(screenGroup: String, screenName: String) {
        trackScreen(screenGroup, screenName, null)
    }

    fun trackAction(actionName: String) {
        trackAction(actionName, null)
    }

    fun trackClick(clickName: String) {
        trackClick(clickName, null)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun trackPurchase(eventName: String, purchaseItem: TrackingEvent) {
        if (!initialized) return

        // No param merge here: the TrackingEvent reaches each purchase tracker unchanged.
        for (purchaseTracker in purchaseTrackers) {
            purchaseTracker.trackPurchase(eventName, purchaseItem)
        }
        logParams()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun trackAction(actionName: String, params: Map<String, String>?) {
        if (!initialized) return

        // The merge order sets precedence: global params first, then orientation, then caller
        // params. A caller key such as "UserId" therefore overrides the stored value.
        val mergedParams = HashMap<String, String>()
        mergedParams.putAll(AnalyticsParams.getParams())
        mergedParams.putAll(DeviceInfo.getDeviceInfo(application))
        params?.let { mergedParams.putAll(it) }

        // The same map instance is handed to every tracker, in list order.
        for (actionTracker in actionTrackers) {
            actionTracker.trackAction(actionName, mergedParams)
        }

        logParams()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun trackClick(clickName: String, params: Map<String, String>?) {
        if (!initialized) return

        val mergedParams = HashMap<String, String>()
        mergedParams.putAll(AnalyticsParams.getParams())
        mergedParams.putAll(DeviceInfo.getDeviceInfo(application))
        params?.let { mergedParams.putAll(it) }

        for (clickTracker in clickTrackers) {
            clickTracker.trackClick(clickName, mergedParams)
        }

        logParams()
    }


    @Suppress("MemberVisibilityCanBePrivate")
    fun trackScreen(screenGroup: String, screenName: String, params: Map<String, String>?) {
        if (!initialized) return

        val mergedParams = HashMap<String, String>()
        mergedParams.putAll(AnalyticsParams.getParams())
        mergedParams.putAll(DeviceInfo.getDeviceInfo(application))
        params?.let { mergedParams.putAll(it) }

        for (screenTracker in screenTrackers) {
            screenTracker.trackScreen(screenGroup, screenName, mergedParams)
        }

        logParams()
    }


    private fun logParams() {
        // Builds one message per param; the message is not printed
        val params = AnalyticsParams.getParams()
        for (entry in params.entries) {
            val message = "ConfKey ${entry.key} = ${entry.value}"
        }
    }
}
