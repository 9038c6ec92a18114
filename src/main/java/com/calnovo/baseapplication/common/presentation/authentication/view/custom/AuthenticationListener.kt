/*
 * Adds a success callback and an error callback with a message to AuthenticationCallback.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

interface AuthenticationListener : AuthenticationCallback {
    fun onAuthenticationSuccess()
    fun onAuthenticationError(message: String)
}
