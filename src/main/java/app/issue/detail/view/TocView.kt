/*
 * Screen contract for showing an issue's table of contents. It adds progress loading calls
 * alongside the inherited loading and error views.
 */
package app.issue.detail.view

import app.domain.model.IssueTocInformationList
import com.calnovo.baseapplication.common.presentation.common.view.ErrorView
import com.calnovo.baseapplication.common.presentation.common.view.LoadingView

interface TocView : LoadingView, ErrorView {
    fun showTocList(tocList: IssueTocInformationList)
    fun showProgressLoading()
    fun hideProgressLoading()
}
