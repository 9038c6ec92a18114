package app.share

import com.calnovo.sdk.CalnovoConfiguration

/**
 * Supplies one CalnovoConfiguration.ShareListener per share target: article, external article and
 * store link.
 */
interface ShareListenerProvider {
    fun getBranchShareArticleListener(): CalnovoConfiguration.ShareListener
    fun getShareExternalArticleListener(): CalnovoConfiguration.ShareListener
    fun getSharePlayStoreLinkListener(): CalnovoConfiguration.ShareListener
}
