/*
 * Runs the two issue-list presenters against the local backend server with immediate schedulers,
 * so each request completes before the presenter call returns. A proxy view records every method
 * name in calls and keeps the list passed to showData, while a proxy navigator ignores all calls.
 * rows reduces each shown issue to its id, publication id, name and publication name for
 * comparison.
 */
package app.issue.presenter

import app.domain.interactor.CydenexCompactIssueList
import app.domain.interactor.PublicationIssuesInteractor
import app.issue.detail.IssueView
import app.issue.detail.view.IssueListView
import app.navigation.Navigator
import backend.BackendServer
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import device.PhoneTest
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import rx.schedulers.Schedulers

/** The issue-list mapping and its error paths: list presenters against the backend stand-in. */
class IssueListPresenterTest : PhoneTest() {

    private val calls = mutableListOf<String>()
    private var shown: List<IssueView> = emptyList()

    private val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IssueListView::class.java)) { _, m, args ->
        calls += m.name
        // Only showData changes shown, so shown keeps the last list the presenter displayed. Every
        // method returns null.
        if (m.name == "showData") shown = (args[0] as List<*>).map { it as IssueView }
        null
    } as IssueListView
    private val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Navigator::class.java)) { _, _, _ -> null } as Navigator

    private val component get() = (app as CalnovoApplication).applicationComponent
    private fun rows() = shown.map { listOf(it.id, it.publicationId, it.name, it.publicationName) }

    @Test
    fun compactListItemsMapToIssuesAndFailuresTellNetworkFromUnexpected() {
        launchApp()
        val presenter = CydenexIssueListPresenter(view,
            CydenexCompactIssueList(component.newsstandsBackendRepository(), component.newsstandsDatabaseRepository()),
            Schedulers.immediate(), Schedulers.immediate(), navigator)
        // The list "storefront_list_03" yields these three issues in this order. After the first
        // page, nextPageNum has moved on to 2.
        presenter.publicationListIdentifier = "storefront_list_03"
        presenter.getNextPageIssueList()
        assertEquals(listOf(listOf(102, 10, "Year in Review 2026", "Harbor Business Weekly"),
            listOf(121, 12, "Free Sampler", "Trail & Summit"), listOf(112, 11, "Holiday Baking Sampler", "Green Kitchen")), rows())
        assertEquals(2, presenter.nextPageNum)

        calls.clear()
        // An unknown list id must give onUnexpectedError. A stopped server, further down, must
        // give onNetworkError. Both runs start with showRefreshLoading and end with hideLoading.
        presenter.publicationListIdentifier = "no_such_list"
        presenter.refresh()
        assertEquals(listOf("showRefreshLoading", "onUnexpectedError", "hideLoading"), calls)
        calls.clear()
        // The finally block starts the server again so later tests still find it, even if refresh
        // throws.
        BackendServer.start(8088).stop()
        try {
            presenter.refresh()
        } finally {
            BackendServer.start(8088)
        }
        assertEquals(listOf("showRefreshLoading", "onNetworkError", "hideLoading"), calls)
    }

    @Test
    fun publicationListsKeepBackAndSpecialIssuesApart() {
        launchApp()
        val presenter = PublicationIssueListPresenter(view,
            PublicationIssuesInteractor(component.newsstandsBackendRepository(), component.newsstandsDatabaseRepository()),
            Schedulers.immediate(), Schedulers.immediate(), navigator)
        // For publication lists, the identifier is the publication id as text. Classification 1
        // yields only issue 102, while classification 0 yields 101 and then 100.
        presenter.publicationListIdentifier = "10"
        presenter.classification = 1
        presenter.getNextPageIssueList()
        assertEquals(listOf(listOf(102, 10, "Year in Review 2026", "Harbor Business Weekly")), rows())
        presenter.classification = 0
        presenter.refresh()
        assertEquals(listOf(101, 100), shown.map { it.id })
    }
}
