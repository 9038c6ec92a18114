/*
 * Empty abstract base type that Tracker.trackEvent accepts; concrete events extend it.
 */
package app.tracking.model

abstract class TrackingEvent
