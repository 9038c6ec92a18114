package app.navigation

/**
 * The [Navigator] implementation: it starts the app's screens from an activity.
 */
typealias NavigatorImpl = ActivityNavigator
