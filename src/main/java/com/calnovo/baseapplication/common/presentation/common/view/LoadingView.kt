package com.calnovo.baseapplication.common.presentation.common.view

/**
 * View side of a screen that shows a loading state while its presenter works.
 */
interface LoadingView {
    fun showLoading()
    fun hideLoading()
}
