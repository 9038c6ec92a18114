/*
 * Sends an external sync request through the adapter's whiteWalkerApi and returns the validated
 * response.
 */
package app.data.remote

import app.client.base.core.data.remote.adapter.RetrofitAdapter
import app.client.base.core.data.remote.model.request.ExternalSyncRequest
import app.remote.dto.AuthExternalResponse
import app.service.ExternalSyncService
import app.zenith.validate
import javax.inject.Inject

class ExternalSyncRepository @Inject constructor(retrofitAdapter: RetrofitAdapter) : ExternalSyncService {

  private val whiteWalkerApi = retrofitAdapter.whiteWalkerApi

  override fun doExternalSync(remoteIdentifier: String, userId: String, externalAppId: String,
    externalHandler: String): rx.Observable<AuthExternalResponse> {

    // Arguments are passed in the same order ExternalSyncRequest receives them, and the request
    // holds only these four caller values.
    val externalSyncRequest = ExternalSyncRequest(remoteIdentifier, userId, externalAppId,
        externalHandler)

    return whiteWalkerApi.doExternalSync(externalSyncRequest).validate()
  }
}
