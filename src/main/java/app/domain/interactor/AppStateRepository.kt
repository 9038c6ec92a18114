/*
 * Declares app-wide state access: test-mode toggling, user and device data as Observables,
 * analytics clicks and actions keyed by integer ids with SparseArray parameters, login and
 * connectivity checks, and a nullable list of settings items.
 */
package app.domain.interactor

import android.util.SparseArray
import com.calnovo.baseapplication.common.data.database.model.UserTable
import app.settings.model.DeviceMetadata
import app.settings.SettingItem
import rx.Observable

interface AppStateRepository {
    fun enableTestMode()
    fun disableTestMode()
    fun isTestModeEnabled(): Boolean
    fun getUserInformation(): Observable<UserTable>
    fun getDeviceMetadata(): Observable<DeviceMetadata>
    fun trackAnalyticsClick(actionId: Int, params: SparseArray<String>)
    fun trackAnalyticsAction(actionId: Int, params: SparseArray<String>)
    fun isUserLogged(): Boolean
    fun isConnectedToInternet(): Boolean
    fun getSettingsItem(): List<SettingItem>?
    fun hasContactUsUrl(): Boolean
}
