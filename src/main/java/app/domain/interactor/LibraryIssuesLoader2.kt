/*
 * Syncs library issues page by page, then reads the active ones from the local database.
 * loadLibraryIssues zips three values into one parameter set: the stored cydenex id, the user id
 * and the UTC-formatted last-request time. It drives the paged sync requests with that set,
 * records a new request time, and finally emits the database's active issues.
 */
package app.domain.interactor

import android.annotation.SuppressLint
import app.data.source.LibraryIssueDataSource
import app.data.source.UserDataSource
import app.preferences.UserPreferencesStore
import app.config2.AppConfig
import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import rx.Observable

class LibraryIssuesLoader2(
    private val libraryIssuesSyncDBInteractor: LibraryIssueSync,
    private val newsstandsDatabaseRepository: LibraryIssueDataSource,
    private val userManagerRepository: UserPreferencesStore,
    private val configurationRepository: AppConfig,
    private val authenticationDatabaseRepository: UserDataSource
) : LibraryIssuesLoader {

  private var page = 0

  @SuppressLint("SimpleDateFormat")
  private fun formatRequestStartDate(date: Date): String {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    // Pinning UTC makes the string independent of the device time zone, so an instant at 09:05:03
    // UTC always formats with 09:05:03.
    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    return dateFormat.format(date)
  }

  private fun getCydenexIdObservable(): Observable<Int> =
      newsstandsDatabaseRepository.cydenex.map(CydenexIdMapper)

  private fun getRequestStartDateObservable(): Observable<String> =
      userManagerRepository.getLastTimeLibraryRequested().map { formatRequestStartDate(it) }

  private fun getUserIdObservable(): Observable<Long?> =
      authenticationDatabaseRepository.user.map(UserIdMapper)

  // Requests page after page until a sync reports no more data or the user logs out.
  private fun syncLibraryIssuesDB(cydenexId: Int, userId: Long?,
      requestStartDate: String): Observable<Boolean> {
    var page = 0
    return Observable.just(page)
        .flatMap {
          // The captured local counter is incremented before each request, so successive
          // resubscriptions from repeat ask for page 1, then 2, then 3.
          page++
          libraryIssuesSyncDBInteractor.syncLibraryIssuesDBObservable(cydenexId, userId,
              page, requestStartDate)
        }
        .repeat()
        .takeWhile { it && userManagerRepository.isUserLogged() }
  }

  /**
   * This runs only after the sync stream ends. It returns true only so the call can be wrapped in
   * Observable.just.
   */
  private fun updateLastTimeLibraryRequested(): Boolean {
    userManagerRepository.updateLastTimeLibraryRequested()
    return true
  }

  /**
   * The first page may already return false, which takeWhile drops. The sync stream then completes
   * empty, and lastOrDefault supplies true so the timestamp update and the final database read
   * still run.
   */
  override fun loadLibraryIssues(): Observable<List<LibraryIssueTable>> {
    val cydenexIdObservable = getCydenexIdObservable()
    val userIdObservable = getUserIdObservable()
    val requestStartDateObservable = getRequestStartDateObservable()

    // Waits until the cydenex, user and start date sources have each emitted, then pairs them in
    // order.
    return Observable.zip(cydenexIdObservable, userIdObservable, requestStartDateObservable,
        RequestParamsFactory)
        .flatMap { syncLibraryIssuesDB(it.cydenexId, it.userId, it.requestStartDate) }
        .lastOrDefault(true)
        .flatMap { Observable.just(updateLastTimeLibraryRequested()) }
        .flatMap { newsstandsDatabaseRepository.activeLibraryIssues }
  }

  /**
   * userId stays nullable because UserIdMapper yields null when there is no user row.
   */
  internal data class LibraryIssuesRequestParams(val cydenexId: Int,
      val userId: Long?, val requestStartDate: String)
}
