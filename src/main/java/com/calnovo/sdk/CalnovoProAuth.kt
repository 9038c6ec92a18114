package com.calnovo.sdk

/**
 * Tells the SDK which user owns the downloaded content and the bookmarks.
 */
interface CalnovoProAuth {

    fun signIn(userId: Long)

    fun signOut()
}
