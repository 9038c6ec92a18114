package com.calnovo.baseapplication.common.domain.model.mapping

import app.remote.dto.AuthResult
import app.remote.dto.SignUpResponse
import com.calnovo.baseapplication.common.data.database.model.UserTable

/**
 * Turns the accounts returned by the authentication calls into the user row stored locally.
 */
object AuthenticationDomainConverter {

    fun convert(authResult: AuthResult): UserTable = UserTable().apply {
        id = authResult.id
        email = authResult.email
        firstName = authResult.firstName
        lastName = authResult.lastName
    }

    /**
     * A sign-up stores the account it created.
     */
    fun convert(signUpResponse: SignUpResponse): UserTable = convert(signUpResponse.user)
}
