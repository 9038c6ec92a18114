/*
 * Stores reader deep-link parameters in the inherited arguments map under fixed string keys. Each
 * add method writes one value, and the matching getter casts it back. publicationId, issueId and
 * sourceScreen must be added before they are read, because their casts are non-null. pageIndex and
 * articleId may stay absent.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

class DeepLinkReaderArguments : ScreenArguments() {
    val publicationId: Int
        get() {
            return arguments["publicationId"] as Int
        }

    val issueId: Int
        get() {
            return arguments["issueId"] as Int
        }

    /**
     * The nullable cast returns null when no page index was added.
     */
    val pageIndex: Int?
        get() {
            return arguments["pageIndex"] as Int?
        }

    val articleId: Int?
        get() {
            return arguments["articleId"] as Int?
        }

    val sourceScreen: String
        get() = arguments["sourceScreen"] as String

    fun addPublicationId(publicationId: Int) {
        arguments["publicationId"] = publicationId
    }

    fun addIssueId(issueId: Int) {
        arguments["issueId"] = issueId
    }

    fun addPageIndex(pageIndex: Int) {
        arguments["pageIndex"] = pageIndex
    }

    fun addArticleId(articleId: Int) {
        arguments["articleId"] = articleId
    }

    fun addSourceScreen(sourceScreen: String) {
        arguments["sourceScreen"] = sourceScreen
    }
}
