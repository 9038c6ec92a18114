/*
 * Holds a shared log tag taken from the simple class name of CoordinatorHost.
 */
package app.authentication.presenter

object AuthenticationPresenterTags {
    val TAG = CoordinatorHost::class.java.simpleName
}
