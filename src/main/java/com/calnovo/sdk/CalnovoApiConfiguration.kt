/*
 * Holds the API credentials and ids, and picks the base host: production by default, the sandbox
 * host when sandbox is true, or a caller-given host from the second constructor.
 */
package com.calnovo.sdk

data class CalnovoApiConfiguration @JvmOverloads constructor(
    val clientId: String,
    val clientSecret: String,
    val cydenexId: Int,
    val applicationId: Int,
    val projectId: Int,
    val sandbox: Boolean = false
) {
    var host: String = "https://api-sec.service.example/"

    init {
        if (sandbox) {
            host = "https://sbx-api-sec.service.example/"
        }
    }

    constructor(
        clientId: String,
        clientSecret: String,
        cydenexId: Int,
        applicationId: Int,
        projectId: Int,
        host: String
    ) : this(
        clientId,
        clientSecret,
        cydenexId,
        applicationId,
        projectId,
        false
    ) {
        this.host = host
    }

    fun isSandbox(): Boolean {
        // Reads the host, not sandbox, so any custom host containing sbx counts.
        return host.contains("sbx")
    }
}
