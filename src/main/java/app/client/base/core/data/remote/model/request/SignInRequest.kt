package app.client.base.core.data.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * Body of a token sign-in: the ids of the project, application and cydenex, and the handler input
 * entries carrying the token. Built empty and filled in with apply.
 */
class SignInRequest {
    @SerializedName("project_id") var projectId: Int = 0
    @SerializedName("application_id") var applicationId: Int = 0
    @SerializedName("cydenex_id") var cydenexId: Int = 0
    @SerializedName("handler_input") var handlerInput: Array<KeyValueInput> = emptyArray()
}
