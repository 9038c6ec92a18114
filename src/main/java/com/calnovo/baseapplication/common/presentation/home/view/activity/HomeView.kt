package com.calnovo.baseapplication.common.presentation.home.view.activity

/**
 * What the home presenter asks of the home screen: blocking progress, an error message and
 * switching to the storefront or library tab (and opening the reader from there).
 */
interface HomeView {

    fun showBlockingProgress()

    fun hideBlockingProgress()

    fun showUnexpectedError()

    fun openStorefront()

    fun openLibrary()

    fun openReader(issueId: Int, articleId: Int, pageSection: Int?, pageIndex: Int?)
}
