/*
 * Backs the PDF reader with per-issue data and reader preferences for the single issue given at
 * construction. Page, story and last-read queries go to the database repository, keyed by that
 * issue's id. Story thumbnails resolve to files through the file-system repository. Theme,
 * brightness and text-mode settings are read from or written to the user and configuration
 * repositories. The database and file-system repositories are also passed to the base pages
 * interactor.
 */
package com.calnovo.sdk.domain.interactor

import android.util.Log
import com.calnovo.sdk.data.database.entity.StoriesTable
import com.calnovo.sdk.data.database.entity.StoryPdfTable
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.repository.ConfigurationRepository
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.presentation.reader.view.custom.getReaderTheme
import java.io.File
import java.net.MalformedURLException
import java.net.URL
import java.sql.SQLException

internal class PdfReaderInteractorImpl : BasePdfPagesInteractorImpl, PdfReaderInteractor {

  private val fileSystemRepository: FileSystemRepository
  private val databaseRepository: DatabaseRepository
  private val issueInformation: IssueInformation
  private val configurationRepository: ConfigurationRepository

  private var userRepository: UserRepository

  constructor(
      databaseRepository: DatabaseRepository,
      fileSystemRepository: FileSystemRepository,
      issueInformation: IssueInformation,
      userRepository: UserRepository,
      configurationRepository: ConfigurationRepository) : super(databaseRepository, fileSystemRepository) {
    this.databaseRepository = databaseRepository
    this.fileSystemRepository = fileSystemRepository
    this.issueInformation = issueInformation
    this.userRepository = userRepository
    this.configurationRepository = configurationRepository
  }

  /**
   * Returns an empty string when there is no page at that index or when its folio number is null.
   */
  override fun getFolioNumberFromPageIndex(issueId: Int, index: Int): String {
    return databaseRepository.getPageByIndex(issueId, index)?.folioNumber ?: ""
  }

  override fun getIssueStories(): MutableList<StoriesTable>? {
    return databaseRepository.getIssueStories(issueInformation.issueId)
  }

  @Throws(MalformedURLException::class)
  override fun getLocalStoryThumbnailPath(storyId: Int, thumbnailURL: String?): File? {
    // A null or empty URL yields null without touching the file system; otherwise the file name
    // comes from the parsed URL, so a malformed URL throws MalformedURLException.
    return if(!thumbnailURL.isNullOrEmpty()) {
      fileSystemRepository.getStoryFile(issueInformation.publicationId, issueInformation.issueId, storyId,
              fileSystemRepository.getFileNameFromUrl(URL(thumbnailURL)))
    } else {
      null
    }
  }

  override fun getReaderScreenBrightnessFromPreferences(): Int {
    return userRepository.readerScreenBrightness
  }

  override fun getReaderThemeFromPreferences(): ReaderTheme {
    // Maps the stored preference value back to a ReaderTheme; saveReaderThemeOnPreferences stores
    // theme.value, which is the other direction.
    return getReaderTheme(userRepository.readerTheme)
  }

  override fun getStoryPageTablesPerIssue(): MutableList<StoryPdfTable>? {
    return databaseRepository.getStoriesPerPageOnIssue(issueInformation.issueId)
  }

  override fun isTextModeEnable(): Boolean {
    return configurationRepository.isTextReadingModeEnable
  }

  override fun saveCurrentPageAndMode(index: Int) {
    try {
      // Nothing is saved if the issue has no database row; otherwise the position and PDF mode are
      // written back together in one update.
      databaseRepository.getIssue(issueInformation.issueId)?.let {
        it.lastReadPosition = index
        it.lastReaderMode = ReadMode.PDF
        databaseRepository.createOrUpdateIssue(it)
      }
    } catch (e: SQLException) {
      Log.e(TAG, e.message, e)
    }
  }

  override fun saveReaderThemeOnPreferences(theme: ReaderTheme) {
    userRepository.readerTheme = theme.value
  }

  override fun saveScreenBrightnessOnPreferences(readerScreenBrightness: Int) {
    userRepository.readerScreenBrightness = readerScreenBrightness
  }
}
