package com.calnovo.sdk.domain.repository

/**
 * Hands the content kept on this device (downloaded issues and bookmarks) to another owner, so a
 * guest's content stays available after signing in.
 */
interface ContentOwnerMigrationRepository {

    /**
     * Every stored issue not owned by [userId] becomes owned by it.
     */
    suspend fun updateIssues(userId: Long)

    /**
     * Every stored bookmark not owned by [userId] becomes owned by it.
     */
    suspend fun updateBookmarks(userId: Long)
}
