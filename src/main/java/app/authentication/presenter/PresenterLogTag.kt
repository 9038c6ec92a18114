/*
 * Holds the log tag, which is the forgot-password presenter's simple class name.
 */
@file:JvmName("PresenterLogTag")

package app.authentication.presenter

internal val TAG: String = ForgotPasswordPresenterImpl::class.java.simpleName
