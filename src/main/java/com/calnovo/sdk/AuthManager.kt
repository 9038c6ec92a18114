package com.calnovo.sdk

import com.calnovo.sdk.data.filesystem.MISSING_OWNER_ID
import com.calnovo.sdk.domain.repository.UserRepository

/**
 * Keeps the signed-in user, who owns new downloads and bookmarks.
 */
class AuthManager(private val userRepository: UserRepository) : CalnovoProAuth {

    override fun signIn(userId: Long) {
        userRepository.userId = userId
    }

    override fun signOut() {
        userRepository.userId = MISSING_OWNER_ID
    }
}
