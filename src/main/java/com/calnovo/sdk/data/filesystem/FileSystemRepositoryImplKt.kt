/*
 * Fixed directory names, file-name masks, extensions and prefixes used to lay out downloaded
 * publication content on disk.
 */
package com.calnovo.sdk.data.filesystem

internal const val BASE_DIR = ".resources"
internal const val PUBLICATION_DIR = "Magazines"
internal const val FONTS_DIR = "fonts"
internal const val READER_DIR = "Reader"
internal const val PREVIEW_ARTICLE_DIR = "preview"
internal const val PDF_DIR = "pdfs"
internal const val PDF_THUMBS_DIR = "thumbs"
internal const val FEATURED_ARTICLE_DIR = "featured"
internal const val AD_DIR = "ads"
internal val TAG: String = FileSystemRepositoryImpl::class.java.name
internal const val PDF_FULL_FILE_NAME = "all_pages.pdf"
/**
 * Zero-pads a number to six digits, so 7 formats as 000007.pdf, and names of equal width sort in
 * numeric order.
 */
internal const val PDF_FILE_MASK = "%06d.pdf"
const val PDF_THUMB_MASK = "%06d.jpg"
const val THUMB_EXT = "jpg"
const val PDF_EXT = "pdf"
const val HTML_EXT = "html"
const val TEMP_PREFIX = "dwnld_"
const val TEMP_EXT = ".part"
const val READER_HTML_FILE = "story.html"
internal const val PREVIEW_ARTICLE_FILE_PREF = "preview_"
internal const val FEATURED_STORY_FILE_PREF = "feat_"
