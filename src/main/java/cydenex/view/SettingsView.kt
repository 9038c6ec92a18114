package cydenex.view

/**
 * What the settings presenter asks of the settings screen.
 */
interface SettingsView {

    /**
     * Shows the menu; [email] is the signed-in user's, or empty for a guest.
     */
    fun initializeSettingsList(email: String)

    fun getSignInTitle(): String

    fun getSourceScreen(): String

    fun onNetworkError()

    fun showTestModeEnabled()

    fun showTestModeDisabled()
}
