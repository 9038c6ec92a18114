package app.data.source

import com.calnovo.baseapplication.common.data.database.model.UserTable

import rx.Observable

/**
 * Defines the interface for the operations used to call the Persistent Storage (DB)
 * for the Remote User information.
 */
interface UserDataSource {
    val user: Observable<UserTable>
    /**
     * Each write reports its outcome as a Boolean emitted by the Observable.
     */
    fun insertUser(user: UserTable): Observable<Boolean>
    fun cleanupUserInfo(): Observable<Boolean>
}
