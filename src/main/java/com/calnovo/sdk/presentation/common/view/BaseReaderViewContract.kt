package com.calnovo.sdk.presentation.common.view

/**
 * What every reader screen, PDF or HTML, can be told to do.
 */
interface BaseReaderViewContract {

    fun setTitle(publicationName: String, issueName: String)

    fun showUnexpectedError()
}
