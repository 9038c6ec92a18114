/*
 * Fetches the minimum core version from SettingsApi, obtained once from the RetrofitAdapter. The
 * Observable is returned as is, with no validate() or retry.
 */
package app.data.remote

import app.client.base.core.data.remote.adapter.RetrofitAdapter
import app.remote.dto.MinCoreVersion
import app.service.CoreVersionService
import com.calnovo.baseapplication.common.data.webservice.configuration.api.SettingsApi
import javax.inject.Inject
import rx.Observable

class SettingsRepository @Inject constructor(retrofitAdapter: RetrofitAdapter) : CoreVersionService {
    private val settingsApi: SettingsApi = retrofitAdapter.settingsService
    override fun getMinCoreVersion(): Observable<MinCoreVersion> = settingsApi.getMinCoreVersion()
}
