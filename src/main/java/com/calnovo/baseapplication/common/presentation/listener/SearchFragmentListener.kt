package com.calnovo.baseapplication.common.presentation.listener

/**
 * Host of the library screen that shows or hides the sign-in overlay on request.
 */
interface SearchFragmentListener {
    fun onShowSignIn()
    fun onHideSignIn()
}
