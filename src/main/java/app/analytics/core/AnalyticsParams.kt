/*
 * Process-wide holder of identifier values that Analytics merges into every screen, click and
 * action event, keyed by the ParamKey labels.
 */
package app.analytics.core

object AnalyticsParams {
    var userId = ""
    var cydenexId = ""
    var projectId = ""
    var applicationId = ""
    var deviceType: DeviceType? = null
    var remoteIdentifier = ""

    /**
     * Builds a fresh map on each call. Unset values appear as empty strings, while DeviceType is
     * left out until init sets it.
     */
    fun getParams(): HashMap<String, String> = HashMap<String, String>().apply {
        put(ParamKey.USER_ID.label, userId)
        put(ParamKey.CYDENEX_ID.label, cydenexId)
        put(ParamKey.PROJECT_ID.label, projectId)
        put(ParamKey.APPLICATION_ID.label, applicationId)
        deviceType?.let { put(ParamKey.DEVICE_TYPE.label, it.value) }
        put(ParamKey.REMOTE_IDENTIFIER.label, remoteIdentifier)
    }

    enum class ParamKey(val label: String) {
        USER_ID("UserId"),
        CYDENEX_ID("CydenexId"),
        PROJECT_ID("ProjectId"),
        APPLICATION_ID("ApplicationId"),
        DEVICE_TYPE("DeviceType"),
        REMOTE_IDENTIFIER("RemoteIdentifier")
    }

}
