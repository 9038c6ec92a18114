/*
 * Holds the log tag for FhLoginPresenterImpl, taken from its class name.
 */
package app.authentication.presenter

object FhLoginPresenterImplTags {
    val TAG = FhLoginPresenterImpl::class.java.simpleName
}
