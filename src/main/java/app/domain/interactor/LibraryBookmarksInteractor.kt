package app.domain.interactor

/**
 * The library's bookmark operations; see [BookmarkManager].
 */
interface LibraryBookmarksInteractor : BookmarkManager
