/*
 * Persists user, token, project and reader settings in one SharedPreferences instance. Each getter
 * reads a key, and the matching setter writes the same key through the small store helpers.
 * Getters return fixed defaults when a key was never written, so callers must treat -1, 0 or an
 * empty string as absent values.
 */
package com.calnovo.sdk.data.filesystem

import android.content.SharedPreferences

import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

@Suppress("TooManyFunctions")
internal class UserRepositoryImpl(
    private val sharedPreferences: SharedPreferences
) : UserRepository {

    /**
     * Stores a long value in shared preferences.
     */
    private fun storeLongValue(key: String, value: Long) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following getter already sees the new value.
        val editor = sharedPreferences.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    /**
     * Stores an int value in shared preferences.
     */
    private fun storeIntValue(key: String, value: Int) {
        val editor = sharedPreferences.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    /**
     * Stores a string value in shared preferences.
     */
    private fun storeStringValue(key: String, value: String) {
        val editor = sharedPreferences.edit()
        editor.putString(key, value)
        editor.apply()
    }

    override fun getAccessToken(): String? =
        sharedPreferences.getString(KEY_ACCESS_TOKEN, null)

    override fun getDefaultAutoDeleteMode(): AutoDeleteMode {
        val savedAutoDeleteMode =
            sharedPreferences.getString(DEFAULT_AUTO_DELETE_MODE, AutoDeleteMode.NEVER.name)
        // first() throws NoSuchElementException when the stored name matches no constant, for
        // example after an enum constant is renamed; an unset key yields NEVER.
        return AutoDeleteMode.values().first { it.name == savedAutoDeleteMode }
    }

    override fun getDefaultReaderMode(): Int =
        sharedPreferences.getInt(DEFAULT_READER_MODE, 0)

    /**
     * Returns MISSING_OWNER_ID (-1) until a guest id has been stored.
     */
    override fun getGuestUserId(): Long =
        sharedPreferences.getLong(GUEST_USER_ID, MISSING_OWNER_ID)

    /**
     * Returns -1 when no cydenex id was ever stored.
     */
    override fun getCydenexId(): Int =
        sharedPreferences.getInt(CYDENEX_ID, -1)

    override fun getProjectId(): Int =
        sharedPreferences.getInt(PROJECT_ID, MISSING_PROJECT_ID)

    /**
     * The key literal must stay identical to the one in setReaderFontSize, otherwise reads fall
     * back to ReaderFontSize.S6.
     */
    override fun getReaderFontSize(): Float =
        sharedPreferences.getFloat(
            "calnovo_reader_font_size",
            ReaderFontSize.S6.value
        )

    override fun getReaderScreenBrightness(): Int =
        sharedPreferences.getInt("calnovo_reader_screen_brightness", -1)

    /**
     * The theme lives under calnovo_reader_mode, a separate key from the DEFAULT_READER_MODE entry
     * read by getDefaultReaderMode.
     */
    override fun getReaderTheme(): Int =
        sharedPreferences.getInt(
            "calnovo_reader_mode",
            ReaderTheme.LIGHT.value
        )

    /**
     * 0 means no expiry time was stored.
     */
    override fun getTokenExpiresAt(): Long =
        sharedPreferences.getLong(KEY_EXPIRE_AT, 0)

    override fun getTokenType(): String =
        sharedPreferences.getString(KEY_TOKEN_TYPE, "").orEmpty()

    override fun getUserId(): Long =
        sharedPreferences.getLong(USER_ID, MISSING_OWNER_ID)

    override fun setAccessToken(accessToken: String?) {
        // A null token is ignored, so passing null never clears a previously stored token.
        accessToken?.let {
            storeStringValue(KEY_ACCESS_TOKEN, it)
        }
    }

    override fun setDefaultAutoDeleteMode(value: AutoDeleteMode) =
        storeStringValue(DEFAULT_AUTO_DELETE_MODE, value.name)

    override fun setDefaultReaderMode(value: Int) =
        storeIntValue(DEFAULT_READER_MODE, value)

    override fun setGuestUserId(value: Long) =
        storeLongValue(GUEST_USER_ID, value)

    override fun setCydenexId(value: Int) =
        storeIntValue(CYDENEX_ID, value)

    override fun setProjectId(value: Int) =
        storeIntValue(PROJECT_ID, value)

    /**
     * Writes directly because there is no float store helper; the effect is the same asynchronous
     * apply.
     */
    override fun setReaderFontSize(size: Float) =
        sharedPreferences.edit()
            .putFloat("calnovo_reader_font_size", size)
            .apply()

    override fun setReaderScreenBrightness(value: Int) =
        storeIntValue("calnovo_reader_screen_brightness", value)

    override fun setReaderTheme(value: Int) =
        storeIntValue("calnovo_reader_mode", value)

    override fun setTokenExpiresAt(value: Long) =
        storeLongValue(KEY_EXPIRE_AT, value)

    override fun setTokenType(value: String) =
        storeStringValue(KEY_TOKEN_TYPE, value)

    override fun setUserId(value: Long) =
        storeLongValue(USER_ID, value)

    @Suppress("UNUSED")
    enum class SdkUserAuthType(val value: Int) {
        NONE(0),
        GUEST(1),
        USER(2),
    }
}
