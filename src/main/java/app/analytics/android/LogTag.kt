/*
 * Log tag for this package: the repository class's fully qualified name.
 */
package app.analytics.android

val TAG: String = ResourceAnalyticsRepository::class.java.name
