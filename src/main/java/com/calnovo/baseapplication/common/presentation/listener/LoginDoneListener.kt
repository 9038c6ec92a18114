package com.calnovo.baseapplication.common.presentation.listener

/**
 * A screen told when the user has just signed in.
 */
interface LoginDoneListener {
    fun onLoginDone()
}
