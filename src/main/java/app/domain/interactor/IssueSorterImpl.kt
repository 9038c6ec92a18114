/*
 * Produces the library's list views. For the date orders it sorts the whole input with a
 * descending comparator and then applies one filter object. For the title views it filters first
 * and then groups issues by publication. The private mode classes choose which filters
 * sortByTitleWithFilters applies. The class holds no mutable state and returns new collections, so
 * calls may come in any order and inputs are left untouched.
 */
package app.domain.interactor

import app.feature.library.model.MyLibraryIssueView

class IssueSorterImpl : IssueSorter {

    /**
     * Downloaded applies DownloadedFilter; NoDownloadFilter passes the list through unchanged.
     */
    private sealed class DownloadFilterMode {
        object Downloaded : DownloadFilterMode()
        object NoDownloadFilter : DownloadFilterMode()
    }

    /**
     * Selects the archive predicate applied inline in sortByTitleWithFilters.
     */
    private sealed class ArchiveFilterMode {
        object Archived : ArchiveFilterMode()
        object NotArchived : ArchiveFilterMode()
        object NoArchiveFilter : ArchiveFilterMode()
    }


    private fun sortAllByPublishDate(myLibraryIssueViews: List<MyLibraryIssueView>) =
        myLibraryIssueViews.sortedWith(PublishDateComparator())

    private fun sortAllByPurchaseDate(myLibraryIssueViews: List<MyLibraryIssueView>) =
        myLibraryIssueViews.sortedWith(PurchaseDateComparator())

    // Groups the filtered issues by publication, keeping the order in which publications first appear.
    private fun sortByTitleWithFilters(
        myLibraryIssueViews: List<MyLibraryIssueView>,
        downloadFilterMode: DownloadFilterMode = DownloadFilterMode.NoDownloadFilter,
        archiveFilterMode: ArchiveFilterMode = ArchiveFilterMode.NoArchiveFilter
    ): LinkedHashMap<Pair<String, Int>, List<MyLibraryIssueView>> {
        // The download filter runs first, then the archive filter. Both only remove issues, so the
        // survivors keep their input order.
        return myLibraryIssueViews
            .let { issues ->
                when (downloadFilterMode) {
                    DownloadFilterMode.Downloaded -> issues.filter(filterDownloaded)
                    DownloadFilterMode.NoDownloadFilter -> issues
                }
            }
            .filter {
                when (archiveFilterMode) {
                    ArchiveFilterMode.Archived -> it.isArchived
                    ArchiveFilterMode.NotArchived -> !it.isArchived
                    ArchiveFilterMode.NoArchiveFilter -> true
                }
            }
            .groupBy { it.publicationName to it.publicationId }
            .let { LinkedHashMap(it) }
    }

    /**
     * Sorting is stable, so equal dates keep their input order. For example, dates A=3, B=5, C=3
     * give B, A, C, and archived issues are dropped afterwards.
     */
    override fun sortByPublishDate(myLibraryIssueViews: List<MyLibraryIssueView>): List<MyLibraryIssueView> =
        sortAllByPublishDate(myLibraryIssueViews).filter(filterNotArchived)

    override fun sortByPublishDateFilterIssuesArchived(myLibraryIssueViews: List<MyLibraryIssueView>): List<MyLibraryIssueView> =
        sortAllByPublishDate(myLibraryIssueViews).filter(filterArchived)

    /**
     * Archived issues are not excluded here, unlike in sortByPublishDate.
     */
    override fun sortByPublishDateFilterIssuesDownloaded(myLibraryIssueViews: List<MyLibraryIssueView>): List<MyLibraryIssueView> =
        sortAllByPublishDate(myLibraryIssueViews).filter(filterDownloaded)

    override fun sortByPurchaseDate(myLibraryIssueViews: List<MyLibraryIssueView>): List<MyLibraryIssueView> =
        sortAllByPurchaseDate(myLibraryIssueViews).filter(filterNotArchived)

    override fun sortByPurchaseDateFilterIssuesArchived(myLibraryIssueViews: List<MyLibraryIssueView>): List<MyLibraryIssueView> =
        sortAllByPurchaseDate(myLibraryIssueViews).filter(filterArchived)

    override fun sortByPurchaseDateFilterIssuesDownloaded(myLibraryIssueViews: List<MyLibraryIssueView>): List<MyLibraryIssueView> =
        sortAllByPurchaseDate(myLibraryIssueViews).filter(filterDownloaded)

    /**
     * The groups are not sorted by title; they follow the input position of each publication's
     * first issue.
     */
    override fun sortByTitle(myLibraryIssueViews: List<MyLibraryIssueView>) =
        sortByTitleWithFilters(myLibraryIssueViews, archiveFilterMode = ArchiveFilterMode.NotArchived)

    override fun sortByTitleFilterIssuesArchived(myLibraryIssueViews: List<MyLibraryIssueView>) =
        sortByTitleWithFilters(
            myLibraryIssueViews,
            downloadFilterMode = DownloadFilterMode.NoDownloadFilter,
            archiveFilterMode = ArchiveFilterMode.Archived
        )

    override fun sortByTitleFilterIssuesDownloaded(myLibraryIssueViews: List<MyLibraryIssueView>) =
        sortByTitleWithFilters(
            myLibraryIssueViews,
            downloadFilterMode = DownloadFilterMode.Downloaded,
            archiveFilterMode = ArchiveFilterMode.NoArchiveFilter
        )

    /**
     * These initializers run at construction, before any public method can be called, even though
     * they appear after the methods.
     */
    private val filterDownloaded = DownloadedFilter

    private val filterArchived = ArchivedFilter

    private val filterNotArchived = NotArchivedFilter
}
