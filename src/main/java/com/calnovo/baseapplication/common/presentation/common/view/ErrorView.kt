package com.calnovo.baseapplication.common.presentation.common.view

/**
 * View side of a screen whose presenter reports failed requests. A network error means the request
 * could not reach the server; anything else is reported as unexpected.
 */
interface ErrorView {
    fun onNetworkError()
    fun onUnexpectedError()
}
