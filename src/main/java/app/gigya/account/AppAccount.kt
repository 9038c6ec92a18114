package app.gigya.account

import com.gigya.android.sdk.account.models.GigyaAccount

/**
 * [AppAccount] extends the default [GigyaAccount] without adding custom properties.
 */
@Suppress("unused")
class AppAccount : GigyaAccount()
