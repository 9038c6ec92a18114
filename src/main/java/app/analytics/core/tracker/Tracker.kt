/*
 * Marker type; registerTracker sorts instances by the sub-interfaces they implement.
 */
package app.analytics.core.tracker

interface Tracker
