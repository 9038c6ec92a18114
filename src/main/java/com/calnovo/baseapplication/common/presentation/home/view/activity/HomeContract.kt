/*
 * Declares the calls the home screen makes on its presenter: checking whether a user is signed in,
 * opening deep links, featured articles, magazine profiles or the reader and issue details, and
 * registering a session start.
 */
package com.calnovo.baseapplication.common.presentation.home.view.activity

import com.calnovo.sdk.domain.model.external.FeaturedArticleInformation
import reader.presenter.Presenter

/**
 * What the home screen asks of its presenter.
 */
interface HomeContract : Presenter {

    fun isUserLogged(): Boolean

    fun openDeepLink(deepLinkUrl: String)

    fun openFeaturedArticle(publicationId: Int, issueId: Int)

    fun openMagazineProfileOrReader(publicationId: Int, issueId: Int, pageIndex: Int?, articleId: Int?, sourceScreen: String?)

    fun openIssueDetail(featuredArticleInformation: FeaturedArticleInformation, sourceScreen: String)

    fun registerSessionStart()
}
