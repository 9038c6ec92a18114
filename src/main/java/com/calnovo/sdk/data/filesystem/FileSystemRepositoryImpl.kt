/*
 * Maps issue, story, page, ad and article ids to paths under the app's files directory, creating
 * folders on the way. Each path getter goes through ensureDir, so asking for a path makes its
 * folders, and the File is returned even when creation failed. saveFile writes each download under
 * a temporary name and renames it into place. uncompressReaderFiles first removes temporaries left
 * by interrupted saves and then unpacks the reader asset. Deletion works on whole directory trees.
 */
package com.calnovo.sdk.data.filesystem

import android.content.Context
import android.util.Log
import com.calnovo.sdk.domain.repository.FileSystemRepository
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.util.Locale
import java.util.zip.ZipInputStream

/**
 * Asset holding the reader's fonts and scripts, unpacked by uncompressReaderFiles.
 */
private const val READER_FILES_ASSET = "reader.zip"

/**
 * Keeps the SDK's files under the app's files directory:
 * .resources/Magazines/<publication>/<issue>/ holds an issue, with its pages in pdfs/, page
 * thumbnails in thumbs/, ad images in ads/ and one directory per story; .resources/featured/ and
 * .resources/preview/ hold single articles; .resources/Reader/ and .resources/fonts/ the reader's
 * own files.
 */
internal class FileSystemRepositoryImpl(private val context: Context) : FileSystemRepository {

    /**
     * Recomputed from context.filesDir on each access rather than cached.
     */
    private val baseDir: File
        get() = File(context.filesDir, BASE_DIR)

    /**
     * A failure is only logged and the directory is returned anyway, so the error only shows when
     * a later write under it fails.
     */
    private fun ensureDir(dir: File): File {
        if (!dir.exists() && !dir.mkdirs()) {
            Log.w(TAG, "Could not create directory ${dir.path}")
        }
        return dir
    }

    override fun getIssueDir(publicationId: Int, issueId: Int): File =
        ensureDir(File(File(File(baseDir, PUBLICATION_DIR), publicationId.toString()), issueId.toString()))

    override fun getStoryDir(publicationId: Int, issueId: Int, storyId: Int): File =
        ensureDir(File(getIssueDir(publicationId, issueId), storyId.toString()))

    /**
     * Null when the story directory is still absent after ensureDir, for example when it could not
     * be created.
     */
    override fun getStoryFile(publicationId: Int, issueId: Int, storyId: Int, fileName: String): File? {
        val storyDir = getStoryDir(publicationId, issueId, storyId)
        return if (storyDir.isDirectory) File(storyDir, fileName) else null
    }

    /**
     * Locale.US keeps the formatted index in ASCII digits whatever the device locale, so file
     * names stay the same across language changes.
     */
    override fun getPdfPageFile(publicationId: Int, issueId: Int, pageIndex: Int): File =
        File(ensureDir(File(getIssueDir(publicationId, issueId), PDF_DIR)),
            String.format(Locale.US, PDF_FILE_MASK, pageIndex))

    override fun getPdfThumbnailFile(publicationId: Int, issueId: Int, pageIndex: Int): File =
        File(ensureDir(File(getIssueDir(publicationId, issueId), PDF_THUMBS_DIR)),
            String.format(Locale.US, PDF_THUMB_MASK, pageIndex))

    override fun getAdFile(publicationId: Int, issueId: Int, adId: Int): File =
        File(ensureDir(File(getIssueDir(publicationId, issueId), AD_DIR)), adId.toString())

    /**
     * The name puts issueId before storyId, although the parameters come the other way round:
     * publication 7, story 30 and issue 12 give the prefix, then 7_12_30, then the extension.
     */
    override fun getFeaturedArticleFile(publicationId: Int, storyId: Int, issueId: Int): File =
        File(ensureDir(File(baseDir, FEATURED_ARTICLE_DIR)),
            "$FEATURED_STORY_FILE_PREF${publicationId}_${issueId}_$storyId.$HTML_EXT")

    override fun getPreviewArticleFile(issueId: Int, storyId: Int): File =
        File(ensureDir(File(baseDir, PREVIEW_ARTICLE_DIR)),
            "$PREVIEW_ARTICLE_FILE_PREF${issueId}_$storyId.$HTML_EXT")

    /**
     * Only the last segment of the url path is used, and query and fragment are dropped; for
     * example, a path of /issues/3/page.pdf gives page.pdf.
     */
    override fun getFileNameFromUrl(url: URL): String = File(url.path).name

    /**
     * Sums the lengths of regular files over the whole tree; directories themselves count as 0.
     */
    override fun sizeOfDirectory(directory: File): Long =
        directory.walkTopDown().filter { it.isFile }.sumOf { it.length() }

    @Throws(IOException::class)
    override fun saveFile(inputStream: InputStream, target: File) {
        // absoluteFile gives a bare file name a parent, so the non-null assertion also holds for
        // relative targets.
        ensureDir(target.absoluteFile.parentFile!!)
        val tempFile = File(target.absoluteFile.parentFile, "$TEMP_PREFIX${target.name}$TEMP_EXT")
        // Both streams are closed here, including the caller's input stream.
        inputStream.use { input ->
            tempFile.outputStream().use { output -> input.copyTo(output) }
        }
        // The old file is removed first because java.io.File.renameTo onto an existing file
        // behaves differently per platform.
        if (target.exists()) {
            target.delete()
        }
        // On failure the temporary copy is removed, and the previous target is already gone by
        // this point.
        if (!tempFile.renameTo(target)) {
            tempFile.delete()
            throw IOException("Could not write ${target.path}")
        }
    }

    /**
     * Leftover temporary files of interrupted downloads are removed first. Entries that would land
     * outside the base directory are skipped. Without the asset, only the directories are made.
     */
    @Throws(IOException::class)
    override fun uncompressReaderFiles() {
        val base = ensureDir(baseDir)
        ensureDir(File(base, READER_DIR))
        ensureDir(File(base, FONTS_DIR))
        // Matches the same prefix and extension that saveFile uses, so only its leftovers are
        // removed.
        base.walkTopDown()
            .filter { FunctionFileFilter { file -> file.isFile && file.name.startsWith(TEMP_PREFIX) && file.name.endsWith(TEMP_EXT) }.accept(it) }
            .forEach { it.delete() }
        // Only a missing asset is tolerated; any other IOException from opening it propagates to
        // the caller.
        val zipStream = try {
            ZipInputStream(context.assets.open(READER_FILES_ASSET))
        } catch (e: FileNotFoundException) {
            return
        }
        zipStream.use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val target = File(base, entry.name)
                // Canonical paths resolve ".." and links. The added separator rejects sibling
                // folders whose names start with the base's name, and it also rejects the base
                // itself.
                if (target.canonicalPath.startsWith(base.canonicalPath + File.separator)) {
                    if (entry.isDirectory) {
                        ensureDir(target)
                    } else {
                        ensureDir(target.parentFile!!)
                        // Existing files are overwritten on every call.
                        target.outputStream().use { zip.copyTo(it) }
                    }
                } else {
                    Log.w(TAG, "Skipping reader file outside the base directory: ${entry.name}")
                }
                entry = zip.nextEntry
            }
        }
    }

    /**
     * getIssueDir creates the directory just before it is removed. Returns false when some file
     * could not be deleted.
     */
    override fun deleteIssueFiles(publicationId: Int, issueId: Int): Boolean =
        getIssueDir(publicationId, issueId).deleteRecursively()

    override fun deletePreviewArticles() {
        File(baseDir, PREVIEW_ARTICLE_DIR).deleteRecursively()
    }

    /**
     * The reader's own files are kept, so the reader still works after all content was removed.
     */
    override fun deleteAllFiles() {
        // Missing directories are not an error, because deleteRecursively reports true for them.
        File(baseDir, PUBLICATION_DIR).deleteRecursively()
        File(baseDir, FEATURED_ARTICLE_DIR).deleteRecursively()
        File(baseDir, PREVIEW_ARTICLE_DIR).deleteRecursively()
    }
}
