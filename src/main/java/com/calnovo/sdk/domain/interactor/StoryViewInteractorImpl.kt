/*
 * Supplies a story page with its gallery image rows from the database. It also supplies the reader
 * font size and theme, converting the stored preference values with getReaderFontSize and
 * getReaderTheme.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.data.database.entity.StoriesImageTable
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.presentation.reader.view.custom.getReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.getReaderTheme
import rx.Observable

/**
 * Gallery images from the database and the reader look from the user preferences.
 */
class StoryViewInteractorImpl(
    private val databaseRepository: DatabaseRepository,
    private val userRepository: UserRepository
) : StoryViewInteractor {

    override fun getFontSizeFromPreferences(): ReaderFontSize = getReaderFontSize(userRepository.readerFontSize)

    override fun getReaderThemeFromPreferences(): ReaderTheme = getReaderTheme(userRepository.readerTheme)

    override fun getImageList(issueId: Int, storyId: Int): Observable<List<StoriesImageTable>> =
        Observable.fromCallable { databaseRepository.getStoryImages(issueId, storyId) }

    override fun getStoryImageByImageUrl(issueId: Int, storyId: Int, imageUrl: String): List<StoriesImageTable> =
        databaseRepository.getStoryImagesByUrl(issueId, storyId, imageUrl)
}
