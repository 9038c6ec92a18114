/*
 * Drives the story reader screen: it picks which local HTML file to show from the runtime type of
 * the item given to setStoryViewItem, applies the saved theme and font size, and handles callbacks
 * from the web view. setStoryViewItem must run before loadStory or any callback, because most
 * methods dereference the item with !!. The load methods set isFeaturedArticle, which later blocks
 * gallery clicks and controls whether the conversion box appears at scroll end. A gallery click
 * fetches image rows, maps them to GalleryImage objects on the subscribe scheduler, and then
 * navigates or shows an error on the observe scheduler.
 */
package com.calnovo.sdk.presentation.reader

import android.net.Uri
import android.util.Log
import com.calnovo.sdk.R
import com.calnovo.sdk.data.database.entity.StoriesImageTable
import com.calnovo.sdk.domain.interactor.StoryViewInteractor
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.presentation.common.SdkNavigator
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.model.GalleryImage
import com.calnovo.sdk.presentation.reader.model.PreviewArticleViewItem
import com.calnovo.sdk.presentation.reader.model.StoryFeaturedViewItem
import com.calnovo.sdk.presentation.reader.model.StoryViewItem
import com.calnovo.sdk.presentation.reader.view.StoryViewContract
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.presentation.reader.view.custom.ReaderWebView
import com.calnovo.sdk.utils.NoOperationSubscriber
import com.calnovo.sdk.utils.StringUtils
import java.net.MalformedURLException
import java.net.URL
import java.sql.SQLException
import javax.inject.Inject
import rx.Scheduler

class StoryViewPresenter @Inject constructor(
    private val view: StoryViewContract.View,
    private val interactor: StoryViewInteractor,
    private val sdkNavigator: SdkNavigator,
    private val observeOnScheduler: Scheduler,
    private val subscribeOnScheduler: Scheduler,
    private val fileSystemRepository: FileSystemRepository
) : StoryViewContract.ViewActions, ReaderWebView.ReaderWebViewListener {

    /**
     * The item currently shown. It is nullable, but loadStory and the click and scroll handlers
     * assume it has been set.
     */
    private var storyViewItem: BaseStoryViewItem? = null
    /**
     * Set to true after a featured or preview article loads and to false after a regular article.
     * When true, gallery clicks are ignored and reaching the scroll end shows the conversion box.
     */
    private var isFeaturedArticle: Boolean = false

    private fun buildFeaturedArticleUrl(publicationId: Int, storyId: Int, issueId: Int): String{
        val url = StringBuilder()
        url.append("file://")
            .append(fileSystemRepository.getFeaturedArticleFile(publicationId, storyId, issueId).absolutePath)
        return url.toString()
    }

    /**
     * The repository takes issueId before storyId here, which is the reverse of this method's
     * parameter order.
     */
    private fun buildPreviewArticleUrl(storyId: Int, issueId: Int): String{
        val url = StringBuilder()
        url.append("file://")
            .append(fileSystemRepository.getPreviewArticleFile(issueId, storyId).absolutePath)
        return url.toString()
    }

    /**
     * The path always points to story.html in the story's folder. The !! throws if the repository
     * returns no file.
     */
    private fun buildStoryUrl(publicationId: Int, issueId: Int, storyId: Int): String{
        val url = StringBuilder()
        url.append("file://")
            .append(fileSystemRepository.getStoryFile(publicationId, issueId, storyId, "story.html")!!.absolutePath)
        return url.toString()
    }

    /**
     * Each stored row for this image URL fills either the portrait or the landscape local path. If
     * several rows share an orientation, the last one wins. If the lookup fails or a URL is
     * malformed, the remaining paths stay empty and an item is still returned.
     */
    private fun createGalleryImageItem(imageUrl: String): GalleryImage {
        var imagePortrait = ""
        var imageLandscape = ""

        try {
            interactor.getStoryImageByImageUrl(
                    storyViewItem!!.issueId, storyViewItem!!.storyId, imageUrl)
                    .forEach {
                        if (it.isPortrait) {
                            imagePortrait = getImageLocalUrl(it)
                        } else {
                            imageLandscape = getImageLocalUrl(it)
                        }
                    }
        } catch (sqle: SQLException) {
            Log.e(TAG, "Error generating gallery", sqle)
        } catch (me: MalformedURLException) {
            Log.e(TAG, "Error generating gallery", me)
        }

        return GalleryImage(getImageNameFromUrl(imageUrl), imageUrl,
                imagePortrait,
                imageLandscape)
    }

    private fun galleryImageListContains(imageName: String, galleryImageList: List<GalleryImage>): Boolean{
        // Uses substring matching on each gallery URL, so the name "cover" also matches
        // ".../cover_large.jpg".
        return galleryImageList.any { (_, url) -> url.contains(imageName) }
    }

    /**
     * Produces one GalleryImage per row, in input order, without removing duplicates.
     */
    private fun generateGalleryImages(imageUrlList: List<StoriesImageTable>): List<GalleryImage> {
        val galleryImages = mutableListOf<GalleryImage>()

        imageUrlList.forEach { imageUrlItem ->
            run {
                galleryImages.add(createGalleryImageItem(imageUrlItem.imageUrl))
            }
        }

        return galleryImages
    }

    /**
     * Joins the story folder path with the file name taken from the remote URL. The URL
     * constructor throws MalformedURLException, which createGalleryImageItem catches.
     */
    private fun getImageLocalUrl(storiesImageTable: StoriesImageTable): String {
        val fileName = fileSystemRepository.getFileNameFromUrl(URL(storiesImageTable.imageUrl))
        return fileSystemRepository.getStoryDir(storyViewItem!!.publicationId,
                storyViewItem!!.issueId,
                storyViewItem!!.storyId).path + "/" + fileName
    }

    /**
     * Takes the last path segment and keeps the text before the first dot. For example,
     * ".../img/photo.large.jpg" gives "photo". A URL with no path segment hits the !! and returns
     * "".
     */
    private fun getImageNameFromUrl(imageUrl: String): String {
        try {
            return Uri.parse(imageUrl).lastPathSegment!!.split(".").toTypedArray()[0]
        } catch (e: NullPointerException) {
            Log.e(TAG, "Error getting imageName from Image url: $imageUrl")
        } catch (e: IndexOutOfBoundsException) {
            Log.e(TAG, "Error getting imageName from Image url: $imageUrl")
        }
        return ""
    }

    private fun loadArticle() {
        val storyViewItem: StoryViewItem? = storyViewItem as StoryViewItem?

        isFeaturedArticle = false

        // The URL is built even when the story is not completed yet. In that case only the loading
        // indicator is shown and nothing is loaded.
        val storyUrl = buildStoryUrl(storyViewItem!!.publicationId, storyViewItem.issueId, storyViewItem.storyId)

        if (storyViewItem.isCompleted) {
            view.loadStory(storyUrl, interactor.getReaderThemeFromPreferences(), interactor.getFontSizeFromPreferences())
            view.hideLoading()
        } else {
            view.showLoading()
        }
    }

    private fun loadFeaturedArticle() {
        isFeaturedArticle = true
        val url = buildFeaturedArticleUrl(storyViewItem!!.publicationId, storyViewItem!!.storyId, storyViewItem!!.issueId)
        view.loadStory(url, interactor.getReaderThemeFromPreferences(), interactor.getFontSizeFromPreferences())
        view.hideLoading()
    }

    /**
     * Preview articles also set isFeaturedArticle, so they block the gallery and show the
     * conversion box just like featured articles.
     */
    private fun loadPreviewArticle() {
        isFeaturedArticle = true
        val url = buildPreviewArticleUrl(storyViewItem!!.storyId, storyViewItem!!.issueId)
        view.loadStory(url, interactor.getReaderThemeFromPreferences(), interactor.getFontSizeFromPreferences())
        view.hideLoading()
    }

    private fun setViewsViewMode() {
        // Maps the saved theme to a background colour. Any other theme value leaves the views
        // unchanged.
        when (interactor.getReaderThemeFromPreferences()) {
            ReaderTheme.SEPIA -> view.setViewsViewMode(R.color.zsdk_sepia_mode_bkg)
            ReaderTheme.GREY -> view.setViewsViewMode(R.color.zsdk_grey_mode_bkg)
            ReaderTheme.DARK -> view.setViewsViewMode(android.R.color.black)
            ReaderTheme.LIGHT -> view.setViewsViewMode(android.R.color.white)
            else->{}
        }
    }

    override fun loadStory() {
        // Colours the views before the content loads. The type checks run in order and the first
        // match wins. An item of none of these types, or a null item, loads nothing.
        setViewsViewMode()
        if (storyViewItem is StoryFeaturedViewItem){
            loadFeaturedArticle()
        } else if (storyViewItem is StoryViewItem) {
            loadArticle()
        } else if (storyViewItem is PreviewArticleViewItem) {
            loadPreviewArticle()
        }
    }

    override fun onGalleryClicked(url: String) {
        if (!isFeaturedArticle) {
            interactor.getImageList(storyViewItem!!.issueId, storyViewItem!!.storyId)
                    .map { imageList -> generateGalleryImages(imageList)}
                    .observeOn(observeOnScheduler)
                    .subscribeOn(subscribeOnScheduler)
                    .subscribe(object : NoOperationSubscriber<List<GalleryImage>>() {

                        override fun onError(e: Throwable) {
                            view.showUnexpectedError()
                            Log.e(TAG, "Error opening gallery", e)
                        }

                        override fun onNext(imageList: List<GalleryImage>) {
                            val imageName = getImageNameFromUrl(url)
                            // If the image name is found, the gallery opens at it. If the name is
                            // empty but images exist, the gallery opens with the empty name.
                            // Otherwise, including when the list is empty, an error is shown.
                            if (!StringUtils.isEmptyOrNull(imageName) &&
                                    galleryImageListContains(imageName, imageList)) {
                                sdkNavigator.navigateToGalleryActivity(imageList, imageName)
                            } else if (StringUtils.isEmptyOrNull(imageName) && !imageList.isEmpty()) {
                                sdkNavigator.navigateToGalleryActivity(imageList, imageName)
                            } else {
                                view.showUnexpectedError()
                                Log.e(TAG, "Error opening gallery: imageName not found")
                            }
                        }
                    })
        }
    }

    override fun onHyperLinkClickedEvent(url: String) {
        // Only non-empty absolute URLs are opened. Each one is tracked as a text-mode hyperlink
        // click at the view's current story index.
        if (!StringUtils.isEmptyOrNull(url) && StringUtils.isAbsoluteUrl(url)) {
            sdkNavigator.navigateToUrl(url)
            view.trackClickReaderHyperlink(storyViewItem!!, view.getCurrentStoryIndex(),
                    url, ReadMode.TEXT, false)
        }
    }

    override fun onHyperLinkMailToClickedEvent(mailTo: String) {
        val recipients: Array<String> = mailTo.split("mailto:").toTypedArray()

        if (StringUtils.isEmail(recipients[1])) {
            sdkNavigator.sendEmailToRecipients(recipients[1])
        }
    }

    /**
     * Only hides the loading indicator. No error is shown and the load is not retried.
     */
    override fun onLoadingError() {
        view.hideLoading()
    }

    override fun onScroll() {
        view.onScrollHtmlBody()
    }

    override fun onWebViewClicked() {
        view.onWebViewClicked()
    }

    override fun onScrollEndReached() {
        // Both featured and preview articles show the box, but only featured items are tracked.
        if (isFeaturedArticle) {
            view.showConversionBox()
            if (storyViewItem is StoryFeaturedViewItem) {
                view.trackConversionBoxOpened(storyViewItem as StoryFeaturedViewItem)
            }
        }
    }

    /**
     * Accepts null. If the item is null, loadStory loads nothing and the other handlers throw.
     */
    fun setStoryViewItem(storyViewItem: BaseStoryViewItem?) {
        this.storyViewItem = storyViewItem
    }

}
