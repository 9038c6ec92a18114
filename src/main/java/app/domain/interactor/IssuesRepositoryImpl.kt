/*
 * Loads the library issue views and marks each one downloaded or not. It first tries the network
 * library through LibraryIssuesInteractor. If that fails, fetchIssues records the error and falls
 * back to the locally stored active issues, so the caller receives both the error and the local
 * list in one FetchIssuesResponse. Both sources convert table rows into views. Both then pass
 * through assignDownloadStatus, which matches the SDK's issue information against the views by
 * publication and issue ID and changes their status in place.
 */
package app.domain.interactor

import app.mylibrary.model.DownloadStatus
import app.feature.library.model.MyLibraryIssueView
import com.calnovo.baseapplication.common.data.database.mapper.CydenexDatabaseConverter
import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable
import com.calnovo.sdk.domain.model.external.IssueInformation
import rx.Observable
import rx.functions.Func1

class IssuesRepositoryImpl(
    private val issuesInteractor: LibraryIssuesInteractor,
    private val calnovoSdkInteractor: CalnovoSdkInteractor
) : IssueFetcher {

    override fun fetchIssues(): Observable<FetchIssuesResponse> {
        // The error handler and ResponseIssuesSetter share this one instance. The error is written
        // first and the issues second, and resubscribing to the returned Observable reuses the
        // same object.
        val response = FetchIssuesResponse()

        return getIssuesFromNetworkObservable()
            .onErrorResumeNext { throwable: Throwable? ->
                response.error = throwable
                getIssuesFromLocalDbObservable()
            }
            .map(ResponseIssuesSetter(response))
    }

    /**
     * Skips the network entirely, and the response always has a null error.
     */
    override fun fetchLocalIssues(): Observable<FetchIssuesResponse> {
        return getIssuesFromLocalDbObservable()
            .map(IssuesToResponseMapper())
    }

    private fun getIssuesFromLocalDbObservable(): Observable<List<MyLibraryIssueView>> {
        return issuesInteractor.getCurrentActiveLibraryIssues()
            .map(LocalTableToIssueMapper())
            .flatMap { assignDownloadStatus(ArrayList(it)) }
    }

    private fun getIssuesFromNetworkObservable(): Observable<List<MyLibraryIssueView>> {
        return issuesInteractor.fetchLibrary()
            .map(NetworkTableToIssueMapper())
            .flatMap { assignDownloadStatus(ArrayList(it)) }
    }

    private class LocalTableToIssueMapper :
        Func1<List<LibraryIssueTable>, List<MyLibraryIssueView>> {
        override fun call(dbTables: List<LibraryIssueTable>): List<MyLibraryIssueView> {
            return CydenexDatabaseConverter.convertLibraryIssueTableToPresentationObject(
                dbTables
            )
        }
    }

    private class NetworkTableToIssueMapper :
        Func1<List<LibraryIssueTable>, List<MyLibraryIssueView>> {
        override fun call(dbTables: List<LibraryIssueTable>): List<MyLibraryIssueView> {
            return CydenexDatabaseConverter.convertLibraryIssueTableToPresentationObject(
                dbTables
            )
        }
    }

    /**
     * The SDK's info list is flattened into single items, and each item updates the matching views
     * as a side effect. toList only emits once the SDK stream completes, and the collected infos
     * are then thrown away in favour of the original, now updated, list. Views with no matching
     * info keep the status they already had. An empty info list returns the views unchanged.
     */
    private fun assignDownloadStatus(myLibraryIssueViews: ArrayList<MyLibraryIssueView>): Observable<ArrayList<MyLibraryIssueView>> {
        return calnovoSdkInteractor.getIssuesInformation()
            .flatMapIterable(IdentityListFunc())
            .flatMap(DownloadStatusUpdater(myLibraryIssueViews))
            .toList()
            .flatMap(ReturnLibraryIssuesFunc(myLibraryIssueViews))
    }

    private class IssuesToResponseMapper : Func1<List<MyLibraryIssueView>, FetchIssuesResponse> {
        override fun call(myLibraryIssueViews: List<MyLibraryIssueView>): FetchIssuesResponse {
            return FetchIssuesResponse(myLibraryIssueViews)
        }
    }

    /**
     * Overwrites the issues on the shared response while keeping whatever error the fallback
     * already stored.
     */
    private class ResponseIssuesSetter constructor(private val response: FetchIssuesResponse) :
        Func1<List<MyLibraryIssueView>, FetchIssuesResponse> {
        override fun call(myLibraryIssueViews: List<MyLibraryIssueView>): FetchIssuesResponse {
            response.issues = myLibraryIssueViews
            return response
        }
    }

    /**
     * Ignores the collected infos. It only serves to emit the view list once every status update
     * has run.
     */
    private class ReturnLibraryIssuesFunc constructor(private val myLibraryIssueViews: ArrayList<MyLibraryIssueView>) :
        Func1<List<IssueInformation>, Observable<ArrayList<MyLibraryIssueView>>> {
        override fun call(issueInformations: List<IssueInformation>): Observable<ArrayList<MyLibraryIssueView>> {
            return Observable.just(myLibraryIssueViews)
        }
    }

    private class DownloadStatusUpdater constructor(private val myLibraryIssueViews: ArrayList<MyLibraryIssueView>) :
        Func1<IssueInformation, Observable<IssueInformation>> {

        /**
         * The views are changed in place rather than copied. When several infos share the same
         * pair of IDs, the last one processed decides the status. Several views with the same IDs
         * all get the same status.
         */
        override fun call(issueInformation: IssueInformation): Observable<IssueInformation> {
            // Filter list, just get same publication ID and issue ID than
            // issueInformation object
            val itemList: MutableList<MyLibraryIssueView> = ArrayList()

            for (item: MyLibraryIssueView in myLibraryIssueViews) {
                if (issueInformation.publicationId == item.getPublicationId() &&
                        issueInformation.issueId == item.getIssueId()) {
                    itemList.add(item)
                }
            }

            // Assign download status
            for (item: MyLibraryIssueView in itemList) {
                item.setDownloadStatus(
                    if (issueInformation.isFullDownloaded)
                        DownloadStatus.Downloaded
                    else
                        DownloadStatus.NotDownloaded
                )
            }

            return Observable.just(issueInformation)
        }
    }

    /**
     * Returning the list itself lets flatMapIterable emit each IssueInformation as a separate
     * item.
     */
    private class IdentityListFunc : Func1<List<IssueInformation>, List<IssueInformation>> {
        override fun call(issueInformations: List<IssueInformation>): List<IssueInformation> {
            return issueInformations
        }
    }
}
