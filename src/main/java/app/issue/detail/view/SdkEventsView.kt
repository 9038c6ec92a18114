/*
 * Screen contract for reacting to SDK events. Registering and unregistering are paired calls, and
 * the download error takes nullable title and message resource ids.
 */
package app.issue.detail.view

import com.calnovo.baseapplication.common.presentation.common.view.ErrorView
import com.calnovo.baseapplication.common.presentation.common.view.LoadingView

interface SdkEventsView: LoadingView, ErrorView {
    fun showSubscriptionData()
    fun showSingleIssueData()
    fun registerToSdkEvents()
    fun unRegisterFromSdkEvents()
    fun showForbiddenDownloadError(throwable: Throwable, titleId: Int?, errorMessageId: Int?)
}
