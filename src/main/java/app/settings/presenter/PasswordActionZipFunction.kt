/*
 * Zip combiner that returns the user unchanged and stores in slot 0 of the shared array whether
 * change-password should show, which is false for social users.
 */
package app.settings.presenter

import com.calnovo.baseapplication.common.data.database.model.UserTable
import rx.functions.Func2

internal class PasswordActionZipFunction(
        private val shouldShowChangePasswordAction: BooleanArray
) : Func2<UserTable, Boolean, UserTable> {

    override fun call(user: UserTable, isSocialUser: Boolean): UserTable {
        shouldShowChangePasswordAction[0] = !isSocialUser
        return user
    }
}
