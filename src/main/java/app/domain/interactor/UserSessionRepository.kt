/*
 * Declares session queries for login state and identity providers, plus reactive fetching of user
 * information and logout.
 */
package app.domain.interactor

import com.calnovo.baseapplication.common.data.database.model.UserTable
import rx.Observable

interface UserSessionRepository {
    fun isUserLogged(): Boolean
    fun isSocialUser(): Boolean
    fun hasGigya(): Boolean
    fun hasAuth0(): Boolean
    fun executeGetUserInformation(): Observable<UserTable>
    fun logoutUser(): Observable<Boolean>
}
