/*
 * Maps a possibly absent user row to its id, or null.
 */
package app.domain.interactor

import com.calnovo.baseapplication.common.data.database.model.UserTable
import rx.functions.Func1

internal object UserIdMapper : Func1<UserTable?, Long?> {
  override fun call(userTable: UserTable?): Long? = userTable?.id
}
