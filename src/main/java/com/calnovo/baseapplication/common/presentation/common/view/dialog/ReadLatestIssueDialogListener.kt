/*
 * Callbacks through which a host activity hears of errors from the read latest issue dialog.
 */
package com.calnovo.baseapplication.common.presentation.common.view.dialog

interface ReadLatestIssueDialogListener {

    fun onNetworkError()

    fun onUnexpectedError()
}
