package app.mylibrary.presenter

import app.mylibrary.model.SortingOption
import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.BookmarksFragment

/**
 * The bookmark list layout for a sorting option: grouped by publication for GroupByTitle, a single
 * list otherwise. Kept out of SortingOption so the model does not depend on the fragment.
 */
internal fun SortingOption.toViewType(): BookmarksFragment.ViewType = when (this) {
    SortingOption.GroupByTitle -> BookmarksFragment.ViewType.GROUPED
    SortingOption.PublicationDateSorting, SortingOption.GroupByDate -> BookmarksFragment.ViewType.SINGLE
}
