/*
 * Keeps a local store of library issues and a single cydenex record, and serves them to callers as
 * RxJava Observables through DatabaseHelper's DAOs. Each member builds an ORMLite query, delete or
 * update on the issue table, filtering by publication_id, issue_id, entitlement_status or
 * archived. Some members wrap the database call in defer, so it runs again on every subscription.
 * Others run it as soon as they are called and wrap only the result. SQLException is usually
 * emitted as an Observable error, but members marked with Throws pass it straight to the caller.
 */
package app.data.database

import com.calnovo.sdk.data.database.DatabaseHelper
import app.domain.model.NewsstandInfo as CydenexInfo
import app.data.source.LibraryIssueDataSource
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.DeleteBuilder
import com.j256.ormlite.stmt.QueryBuilder
import com.j256.ormlite.stmt.UpdateBuilder
import com.j256.ormlite.stmt.Where
import com.calnovo.baseapplication.common.data.database.mapper.CydenexDatabaseConverter
import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable
import com.calnovo.baseapplication.common.data.database.model.CydenexTable
import java.sql.SQLException
import javax.inject.Inject
import rx.Observable

/**
 * Library information database management.
 */
class DatabaseLibraryRepository @Inject constructor(private val databaseHelper: DatabaseHelper) : LibraryIssueDataSource {

  /**
   * Executes a query against the given builder and maps the result to an Observable.
   */
  private fun <T, I> executeObservableQuery(
      builder: QueryBuilder<T, I>): Observable<List<T>> {
    // Called only from inside defer, so builder.query() runs once per subscription rather than
    // when the Observable is built.
    return try {
      Observable.just(builder.query())
    } catch(exception: SQLException) {
      Observable.error(exception)
    }
  }

  /**
   * Initialised once when the repository is constructed. Each subscription reads every cydenex row
   * and emits only the first, converted to the domain model. On an empty table first() ends the
   * stream with an error rather than completing empty.
   */
  override val cydenex: Observable<CydenexInfo> = try {
    val cydenexDao = databaseHelper.cydenexDao
    Observable.defer({
      Observable.just(cydenexDao.queryForAll()).flatMap({ it ->
        Observable.from(it)
      }).first().map({ CydenexDatabaseConverter.convertCydenexTable(it) })
    })
  } catch(exception: SQLException) {
    Observable.error(exception)
  }

  /**
   * A new builder is made on every read of the property. Rows come newest cover_date first, since
   * false means descending.
   */
  override val activeLibraryIssues: Observable<List<LibraryIssueTable>> get() {
    return try {
      val queryBuilder = databaseHelper.libraryIssuesDao.queryBuilder()
      queryBuilder.orderBy("cover_date", false)
      // Entitlement status 2 is revoked, 3 is hidden
      queryBuilder.where().not().eq("entitlement_status", 2)
          .and().not().eq("entitlement_status", 3)

      // Rows whose entitlement_status is NULL are also left out, because NOT applied to a NULL
      // comparison is never true in SQL.
      Observable.defer({ executeObservableQuery(queryBuilder) })
    } catch(exception: SQLException) {
      Observable.error(exception)
    }

  }

  /**
   * Unlike the deferred getters, the query runs when the property is read. A failure is thrown to
   * the caller instead of being emitted.
   */
  @get:Throws(SQLException::class)
  override val revokedIssues: Observable<List<LibraryIssueTable>> get() {
    val builder: QueryBuilder<LibraryIssueTable, Int> = databaseHelper.libraryIssuesDao.queryBuilder()
    builder.where().eq("entitlement_status", 2)
    return Observable.just(builder.query())
  }

  /**
   * The same ordering as activeLibraryIssues, but with no status filter, so every stored issue is
   * returned.
   */
  override val libraryIssues: Observable<List<LibraryIssueTable>> get() {
    return try {
      val queryBuilder = databaseHelper.libraryIssuesDao.queryBuilder()
      queryBuilder.orderBy("cover_date", false)

      Observable.defer({ executeObservableQuery(queryBuilder) })
    } catch(exception: SQLException) {
      Observable.error(exception)
    }
  }

  /**
   * Runs eagerly and may throw, like revokedIssues; it differs only in the status value it
   * matches.
   */
  @get:Throws(SQLException::class)
  override val hiddenIssues: Observable<List<LibraryIssueTable>> get() {
    val builder: QueryBuilder<LibraryIssueTable, Int> = databaseHelper.libraryIssuesDao.queryBuilder()
    builder.where().eq("entitlement_status", 3)
    return Observable.just(builder.query())
  }

  @Throws(SQLException::class)
  override fun getLibraryIssueBy(publicationId: Int, issueId: Int): LibraryIssueTable? {
    val libraryIssuesDao: Dao<LibraryIssueTable, Int> = databaseHelper.libraryIssuesDao
    val builder: QueryBuilder<LibraryIssueTable, Int> = libraryIssuesDao.queryBuilder()
    // Each where.eq adds a clause, and and(...) joins the clauses passed to it. The lookup
    // therefore needs both ids to match.
    val where: Where<LibraryIssueTable, Int> = builder.where()
    where.and(where.eq("publication_id", publicationId),
        where.eq("issue_id", issueId))
    // Returns null when no row has this pair of ids. It runs synchronously with no Observable
    // wrapper.
    return libraryIssuesDao.queryForFirst(builder.prepare())
  }

  override fun hasCydenexInfo(): Observable<Boolean> {
    return try {
      val cydenexDao = databaseHelper.cydenexDao
      // Counts rows on each subscription and emits true once at least one cydenex row exists.
      Observable.defer({ Observable.just(cydenexDao.countOf() > 0) })
    } catch(exception: SQLException) {
      Observable.error(exception)
    }
  }

  override fun deleteLibraryIssues(): Observable<Boolean> {
    return try {
      val libraryIssuesDao = databaseHelper.libraryIssuesDao
      // The delete builder has no where clause, so it removes every issue row. It emits false when
      // the table was already empty.
      val builder = libraryIssuesDao.deleteBuilder()

      Observable.defer({ Observable.just(libraryIssuesDao.delete(builder.prepare()) > 0) })
    } catch(exception: SQLException) {
      Observable.error(exception)
    }
  }

  override fun insertLibraryIssue(libraryIssueTable: LibraryIssueTable): Observable<Boolean> {
    try {
      var status: Dao.CreateOrUpdateStatus? = null
      // createOrUpdate matches rows by the table's id. The insert runs at once, not on
      // subscription.
      status = databaseHelper.libraryIssuesDao.createOrUpdate(libraryIssueTable)
      return Observable.just(status!!.isCreated || status!!.isUpdated)
    } catch(e: SQLException) {
      try {
        // Fallback when createOrUpdate fails. It finds the stored row by publication and issue id
        // and copies each incoming field onto it.
        var libraryIssueBy = getLibraryIssueBy(libraryIssueTable.publicationId, libraryIssueTable.issueId)
        libraryIssueBy = getLibraryIssueBy(libraryIssueTable.publicationId, libraryIssueTable.issueId)
        if (null != libraryIssueBy) {
          libraryIssueBy.legacyIssueId = libraryIssueTable.legacyIssueId
          libraryIssueBy.entitlementId = libraryIssueTable.entitlementId
          libraryIssueBy.checkoutId = libraryIssueTable.checkoutId
          libraryIssueBy.accessType = libraryIssueTable.accessType
          libraryIssueBy.publicationName = libraryIssueTable.publicationName
          libraryIssueBy.name = libraryIssueTable.name
          libraryIssueBy.coverImage = libraryIssueTable.coverImage
          libraryIssueBy.coverDate = libraryIssueTable.coverDate
          libraryIssueBy.addedAt = libraryIssueTable.addedAt
          libraryIssueBy.publishDate = libraryIssueTable.publishDate
          libraryIssueBy.isHasPdf = libraryIssueTable.isHasPdf
          libraryIssueBy.isHasXml = libraryIssueTable.isHasXml
          libraryIssueBy.isAllowPdf = libraryIssueTable.isAllowPdf
          libraryIssueBy.isAllowXml = libraryIssueTable.isAllowXml
          libraryIssueBy.isRightToLeft = libraryIssueTable.isRightToLeft
          libraryIssueBy.isArchived = libraryIssueTable.isArchived
          libraryIssueBy.status = libraryIssueTable.status
          libraryIssueBy.entitlementStatus = libraryIssueTable.entitlementStatus
          libraryIssueBy.isAllow = libraryIssueTable.isAllow
        }
        // Emits true only when exactly one row was updated.
        return Observable.just(databaseHelper.libraryIssuesDao.update(libraryIssueBy) == 1)
      } catch(exception: SQLException) {
        return Observable.error(exception)
      }
    }
  }

  /**
   * Only one cydenex row is kept. An existing first row lends its id and modificationDate, so
   * createOrUpdate replaces it rather than adding a second row. The write runs on this call; defer
   * only delays emitting the status.
   */
  override fun insertCydenex(cydenexInfo: CydenexInfo): Observable<Boolean> {
    try {
      val cydenexDao = databaseHelper.cydenexDao
      val cydenex = CydenexDatabaseConverter.convertCydenexInfo(cydenexInfo)
      val list: List<CydenexTable> = cydenexDao.queryForAll()
      // With no stored row, the converted record keeps its own id, so createOrUpdate creates the
      // first row.
      if (!list.isEmpty()) {
        cydenex.id = list[0].id
        cydenex.modificationDate = list[0].modificationDate
      }
      val status = cydenexDao.createOrUpdate(cydenex)
      return Observable.defer({ Observable.just(status.isCreated || status.isUpdated) })
    } catch(exception: SQLException) {
      return Observable.error(exception)
    }
  }

  override fun removeLibraryIssue(publicationId: Int, issueId: Int): Observable<Boolean> {
    try {
      // Runs on the call itself and emits true if at least one matching row was deleted.
      val builder: DeleteBuilder<LibraryIssueTable, Int> = databaseHelper.libraryIssuesDao.deleteBuilder()
      builder.where().eq("publication_id", publicationId)
          .and().eq("issue_id", issueId)
      return Observable.just(builder.delete() > 0)
    } catch(exception: SQLException) {
      return Observable.error(exception)
    }
  }

  override fun updateEntitlementArchivedState(publicationId: Int, issueId: Int,
      archived: Boolean): Observable<Int> {
    // Defer makes the synchronous update run on each subscription. An SQLException then becomes an
    // error emission instead of escaping the call.
    return Observable.defer<Int>({
      try {
        return@defer Observable.just(updateEntitlementArchivedStateSync(publicationId, issueId, archived))
      } catch(exception: SQLException) {
        return@defer Observable.error<Int>(exception)
      }
    })
  }

  @Throws(SQLException::class)
  override fun updateEntitlementArchivedStateSync(publicationId: Int, issueId: Int,
      archived: Boolean): Int {
    val builder: UpdateBuilder<LibraryIssueTable, Int> = databaseHelper.libraryIssuesDao.updateBuilder()
    // The archived clause matches only rows still in the opposite state. For example,
    // archived=true updates a row whose archived is false and returns 1, and returns 0 if that row
    // is already archived.
    val where: Where<LibraryIssueTable, Int> = builder.where()
    where.and(where.eq("publication_id", publicationId),
        where.eq("issue_id", issueId),
        where.eq("archived", !archived))
    builder.updateColumnValue("archived", archived)
    return builder.update()
  }

  @Throws(SQLException::class)
  override fun updateEntitlementStatus(publicationId: Int, issueId: Int,
      status: Int): Observable<Int> {
    // The update runs and may throw before any subscription. The Observable only carries the count
    // of rows changed.
    val builder: UpdateBuilder<LibraryIssueTable, Int> = databaseHelper.libraryIssuesDao.updateBuilder()
    val where: Where<LibraryIssueTable, Int> = builder.where()
    where.and(where.eq("publication_id", publicationId),
        where.eq("issue_id", issueId))
    builder.updateColumnValue("entitlement_status", status)
    return Observable.just(builder.update())
  }

  override fun verifyEntitlement(publicationId: Int, issueId: Int): Observable<Boolean> {
    return try {
      val libraryIssuesDao = databaseHelper.libraryIssuesDao
      val builder: QueryBuilder<LibraryIssueTable, Int> = libraryIssuesDao.queryBuilder()
      // setCountOf turns the prepared statement into a COUNT query, which countOf(PreparedQuery)
      // needs in order to return a number.
      builder.setCountOf(true)
      builder.where().eq("publication_id", publicationId)
          .and().eq("issue_id", issueId)

      Observable.defer({ Observable.just(libraryIssuesDao.countOf(builder.prepare()) > 0) })
    } catch(exception: SQLException) {
      Observable.error(exception)
    }
  }

  override fun deleteLibraryIssues(issueIdentifiers: List<Int>): Observable<Boolean> {
    try {
      val builder: DeleteBuilder<LibraryIssueTable, Int> = databaseHelper.libraryIssuesDao.deleteBuilder()
      // Matches on issue_id alone, so a listed id removes matching issues from every publication.
      // The delete runs on subscription, and again on each resubscription.
      builder.where().`in`("issue_id", issueIdentifiers)
      return Observable.defer({ Observable.just(builder.delete() > 0) })
    } catch(exception: SQLException) {
      return Observable.error(exception)
    }
  }

  @Throws(SQLException::class)
  override fun deleteIssuesBy(status: Int): Observable<Boolean> {
    // Runs eagerly and propagates SQLException. It emits true if any row with this
    // entitlement_status was removed.
    val builder: DeleteBuilder<LibraryIssueTable, Int> = databaseHelper.libraryIssuesDao.deleteBuilder()
    builder.where().eq("entitlement_status", status)
    return Observable.just(builder.delete() > 0)
  }
}
