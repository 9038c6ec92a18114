/*
 * Holds the log tag for FhSignInButtonPresenter, taken from its class name.
 */
package app.authentication.presenter

object FhSignInButtonPresenterTags {
    val TAG = FhSignInButtonPresenter::class.java.simpleName
}
