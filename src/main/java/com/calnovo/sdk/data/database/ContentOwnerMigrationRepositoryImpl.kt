package com.calnovo.sdk.data.database

import com.calnovo.sdk.data.filesystem.MISSING_OWNER_ID
import com.calnovo.sdk.domain.repository.ContentOwnerMigrationRepository
import com.calnovo.sdk.domain.repository.DatabaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Moves the stored content to a new owner through the SDK database. Bookmarks are kept per owner,
 * so the owners of the issues moved by [updateIssues] are remembered and their bookmarks follow in
 * [updateBookmarks]; content saved while nobody was signed in moves too.
 */
class ContentOwnerMigrationRepositoryImpl(
    private val databaseRepository: DatabaseRepository
) : ContentOwnerMigrationRepository {

    private val previousOwners = mutableSetOf(MISSING_OWNER_ID)

    override suspend fun updateIssues(userId: Long) = withContext(Dispatchers.IO) {
        databaseRepository.getIssues().orEmpty()
            .filter { it.ownerId != userId }
            .forEach { issue ->
                previousOwners.add(issue.ownerId)
                issue.ownerId = userId
                databaseRepository.createOrUpdateIssue(issue)
            }
    }

    override suspend fun updateBookmarks(userId: Long) = withContext(Dispatchers.IO) {
        previousOwners.filter { it != userId }.forEach { ownerId ->
            databaseRepository.getStoryBookmarks(ownerId).forEach { bookmark ->
                bookmark.ownerId = userId
                databaseRepository.createOrUpdateStoryBookmark(bookmark)
            }
            databaseRepository.getPdfBookmarks(ownerId).forEach { bookmark ->
                bookmark.ownerId = userId
                databaseRepository.createOrUpdatePdfBookmark(bookmark)
            }
        }
    }
}
