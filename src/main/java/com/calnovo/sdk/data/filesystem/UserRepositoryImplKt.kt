/*
 * Shared preference keys and missing-value sentinels used by UserRepositoryImpl; changing a key
 * string orphans values already stored under the old one.
 */
package com.calnovo.sdk.data.filesystem

internal const val KEY_TOKEN_TYPE = "token_type"
internal const val KEY_ACCESS_TOKEN = "access_token"
internal const val KEY_EXPIRE_AT = "expire_at_token"
const val USER_ID = "sdk_user_id"
const val GUEST_USER_ID = "sdk_guest_user_id"
/**
 * Also the getters' default for user and guest ids.
 */
const val MISSING_OWNER_ID = -1L
internal const val PROJECT_ID = "sdk_project_id"
internal const val MISSING_PROJECT_ID = -1
internal const val CYDENEX_ID = "sdk_cydenex_id"
internal const val MISSING_CYDENEX_ID = -1
internal const val DEFAULT_AUTO_DELETE_MODE = "default_auto_delete_mode"
internal const val DEFAULT_READER_MODE = "default_reader_mode"
