/*
 * Builds the reader's page items for one issue from database rows: a cover item, a story item, ad
 * items and a closing thank-you item. Each is built by a function-typed property, so callers can
 * pass the factories around as plain lambdas. Every item carries the publication and issue ids
 * taken from IssueInformation. The cover factory needs the file-system repository to resolve a
 * local image path, so it and the path resolver are inner classes, while the ad and thank-you
 * factories hold no state and are objects. A story's ads are split into a before list and an after
 * list by comparing each ad's index with the story's index.
 */
package com.calnovo.sdk.presentation.reader.util

import com.calnovo.sdk.data.database.entity.AdsTable
import com.calnovo.sdk.data.database.entity.PdfTable
import com.calnovo.sdk.data.database.entity.StoriesTable
import com.calnovo.sdk.data.database.entity.StoryPdfTable
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.model.CoverImageViewItem
import com.calnovo.sdk.presentation.reader.model.StoryAdViewItem
import com.calnovo.sdk.presentation.reader.model.StoryViewItem
import com.calnovo.sdk.presentation.reader.model.ThankYouViewItem
import java.io.File
import java.net.URL

internal typealias CreateAdViewItem = (
	IssueInformation,
	StoriesTable,
	AdsTable
) -> BaseStoryViewItem

internal typealias CreateCoverViewItem = (
	IssueInformation,
	StoriesTable
) -> BaseStoryViewItem

internal typealias CreateStoryViewItem = (
	IssueInformation,
	StoriesTable,
	List<StoryPdfTable> /* storyPdfTables */,
	Boolean /* isPublicationBlocked */
) -> BaseStoryViewItem

internal typealias CreateThankYouViewItem = (
	IssueInformation
) -> BaseStoryViewItem

internal class StoryViewItemCreator(private val fileSystemRepository: FileSystemRepository) {

	val createCoverViewItem: CreateCoverViewItem =
		CoverViewItemFactory()

	/**
	 * CoverViewItemFactory reads this only when its invoke runs, not while the creator is being
	 * constructed, so declaring it after createCoverViewItem is harmless.
	 */
	private val getLocalCoverImagePath =
		CoverImagePathResolver()

	val createAdViewItem: CreateAdViewItem = AdViewItemFactory

	val createStoryViewItem: CreateStoryViewItem = StoryViewItemFactory()

	val createThankYouViewItem: CreateThankYouViewItem = ThankYouViewItemFactory

	private inner class CoverViewItemFactory : CreateCoverViewItem {
		override fun invoke(
			issueInfo: IssueInformation,
			storyTable: StoriesTable
		) = CoverImageViewItem(
				publicationId = issueInfo.publicationId,
				issueId = issueInfo.issueId,
				storyId = storyTable.storyId,
				path = getLocalCoverImagePath(
						storyTable.issue.coverImage, issueInfo
				),
				coverUrl = storyTable.issue.coverImage
		)
	}

	private inner class CoverImagePathResolver : (String, IssueInformation) -> String {
		/**
		 * Joins the issue directory from the repository with the file name taken from the cover
		 * URL. A coverImage that is not a well-formed URL makes the URL constructor throw
		 * MalformedURLException, which reaches the caller of createCoverViewItem.
		 */
		override fun invoke(coverImage: String, issueInfo: IssueInformation): String =
			File(
				fileSystemRepository.getIssueDir(issueInfo.publicationId, issueInfo.issueId),
				fileSystemRepository.getFileNameFromUrl(URL(coverImage))
			).toString()
	}

	private inner class StoryViewItemFactory : CreateStoryViewItem {
		override fun invoke(
			issueInfo: IssueInformation,
			storyTable: StoriesTable,
			storyPdfTables: List<StoryPdfTable>,
			isPublicationBlocked: Boolean
		): StoryViewItem {

			// Passes the story's row id rather than storyTable.storyId, because the lookup
			// compares it with storyPdfTable.story.id.
			val storyPdfTable = getStoryPageTableById(storyTable.id, storyPdfTables)

			// When no StoryPdfTable row matches, pagePdfIndex and pageTableId are both null, so
			// the item has no linked PDF page.
			return StoryViewItem(
				publicationId = issueInfo.publicationId,
				issueId = issueInfo.issueId,
				storyId = storyTable.storyId,
				storyTableId = storyTable.id,
				pagePdfIndex = storyPdfTable?.index,
				pageTableId = storyPdfTable?.id,
				isBlocked = isPublicationBlocked,
				index = storyTable.index,
				thumbnailUrl = storyTable.thumbnail,
				title = storyTable.title
			)
		}
	}

	/**
	 * From a list of @see [StoryPdfTable] find the one with the associated story id and return the
	 * page @see [PdfTable] associated.
	 * @param storyId id of the associated @see [StoriesTable]
	 * @param pageTables list of @see [StoryPdfTable]
	 * @return the associated page @see [PdfTable]
	 */
	private fun getStoryPageTableById(
		storyId: Int,
		pageTables: List<StoryPdfTable>
	): PdfTable? {

		// Only the first matching row counts; if several rows link the same story to different
		// pages, the later pages are ignored here.
		val storyPdfTable = pageTables.firstOrNull { storyPdfTable ->
			storyPdfTable.story.id == storyId
		}

		return storyPdfTable?.page
	}

	private object ThankYouViewItemFactory : CreateThankYouViewItem {
		/**
		 * It takes no StoriesTable, so storyId is fixed at 0.
		 */
		override fun invoke(issueInfo: IssueInformation): ThankYouViewItem = ThankYouViewItem(
			publicationId = issueInfo.publicationId,
			issueId = issueInfo.issueId,
			storyId = 0
		)
	}

	private object AdViewItemFactory : CreateAdViewItem {
		override fun invoke(
			issueInfo: IssueInformation,
			storyTable: StoriesTable,
			adTable: AdsTable
		) = StoryAdViewItem(
			publicationId = issueInfo.publicationId,
			issueId = issueInfo.issueId,
			storyId = storyTable.storyId,
			adId = adTable.adId,
			adTableId = adTable.id,
			index = adTable.index,
			url = adTable.url
		)
	}

	/**
	 * @return @see [List] of [StoryAdViewItem] representing the PDF ad views to be shown after the
	 * story view item.
	 */
	fun createAfterAdViewItemList(
		issueInfo: IssueInformation,
		storyTable: StoriesTable
	): List<BaseStoryViewItem> {
		val adViewItemList = mutableListOf<BaseStoryViewItem>()
		// A null or empty ads list gives an empty result. For a story at index 3 with ads at
		// indices 2, 3 and 5, this returns only the ad at 5, in the order of storyTable.ads; an ad
		// whose index equals the story's index is in neither list.
		if (!storyTable.ads.isNullOrEmpty()) {
			storyTable.ads.forEach { afterAdTable ->
				if (afterAdTable.index > storyTable.index) {
					// Goes through the public createAdViewItem property, so ads here are built
					// exactly as external callers of that property build them.
					adViewItemList.add(createAdViewItem(issueInfo, storyTable, afterAdTable))
				}
			}
		}
		return adViewItemList
	}

	/**
	 * @return @see [List] of [StoryAdViewItem] representing the PDF ad views to be shown before the
	 * story view item.
	 */
	fun createBeforeAdViewItemList(
		issueInfo: IssueInformation,
		storyTable: StoriesTable
	): List<BaseStoryViewItem> {
		val adViewItemList = mutableListOf<BaseStoryViewItem>()
		if (!storyTable.ads.isNullOrEmpty()) {
			// The comparison is strict: for the same story at index 3, only the ad at index 2 is
			// returned here.
			storyTable.ads.forEach { beforeAdTable ->
				if (beforeAdTable.index < storyTable.index) {
					adViewItemList.add(createAdViewItem(issueInfo, storyTable, beforeAdTable))
				}
			}
		}
		return adViewItemList
	}
}
