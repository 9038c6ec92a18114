/*
 * Opens one SQLite file per project through ORMLite; for project 12 the file is calnovo_12.db.
 * Tables are created and recreated from the TABLES list. onCreate makes any missing table.
 * onUpgrade runs when DATABASE_VERSION is raised above the version stored in the file; it drops
 * the listed tables and calls onCreate to build them again, empty. The typed dao properties only
 * wrap getDao for the app-side tables.
 */
package com.calnovo.sdk.data.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.calnovo.baseapplication.common.data.database.model.CountryConsentRequiredTable
import com.calnovo.baseapplication.common.data.database.model.CountryCurrencyTable
import com.calnovo.baseapplication.common.data.database.model.CydenexTable
import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable
import com.calnovo.baseapplication.common.data.database.model.SyncLibraryTable
import com.calnovo.baseapplication.common.data.database.model.UserTable
import com.calnovo.sdk.data.database.entity.AdsTable
import com.calnovo.sdk.data.database.entity.IssuesTable
import com.calnovo.sdk.data.database.entity.PdfTable
import com.calnovo.sdk.data.database.entity.PublicationsTable
import com.calnovo.sdk.data.database.entity.StoriesImageTable
import com.calnovo.sdk.data.database.entity.StoriesTable
import com.calnovo.sdk.data.database.entity.StoryPdfTable
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils
import java.sql.SQLException

/**
 * The local database, one per project: the app's library, user and configuration tables and the
 * reader SDK's content tables. Each dao getter may throw SQLException; ORMLite builds a dao once
 * and hands out the same one afterwards. Tables without a getter here are reached through
 * getDao.
 */
class DatabaseHelper(context: Context, projectId: Int) :
    OrmLiteSqliteOpenHelper(context, "calnovo_$projectId.db", null, DATABASE_VERSION) {

    /**
     * Keyed by Long, while the other daos here use Int keys.
     */
    @get:Throws(SQLException::class)
    val userDao: Dao<UserTable, Long>
        get() = getDao(UserTable::class.java)

    @get:Throws(SQLException::class)
    val libraryIssuesDao: Dao<LibraryIssueTable, Int>
        get() = getDao(LibraryIssueTable::class.java)

    @get:Throws(SQLException::class)
    val syncLibraryDao: Dao<SyncLibraryTable, Int>
        get() = getDao(SyncLibraryTable::class.java)

    @get:Throws(SQLException::class)
    val cydenexDao: Dao<CydenexTable, Int>
        get() = getDao(CydenexTable::class.java)

    @get:Throws(SQLException::class)
    val countriesConsentRequiredDao: Dao<CountryConsentRequiredTable, Int>
        get() = getDao(CountryConsentRequiredTable::class.java)

    @get:Throws(SQLException::class)
    val countriesDefaultCurrenciesDao: Dao<CountryCurrencyTable, Int>
        get() = getDao(CountryCurrencyTable::class.java)

    /**
     * createTableIfNotExists lets this run on a file that already holds some of the tables.
     */
    override fun onCreate(database: SQLiteDatabase, connectionSource: ConnectionSource) {
        TABLES.forEach { TableUtils.createTableIfNotExists(connectionSource, it) }
    }

    /**
     * Stored rows are dropped on upgrade: the tables hold copies of server data, which the app
     * fetches again.
     */
    override fun onUpgrade(database: SQLiteDatabase, connectionSource: ConnectionSource,
                           oldVersion: Int, newVersion: Int) {
        // The true argument ignores errors, so a table that is missing does not stop the rest from
        // being dropped.
        TABLES.forEach { TableUtils.dropTable<Any, Any>(connectionSource, it, true) }
        onCreate(database, connectionSource)
    }

    private companion object {
        /**
         * Raising this number makes onUpgrade run on devices with an older file, which deletes all
         * rows in TABLES.
         */
        const val DATABASE_VERSION = 1

        /**
         * Cast to Class<Any> so one list can be passed to the generic TableUtils calls. The
         * bookmark tables are not in this list: onCreate and onUpgrade never touch them, and
         * DatabaseRepositoryImpl creates them on first use.
         */
        @Suppress("UNCHECKED_CAST")
        val TABLES: List<Class<Any>> = listOf(
            UserTable::class.java,
            LibraryIssueTable::class.java,
            SyncLibraryTable::class.java,
            CydenexTable::class.java,
            CountryConsentRequiredTable::class.java,
            CountryCurrencyTable::class.java,
            PublicationsTable::class.java,
            IssuesTable::class.java,
            StoriesTable::class.java,
            StoriesImageTable::class.java,
            StoryPdfTable::class.java,
            PdfTable::class.java,
            AdsTable::class.java
        ).map { it as Class<Any> }
    }
}
