/*
 * Answers the two questions an ad page asks: the reader theme, taken from user preferences, and
 * whether the ad can be shown. The second is checked in the database before the file system.
 */
package com.calnovo.sdk.domain.interactor

import android.util.Log
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.reader.model.StoryAdViewItem
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.presentation.reader.view.custom.getReaderTheme
import java.sql.SQLException

/**
 * An ad is available once its row is marked downloaded and its image file is on the device.
 */
class StoryAdViewInteractorImpl(
    private val databaseRepository: DatabaseRepository,
    private val fileSystemRepository: FileSystemRepository,
    private val userRepository: UserRepository
) : StoryAdViewInteractor {

    override fun getReaderThemeFromPreferences(): ReaderTheme = getReaderTheme(userRepository.readerTheme)

    override fun isAdAvailable(storyAdViewItem: StoryAdViewItem): Boolean =
        try {
            // The database check runs first and short-circuits, so the file is never looked up
            // when the row is missing or incomplete. A missing row compares as false through the
            // null-safe check.
            databaseRepository.getAd(storyAdViewItem.adTableId)?.isCompleted == true &&
                fileSystemRepository.getAdFile(storyAdViewItem.publicationId, storyAdViewItem.issueId,
                    storyAdViewItem.adId).exists()
        } catch (e: SQLException) {
            Log.e(LOG_TAG, "Error reading ad ${storyAdViewItem.adId}", e)
            // A SQL failure is logged and counted as not available, so the page never sees
            // SQLException from this call.
            false
        }

    private companion object {
        const val LOG_TAG = "StoryAdViewInteractor"
    }
}
