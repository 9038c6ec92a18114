package app.client.base.core.data.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * Body of a social sign-in, for example with handler "facebook_v2.9" and the access token among
 * the handler input entries. Built empty and filled in with apply.
 */
class SocialLoginRequest {
    @SerializedName("project_id") var projectId: Int = 0
    @SerializedName("application_id") var applicationId: Int = 0
    @SerializedName("cydenex_id") var cydenexId: Int = 0
    @SerializedName("handler") var handler: String? = null
    @SerializedName("handler_input") var handlerInput: List<KeyValueInput> = emptyList()
}
