/*
 * Turns issue views grouped under a (String, Int) key into recycler items ordered by the key's
 * String, and holds private predicates that match an issue view against an archive filter choice
 * or a download status choice. Groups are sorted first, empty groups are dropped, and each
 * remaining group becomes one item through createMyLibraryItemRecyclerItemWith.
 */
package app.library.filter

import app.mylibrary.model.DownloadStatus
import app.mylibrary.model.IssueViewFilter
import app.platform.base.common.core.library.model.MyLibraryIssue
import app.feature.library.model.MyLibraryIssueView
import app.mylibrary.model.createMyLibraryItemRecyclerItemWith

private fun MyLibraryIssueView.issueViewArchivedStatusMatchesUserFilterSelection(
    filterSelection: IssueViewFilter
): Boolean {
    return when (filterSelection) {
        IssueViewFilter.ArchivedFilter -> {
            isArchived
        }
        // DownloadedFilter puts no condition on the archive flag, so every view passes this check.
        IssueViewFilter.DownloadedFilter -> {
            true
        }
        IssueViewFilter.UnarchivedFilter -> {
            !isArchived
        }
    }
}

private fun MyLibraryIssueView.issueViewDownloadStatusMatchesUserFilterSelection(
    selection: DownloadStatus
): Boolean {
    return if (selection == DownloadStatus.Downloaded) {
        // An issue that is still downloading counts as downloaded here.
        DownloadStatus.Downloaded == downloadStatus || DownloadStatus.Downloading == downloadStatus
    } else {
        selection == DownloadStatus.NotDownloaded
    }
}

internal fun LinkedHashMap<Pair<String, Int>, List<MyLibraryIssueView>>.mapToRecyclerItemsByTitle(
): MutableList<MyLibraryIssue> {

    val myLibraryRecyclerItems = mutableListOf<MyLibraryIssue>()

    // The map's key is only used for ordering, so it is discarded once the entries are sorted.
    sortGroupedIssuesByTitle().forEach { (_, myPublications) ->

        if (myPublications.isNotEmpty()) {
            myLibraryRecyclerItems.add(
                createMyLibraryItemRecyclerItemWith(myPublications)
            )
        }
    }

    return myLibraryRecyclerItems
}

/**
 * sortedWith is stable, so groups with equal titles keep the map's insertion order, and String
 * comparison is case-sensitive, so "Zeta" sorts before "alpha".
 */
private fun LinkedHashMap<Pair<String, Int>, List<MyLibraryIssueView>>.sortGroupedIssuesByTitle() =
    entries.sortedWith(Comparator { (titleAndId), (titleAndId2) ->
        compareValues(
            titleAndId.first,
            titleAndId2.first
        )
    })
