package app.library

import app.feature.library.model.MyLibraryIssueView

/**
 * The name the navigator uses for a library entry; it is a [MyLibraryIssueView].
 */
typealias LibraryItem = MyLibraryIssueView
