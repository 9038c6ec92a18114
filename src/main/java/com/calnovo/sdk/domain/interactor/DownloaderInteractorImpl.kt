/*
 * Downloads queued issues one at a time on a single worker thread and reports each step to the
 * status callback. addNewDownload first writes the issue, pages, stories, story-page links,
 * gallery images and ads as rows, then queues the request. The worker reads those rows back,
 * fetches the files over HTTP and marks each row completed once its files are saved. Progress
 * lives in these completed flags, so a stopped, paused or failed issue resumes where it left off
 * when run again. Caller threads and the worker share the queue, the priorities map and the stop
 * flag.
 */
package com.calnovo.sdk.domain.interactor

import android.util.Log
import com.calnovo.sdk.data.database.entity.AdsTable
import com.calnovo.sdk.data.database.entity.IssuesTable
import com.calnovo.sdk.data.database.entity.PdfTable
import com.calnovo.sdk.data.database.entity.PublicationsTable
import com.calnovo.sdk.data.database.entity.StoriesImageTable
import com.calnovo.sdk.data.database.entity.StoriesTable
import com.calnovo.sdk.data.database.entity.StoryPdfTable
import com.calnovo.sdk.data.filesystem.READER_HTML_FILE
import com.calnovo.sdk.domain.download.DownloaderStatusCallback
import com.calnovo.sdk.domain.repository.ConfigurationRepository
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.presentation.download.PausedStatus
import com.calnovo.sdk.presentation.download.model.DownloadIssueRequest
import java.io.File
import java.io.IOException
import java.net.URL
import java.sql.SQLException
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The download engine. addNewDownload stores the issue's content list in the database, so a reader
 * can open the issue at once, and queues it. One worker thread then downloads the queued issues in
 * order: the cover, every PDF page (with its thumbnail), every story (its HTML and gallery images)
 * and every ad image, marking each row as completed. Downloads pause, keeping the queue, when the
 * connection is lost or only mobile data is left and it is not allowed; stopDownloads stops after
 * the file being written.
 */
class DownloaderInteractorImpl(
    private val databaseRepository: DatabaseRepository,
    private val fileSystemRepository: FileSystemRepository,
    private val connectivityRepository: ConnectivityRepository,
    private val configurationRepository: ConfigurationRepository,
    private val httpClient: OkHttpClient = OkHttpClient()
) : DownloaderInteractor {

    /**
     * Copy-on-write, so callers can read or change the queue while the worker walks it. The head
     * is the issue in progress, and it leaves the queue only after it completes or fails.
     */
    private val queue = CopyOnWriteArrayList<DownloadIssueRequest>()

    /**
     * A single thread, so at most one runQueue runs at a time, and issues are downloaded strictly
     * in queue order.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * Only the call that flips this from false to true submits a run; the run sets it back to
     * false when it ends.
     */
    private val running = AtomicBoolean(false)

    /**
     * Checked before each queued issue and before each page, story and ad, so a stop lets the item
     * in progress finish all its files first.
     */
    @Volatile
    private var stopRequested = false

    /**
     * Set on the caller's thread and read on the worker; null silences every report.
     */
    @Volatile
    private var statusCallback: DownloaderStatusCallback? = null

    /**
     * Requested priorities by issue id: the mode (PDF_MODE or HTML_MODE) and the index to fetch next.
     */
    private val priorities = ConcurrentHashMap<Int, Pair<Int, Int>>()

    /**
     * A snapshot copy, so later queue changes do not show in the returned list.
     */
    override val pendingDownloads: List<DownloadIssueRequest>
        get() = queue.toList()

    override val pendingDownloadsCount: Int
        get() = queue.size

    /**
     * A request for an issue already queued counts as success and stores nothing again.
     */
    override fun addNewDownload(request: DownloadIssueRequest): Boolean {
        if (queue.any { it.publicationId == request.publicationId && it.issueId == request.issueId }) {
            return true
        }
        // Rows are written before the request is queued, so the worker always finds them; when
        // storing fails, nothing is queued and false is returned.
        return try {
            storeContent(request)
            queue.add(request)
            true
        } catch (e: SQLException) {
            Log.e(LOG_TAG, "Error storing issue ${request.issueId}", e)
            false
        }
    }

    override fun getIssueData(issueId: Int): DownloadIssueRequest? = queue.firstOrNull { it.issueId == issueId }

    /**
     * Replaces any earlier priority of the issue, of either mode, so only one pending jump per
     * issue is kept.
     */
    override fun prioritizeHtmlDownload(publicationId: Int, issueId: Int, index: Int) {
        priorities[issueId] = HTML_MODE to index
    }

    override fun prioritizePdfDownload(publicationId: Int, issueId: Int, index: Int) {
        priorities[issueId] = PDF_MODE to index
    }

    /**
     * Only the queue entry and the priority are dropped; a downloadIssue call already working on
     * this issue is not interrupted.
     */
    override fun removeDownload(publicationId: Int, issueId: Int) {
        queue.removeAll { it.publicationId == publicationId && it.issueId == issueId }
        priorities.remove(issueId)
    }

    override fun setStatusCallback(callback: DownloaderStatusCallback?) {
        statusCallback = callback
    }

    /**
     * Clears an earlier stop request first, so a start always undoes a stop, even when a run is
     * already active and no new one is submitted.
     */
    override fun startDownloads() {
        stopRequested = false
        // An empty queue starts no run: its onFinished would stop the service before the download
        // command that started it arrives.
        if (queue.isNotEmpty() && running.compareAndSet(false, true)) {
            executor.execute {
                try {
                    runQueue()
                } finally {
                    running.set(false)
                }
                // An issue queued while the worker was finishing is picked up here.
                if (!stopRequested && queue.isNotEmpty() && pauseReason() == null) {
                    startDownloads()
                }
            }
        }
    }

    /**
     * Only sets the flag. The worker sees it at its next check and returns without onFinished, and
     * the queue is kept for the next startDownloads.
     */
    override fun stopDownloads() {
        stopRequested = true
    }

    /**
     * An issue already stored (downloaded before, or partly) keeps its rows, so only what is not
     * completed yet is fetched again.
     */
    @Throws(SQLException::class)
    private fun storeContent(request: DownloadIssueRequest) {
        if (databaseRepository.getIssue(request.issueId) != null) {
            return
        }
        // Missing lists count as empty, which also switches the PDF or HTML part off below.
        val pages = request.pages.orEmpty()
        val stories = request.stories.orEmpty()
        val ads = request.ads.orEmpty()
        val publication = PublicationsTable().apply {
            id = request.publicationId
            name = request.publicationName
        }
        databaseRepository.createOrUpdatePublication(publication)
        val issue = IssuesTable().apply {
            issueId = request.issueId
            this.publication = publication
            issueLegacyId = request.issueLegacyId
            name = request.issueName
            coverImage = request.coverImage
            publishDate = request.publishDate
            lastOpenedDate = Date()
            // Example: 30 pages, 12 stories and 3 ads give numberOfPages 30 and totalArticles 15.
            numberOfPages = pages.size
            totalArticles = stories.size + ads.size
            // A part is kept only when the request has it, allows it and lists items. Otherwise it
            // is stored as already completed, and downloadIssue leaves its items unfetched.
            hasPdf = request.hasPDF() && request.allowPDF() && pages.isNotEmpty()
            hasHtml = request.hasXML() && request.allowXML() && stories.isNotEmpty()
            isRightToLeft = request.isRightToLeft
            pdfCompleted = !hasPdf
            htmlCompleted = !hasHtml
            ownerId = request.userId
        }
        databaseRepository.createOrUpdateIssue(issue)
        // Pages are keyed by index, because a story's pages list holds page indexes, which are
        // resolved below.
        val pageTables = pages.associate { page ->
            page.index to PdfTable().apply {
                pageId = page.id
                issueId = request.issueId
                index = page.index
                src = page.src
                thumbnail = page.thumbnail
                folioNumber = page.folioNumber
            }.also { databaseRepository.createOrUpdatePage(it) }
        }
        // A story whose sectionId matches no section gets a null section.
        val sectionNames = request.sections.orEmpty().associate { it.id to it.name }
        val storyTables = stories.associate { story ->
            story.id to StoriesTable().apply {
                storyId = story.id
                this.issue = issue
                index = story.index
                title = story.title
                section = sectionNames[story.sectionId]
                html = story.html
                thumbnail = story.thumbnail
            }.also { databaseRepository.createOrUpdateStory(it) }
        }
        stories.forEach { story ->
            val storyTable = storyTables.getValue(story.id)
            // Page indexes that match no page are dropped without failing the store.
            story.pages.orEmpty().mapNotNull { pageTables[it] }.forEach { pageTable ->
                databaseRepository.createStoryPage(StoryPdfTable().apply {
                    this.story = storyTable
                    page = pageTable
                    issueId = request.issueId
                })
            }
            story.images.orEmpty().forEach { image ->
                databaseRepository.createStoryImage(StoriesImageTable().apply {
                    issueId = request.issueId
                    storyId = story.id
                    imageUrl = image.url
                    isPortrait = image.isPortrait
                })
            }
        }
        ads.forEach { ad ->
            databaseRepository.createOrUpdateAd(AdsTable().apply {
                adId = ad.id
                // An ad whose storyId matches no story is stored without a story link.
                story = storyTables[ad.storyId]
                issueId = request.issueId
                index = ad.index
                image = ad.image
                url = ad.url
            })
        }
    }

    /**
     * A missing connection is reported before the mobile data check. Without wifi, downloads pause
     * only when the configuration does not allow mobile data.
     */
    private fun pauseReason(): PausedStatus? = when {
        !connectivityRepository.isConnected() -> PausedStatus.NO_INTERNET_CONNECTION
        !connectivityRepository.isWifi() && !configurationRepository.isDownloadAllowed() ->
            PausedStatus.MOBILE_DATA_NOT_ENABLED
        else -> null
    }

    /**
     * Works on the head of the queue until it is stopped, paused or empty. Pauses and stops return
     * early and leave the queue as it is; onFinished is sent only when the queue drained with no
     * stop requested.
     */
    private fun runQueue() {
        while (!stopRequested) {
            val request = queue.firstOrNull() ?: break
            // Checked before each issue, so a connection lost between issues pauses the run
            // without starting the next issue.
            pauseReason()?.let {
                statusCallback?.onPaused(request.publicationId, request.issueId, it)
                return
            }
            try {
                // False means a stop was seen mid-issue; the request stays at the head, so the
                // next run resumes it.
                if (!downloadIssue(request)) {
                    statusCallback?.onIssueStopped(request.publicationId, request.issueId,
                        request.issueLegacyId.toLong())
                    return
                }
                queue.remove(request)
                priorities.remove(request.issueId)
                statusCallback?.onIssueCompleted(request.publicationId, request.issueId,
                    request.issueLegacyId.toLong())
            } catch (e: IOException) {
                // An IO failure while offline, or on mobile data that is not allowed, counts as a
                // pause and keeps the issue queued. With a usable connection it is a real error,
                // and the issue is dropped.
                val pausedStatus = pauseReason()
                if (pausedStatus != null) {
                    statusCallback?.onPaused(request.publicationId, request.issueId, pausedStatus)
                    return
                }
                failed(request, e)
            } catch (e: SQLException) {
                // Database errors always drop the issue.
                failed(request, e)
            }
        }
        if (!stopRequested && queue.isEmpty()) {
            statusCallback?.onFinished()
        }
    }

    /**
     * The issue leaves the queue so the loop moves on rather than retrying it. Its completed rows
     * stay, so queuing it again resumes where it stopped.
     */
    private fun failed(request: DownloadIssueRequest, exception: Exception) {
        Log.e(LOG_TAG, "Error downloading issue ${request.issueId}", exception)
        queue.remove(request)
        priorities.remove(request.issueId)
        statusCallback?.onError(request.publicationId, request.issueId, exception)
    }

    /**
     * Returns false when stopped before the issue was complete.
     */
    @Throws(IOException::class, SQLException::class)
    private fun downloadIssue(request: DownloadIssueRequest): Boolean {
        val publicationId = request.publicationId
        val issueId = request.issueId
        // Sent each time a run reaches this issue, so a resumed issue reports starting again.
        statusCallback?.onIssueStarted(publicationId, issueId, request.issueLegacyId.toLong())
        // storeContent must have run first; a missing row becomes SQLException, which fails the
        // issue.
        val issue = databaseRepository.getIssue(issueId) ?: throw SQLException("Issue $issueId is not stored")

        // The file name comes from the cover URL, and a cover already on disk is not fetched again
        // on a resumed run.
        if (issue.coverImage.isNotEmpty()) {
            val cover = File(fileSystemRepository.getIssueDir(publicationId, issueId),
                fileSystemRepository.getFileNameFromUrl(URL(issue.coverImage)))
            if (!cover.exists()) {
                download(issue.coverImage, cover)
            }
        }

        val allPages = databaseRepository.getIssuePages(issueId)
        val allStories = databaseRepository.getIssueStories(issueId).orEmpty()
        // A part switched off at store time has no pending items, but its rows still count in
        // totalItems, as completed.
        val pendingPages = allPages.filter { issue.hasPdf && !it.isCompleted }.toMutableList()
        val pendingStories = allStories.filter { issue.hasHtml && !it.isCompleted }.toMutableList()
        // Ads are not counted. Example: 20 pages with 5 done and 10 stories with none done give
        // totalItems 30 and completedItems 5, and the next page saved reports 6 * 100 / 30 = 20
        // percent. With no pages and no stories, no progress is ever sent, so the division never
        // runs.
        val totalItems = allPages.size + allStories.size
        var completedItems = totalItems - pendingPages.size - pendingStories.size

        // All pages come before any story. Within each loop, takeNext serves a requested index
        // before falling back to list order.
        while (pendingPages.isNotEmpty()) {
            if (stopRequested) return false
            val page = takeNext(pendingPages, issueId, PDF_MODE) { it.index }
            val pageFile = fileSystemRepository.getPdfPageFile(publicationId, issueId, page.index)
            download(page.src, pageFile)
            page.thumbnail?.takeIf { it.isNotEmpty() }?.let {
                download(it, fileSystemRepository.getPdfThumbnailFile(publicationId, issueId, page.index))
            }
            // The row is marked only after the page and its thumbnail are saved, so an
            // interruption fetches both again.
            page.isCompleted = true
            databaseRepository.createOrUpdatePage(page)
            completedItems++
            statusCallback?.onPdfPageCompleted(publicationId, issueId, page.index)
            statusCallback?.onProgressChanged(publicationId, issueId, completedItems * 100f / totalItems, pageFile.path)
        }
        // Also reached when no page was pending; the stored flag limits onAllPdfPagesCompleted to
        // one report per issue.
        if (!issue.pdfCompleted) {
            issue.pdfCompleted = true
            databaseRepository.createOrUpdateIssue(issue)
            statusCallback?.onAllPdfPagesCompleted(publicationId, issueId)
        }

        while (pendingStories.isNotEmpty()) {
            if (stopRequested) return false
            val story = takeNext(pendingStories, issueId, HTML_MODE) { it.index }
            // A null file means the story has no directory; the IOException may still become a
            // pause if the connection is also gone.
            val storyFile = fileSystemRepository.getStoryFile(publicationId, issueId, story.storyId, READER_HTML_FILE)
                ?: throw IOException("No directory for story ${story.storyId}")
            download(story.html, storyFile)
            val storyDir = fileSystemRepository.getStoryDir(publicationId, issueId, story.storyId)
            // Gallery images already on disk are skipped, but the HTML is fetched every time the
            // story is pending.
            databaseRepository.getStoryImages(issueId, story.storyId).forEach { image ->
                val imageFile = File(storyDir, fileSystemRepository.getFileNameFromUrl(URL(image.imageUrl)))
                if (!imageFile.exists()) {
                    download(image.imageUrl, imageFile)
                }
            }
            story.isCompleted = true
            databaseRepository.createOrUpdateStory(story)
            completedItems++
            statusCallback?.onStoryCompleted(publicationId, issueId, story.storyId, story.index)
            statusCallback?.onProgressChanged(publicationId, issueId, completedItems * 100f / totalItems, storyFile.path)
        }

        // Ads point to their story by row id; this maps that row id to the story id sent to the
        // callback, with 0 when the ad has no story.
        val storyIdsByRow = allStories.associate { it.id to it.storyId }
        // Ads are fetched after all stories and send no progress, since they are not in
        // totalItems.
        for (ad in databaseRepository.getIssueAds(issueId).filter { !it.isCompleted }) {
            if (stopRequested) return false
            download(ad.image, fileSystemRepository.getAdFile(publicationId, issueId, ad.adId))
            ad.isCompleted = true
            databaseRepository.createOrUpdateAd(ad)
            statusCallback?.onStoryAdCompleted(publicationId, issueId, storyIdsByRow[ad.story?.id] ?: 0, ad.adId, ad.index)
        }
        // Set only after the ads too, so an issue with ads left is not reported as complete.
        if (!issue.htmlCompleted) {
            issue.htmlCompleted = true
            databaseRepository.createOrUpdateIssue(issue)
            statusCallback?.onAllStoriesCompleted(publicationId, issueId)
        }
        return true
    }

    /**
     * Removes and returns the prioritized item when it is pending, the first one otherwise.
     */
    private fun <T> takeNext(pending: MutableList<T>, issueId: Int, mode: Int, indexOf: (T) -> Int): T {
        // Example: a priority of HTML_MODE and 4 is ignored while pages are pending, and is kept
        // for the story loop. There the story with index 4 is taken and the priority cleared. A
        // priority whose index is not pending stays in the map, and the first pending item is
        // taken.
        val priority = priorities[issueId]
        val next = priority?.takeIf { it.first == mode }
            ?.let { (_, index) -> pending.firstOrNull { indexOf(it) == index } }
            ?.also { priorities.remove(issueId) }
            ?: pending.first()
        pending.remove(next)
        return next
    }

    @Throws(IOException::class)
    private fun download(url: String, target: File) {
        // Request.Builder rejects a malformed URL with IllegalArgumentException. It is rethrown as
        // IOException, so runQueue treats it like any failed download, which may become a pause.
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            throw IOException("Invalid url $url", e)
        }
        // use closes the response on every path, including the throw for a failed status.
        httpClient.newCall(request).execute().use { response ->
            val body = response.body()
            // Any non-successful status, or a missing body, fails the download before anything is
            // written to target.
            if (!response.isSuccessful || body == null) {
                throw IOException("HTTP ${response.code()} downloading $url")
            }
            fileSystemRepository.saveFile(body.byteStream(), target)
        }
    }

    private companion object {
        const val LOG_TAG = "DownloaderInteractor"
        /**
         * Mode tags stored with each priority; takeNext only compares them, so they just need to
         * differ.
         */
        const val PDF_MODE = 0
        const val HTML_MODE = 1
    }
}
