package com.calnovo.sdk.data.filesystem

private const val BASE_DIR = ".resources"
private const val PUBLICATION_DIR = "Magazines"
private const val FONTS_DIR = "fonts"
private const val READER_DIR = "Reader"
private const val PREVIEW_ARTICLE_DIR = "preview"
private const val PDF_DIR = "pdfs"
private const val PDF_THUMBS_DIR = "thumbs"
private const val FEATURED_ARTICLE_DIR = "featured"
private const val AD_DIR = "ads"
internal val TAG: String = FileSystemRepositoryImpl::class.java.name
private const val PDF_FULL_FILE_NAME = "all_pages.pdf"
/**
 * Zero-padded to six digits, so index 7 gives "000007.pdf" and the names sort as text in numeric
 * order.
 */
private const val PDF_FILE_MASK = "%06d.pdf"
const val PDF_THUMB_MASK = "%06d.jpg"
const val THUMB_EXT = "jpg"
const val PDF_EXT = "pdf"
const val HTML_EXT = "html"
const val TEMP_PREFIX = "dwnld_"
const val TEMP_EXT = ".part"
const val READER_HTML_FILE = "story.html"
private const val PREVIEW_ARTICLE_FILE_PREF = "preview_"
private const val FEATURED_STORY_FILE_PREF = "feat_"
