package app.data.source

import com.calnovo.baseapplication.common.data.database.model.UserTable
import com.calnovo.sdk.data.database.DatabaseHelper
import java.sql.SQLException
import rx.Observable

/**
 * [UserDataSource] over the user table. Only one user is kept; every call reads or writes the
 * table when subscribed, and a SQLException arrives as onError.
 */
class UserDataSourceImpl(private val databaseHelper: DatabaseHelper) : UserDataSource {

    /**
     * Emits the stored user, or null when nobody is stored, so callers combining it with other
     * sources still get one item.
     */
    override val user: Observable<UserTable>
        get() = Observable.defer {
            try {
                Observable.just<UserTable>(databaseHelper.userDao.queryBuilder().queryForFirst())
            } catch (exception: SQLException) {
                Observable.error<UserTable>(exception)
            }
        }

    /**
     * Replaces any stored user, so the table holds only this one. Emits true when the row was
     * written.
     */
    override fun insertUser(user: UserTable): Observable<Boolean> = Observable.defer {
        try {
            val userDao = databaseHelper.userDao
            userDao.deleteBuilder().delete()
            val status = userDao.createOrUpdate(user)
            Observable.just(status.isCreated || status.isUpdated)
        } catch (exception: SQLException) {
            Observable.error<Boolean>(exception)
        }
    }

    /**
     * Emits true when a stored user was removed, false when there was none.
     */
    override fun cleanupUserInfo(): Observable<Boolean> = Observable.defer {
        try {
            Observable.just(databaseHelper.userDao.deleteBuilder().delete() > 0)
        } catch (exception: SQLException) {
            Observable.error<Boolean>(exception)
        }
    }
}
