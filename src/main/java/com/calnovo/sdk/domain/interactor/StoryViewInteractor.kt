package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.data.database.entity.StoriesImageTable
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import java.sql.SQLException
import rx.Observable

/**
 * Data of one story page: its gallery images and the reader look.
 */
interface StoryViewInteractor {

    fun getFontSizeFromPreferences(): ReaderFontSize

    fun getReaderThemeFromPreferences(): ReaderTheme

    /**
     * Every gallery image of the story, read when subscribed.
     */
    fun getImageList(issueId: Int, storyId: Int): Observable<List<StoriesImageTable>>

    /**
     * The stored versions (portrait and landscape) of one gallery image.
     */
    @Throws(SQLException::class)
    fun getStoryImageByImageUrl(issueId: Int, storyId: Int, imageUrl: String): List<StoriesImageTable>
}
