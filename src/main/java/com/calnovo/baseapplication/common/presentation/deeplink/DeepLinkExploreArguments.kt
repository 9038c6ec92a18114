package com.calnovo.baseapplication.common.presentation.deeplink

/**
 * Arguments of the explore deep link that opens one featured article (code 7). Both ids are
 * required once the router has built it.
 */
class DeepLinkExploreArguments : ScreenArguments() {

    val issueId: Int
        get() = arguments["issueId"] as Int

    val articleId: Int
        get() = arguments["articleId"] as Int

    fun addIssueId(issueId: Int) {
        arguments["issueId"] = issueId
    }

    fun addArticleId(articleId: Int) {
        arguments["articleId"] = articleId
    }
}
