/*
 * Stores a Long publication id, unlike the reader's Int; reading it before addPublicationId fails
 * the Long cast.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

class DeepLinkSubscriptionArguments : ScreenArguments() {
    val publicationId: Long
        get() {
            return arguments["publicationId"] as Long
        }

    fun addPublicationId(publicationId: Long) {
        arguments["publicationId"] = publicationId
    }
}
