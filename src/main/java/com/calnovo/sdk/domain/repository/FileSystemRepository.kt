package com.calnovo.sdk.domain.repository

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.URL

/**
 * Files of the SDK: downloaded issues, featured and preview articles and the reader's own files.
 * Page indexes are zero-based.
 */
interface FileSystemRepository {

    fun getIssueDir(publicationId: Int, issueId: Int): File

    fun getStoryDir(publicationId: Int, issueId: Int, storyId: Int): File

    /**
     * Returns null when the story directory can't be created.
     */
    fun getStoryFile(publicationId: Int, issueId: Int, storyId: Int, fileName: String): File?

    fun getPdfPageFile(publicationId: Int, issueId: Int, pageIndex: Int): File

    fun getPdfThumbnailFile(publicationId: Int, issueId: Int, pageIndex: Int): File

    fun getAdFile(publicationId: Int, issueId: Int, adId: Int): File

    fun getFeaturedArticleFile(publicationId: Int, storyId: Int, issueId: Int): File

    fun getPreviewArticleFile(issueId: Int, storyId: Int): File

    /**
     * The last path segment of the url, e.g. "cover.jpg" for "https://host/a/cover.jpg?w=3".
     */
    fun getFileNameFromUrl(url: URL): String

    /**
     * Total size in bytes of the files under directory; 0 when it does not exist.
     */
    fun sizeOfDirectory(directory: File): Long

    /**
     * Writes the stream to a temporary file next to target and renames it when complete, so target
     * never holds a partial file.
     */
    @Throws(IOException::class)
    fun saveFile(inputStream: InputStream, target: File)

    /**
     * Unpacks the reader's bundled files (fonts, scripts and styles used by the story pages).
     */
    @Throws(IOException::class)
    fun uncompressReaderFiles()

    fun deleteIssueFiles(publicationId: Int, issueId: Int): Boolean

    fun deletePreviewArticles()

    fun deleteAllFiles()
}
