/*
 * Pulls a login result out of console text by finding the FH_LOGIN marker, parsing the JSON after
 * it, and returning its data object; anything else yields null.
 */
package auth.console.response

import android.util.Log
import app.remote.dto.AuthExternalResponse
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException

/**
 * Maps console messages into [AuthExternalResponse].
 */
class ConsoleResponseMapper : AuthResponseMapper {

    override fun mapToExternalAuthResponse(consoleMessage: String): AuthExternalResponse? =
        if (consoleMessage.contains(SUCCESS_RESPONSE_KEY)) {
            // Only the text between the first marker and any later one is parsed, e.g. "log
            // FH_LOGIN: {\"data\":{}}" parses "{\"data\":{}}".
            parseResponse(consoleMessage.split(SUCCESS_RESPONSE_KEY)[1])
        } else {
            null
        }

    /**
     * Returns null when parsing produces no object; only JsonSyntaxException is caught and logged,
     * so malformed text does not propagate that exception.
     */
    private fun parseResponse(dataToParse: String): AuthExternalResponse? {
        return try {
            val element: JsonElement = JsonParser().parse(dataToParse)
            val response: FhResponse? = Gson().fromJson(element, FhResponse::class.java)
            response?.data
        } catch (ex: JsonSyntaxException) {
            Log.w(TAG, "Error while trying to parse console messgae response: $dataToParse\nexception: $ex")
            null
        }
    }

    /**
     * Matches the JSON envelope, whose "data" field holds the AuthExternalResponse.
     */
    data class FhResponse(val data: AuthExternalResponse)

}
