/*
 * Declares the library's sort-and-filter views. There are publish-date and purchase-date lists,
 * each plain, archived-only or downloaded, plus title views grouped into ordered maps.
 * IssueSorterImpl defines what each variant keeps.
 */
package app.domain.interactor

import app.feature.library.model.MyLibraryIssueView

interface IssueSorter {
    fun sortByPublishDate(myLibraryIssueViews: List<MyLibraryIssueView>): List<MyLibraryIssueView>
    fun sortByPublishDateFilterIssuesArchived(myLibraryIssueViews: List<MyLibraryIssueView>): List<MyLibraryIssueView>
    fun sortByPublishDateFilterIssuesDownloaded(myLibraryIssueViews: List<MyLibraryIssueView>): List<MyLibraryIssueView>
    fun sortByPurchaseDate(myLibraryIssueViews: List<MyLibraryIssueView>): List<MyLibraryIssueView>
    fun sortByPurchaseDateFilterIssuesArchived(myLibraryIssueViews: List<MyLibraryIssueView>): List<MyLibraryIssueView>
    fun sortByPurchaseDateFilterIssuesDownloaded(myLibraryIssueViews: List<MyLibraryIssueView>): List<MyLibraryIssueView>
    /**
     * In IssueSorterImpl each key pairs a publication name with its id, and the map keeps
     * publications in first-appearance order.
     */
    fun sortByTitle(myLibraryIssueViews: List<MyLibraryIssueView>): LinkedHashMap<Pair<String, Int>, List<MyLibraryIssueView>>
    fun sortByTitleFilterIssuesArchived(myLibraryIssueViews: List<MyLibraryIssueView>): LinkedHashMap<Pair<String, Int>, List<MyLibraryIssueView>>
    fun sortByTitleFilterIssuesDownloaded(myLibraryIssueViews: List<MyLibraryIssueView>): LinkedHashMap<Pair<String, Int>, List<MyLibraryIssueView>>
}
