/*
 * Runs IssueSorterImpl's date and title sorts over four fixed issues, each with its own
 * publication and purchase time and some archived or downloaded. Each assertion pairs a sort with
 * its archived or downloaded filter. Lists are checked by issue ids, and title groups by their
 * (publication name, publication id) keys.
 */
package app.domain.interactor

import app.feature.library.model.MyLibraryIssueView
import app.mylibrary.model.DownloadStatus
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test

/** The library's sorts and its archived / downloaded filters. */
class IssueSorterImplTest {

    private fun issue(id: Int, publication: String, published: Long, bought: Long, archived: Boolean = false,
                      status: DownloadStatus = DownloadStatus.NotOnDevice) = MyLibraryIssueView().apply {
        // publicationId is the issue id divided by ten with integer division: issues 11 and 12 get
        // 1, issue 21 gets 2 and issue 31 gets 3.
        issueId = id; publicationId = id / 10; publicationName = publication; date = Date(published); entitledAt = Date(bought)
        isArchived = archived; downloadStatus = status
    }

    private val issues = listOf(
        issue(11, "Pixel", published = 300, bought = 100),
        issue(21, "Harbor", published = 100, bought = 300, archived = true, status = DownloadStatus.Downloaded),
        issue(12, "Pixel", published = 200, bought = 200, status = DownloadStatus.Downloaded),
        issue(31, "Green", published = 400, bought = 50, archived = true))
    private val sorter = IssueSorterImpl()
    private fun ids(list: List<MyLibraryIssueView>) = list.map { it.issueId }

    @Test
    fun dateSortsNewestFirstAndHideArchivedUnlessAsked() {
        // The plain date sort leaves out archived issues 21 and 31, giving 11 (published 300)
        // before 12 (200). The archived filter keeps only 31 (400) and 21 (100). By purchase date,
        // 12 (200) comes before 11 (100). The downloaded filter keeps 21 (bought 300) and 12
        // (200), in that order.
        assertEquals(listOf(11, 12), ids(sorter.sortByPublishDate(issues)))
        assertEquals(listOf(31, 21), ids(sorter.sortByPublishDateFilterIssuesArchived(issues)))
        assertEquals(listOf(12, 11), ids(sorter.sortByPurchaseDate(issues)))
        assertEquals(listOf(21, 12), ids(sorter.sortByPurchaseDateFilterIssuesDownloaded(issues)))
    }

    @Test
    fun titleSortGroupsByPublication() {
        // Only Pixel's two unarchived issues are left, so the title sort has the single key
        // (Pixel, 1). The filtered title sorts must list their keys in exactly the asserted order.
        assertEquals(listOf("Pixel" to 1), sorter.sortByTitle(issues).keys.toList())
        assertEquals(listOf(11, 12), ids(sorter.sortByTitle(issues).getValue("Pixel" to 1)))
        assertEquals(listOf("Harbor" to 2, "Green" to 3), sorter.sortByTitleFilterIssuesArchived(issues).keys.toList())
        assertEquals(listOf("Harbor" to 2, "Pixel" to 1), sorter.sortByTitleFilterIssuesDownloaded(issues).keys.toList())
    }
}
