/*
 * Backs the reader settings screen by combining three sources: app configuration for the available
 * modes and features, the user preference store, and the reader SDK interactor. The setters for
 * cellular downloads, thumbnail navigation and the article popup first compare the new value with
 * the SDK's current value. Only when the two differ do they write the preference, push the value
 * to the SDK and record an analytics action. The auto-delete and auto-download setters skip that
 * check, so they write and track on every call. Most getters read the preference store, but the
 * auto-delete mode is read back from the SDK.
 */
package app.domain.interactor

import android.util.SparseArray
import app.config2.AppConfig
import app.preferences.UserPreferencesStore
import app.tracking.api.Tracker
import com.audiencemedia.app5860.R
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode

class ReadingSettingsManager(
    private val userManagerRepository: UserPreferencesStore,
    private val calnovoSdkInteractor: ReaderSdkInteractor,
    private val calnovoAnalyticsRepository: Tracker,
    private val configurationRepository: AppConfig
) : ReaderSettings {

    override fun getReadingModesNames(): List<String> {
        return configurationRepository.readingModesNames
    }

    override fun getAutoDeleteModesNames(): List<String> {
        return configurationRepository.autoDeleteModesNames
    }

    override fun isPdfReadingModeEnable(): Boolean {
        return configurationRepository.isPdfModeEnable
    }

    override fun isTextReadingModeEnable(): Boolean {
        return configurationRepository.isTextModeEnable
    }

    override fun isUserLogged(): Boolean {
        return userManagerRepository.isUserLogged()
    }

    override fun getDefaultReadingMode(): Int {
        return userManagerRepository.getDefaultReadingMode()
    }

    override fun getReadingModes(): Array<String> {
        return configurationRepository.readingModes
    }

    /**
     * Only the mode's value is stored, which matches the Int returned by getDefaultReadingMode.
     */
    override fun saveDefaultReadingMode(mode: ReadMode) {
        userManagerRepository.saveDefaultReadingMode(mode.value)
    }

    override fun getDownloadUsingCellular(): Boolean {
        return userManagerRepository.canDownloadUsingCellular()
    }

    /**
     * The change check reads the SDK, not the preference store. If the two disagree, for example
     * the preference is false while the SDK allows mobile data, then saving true does nothing and
     * the preference stays false.
     */
    override fun saveDownloadUsingCellular(download: Boolean) {
        if (downloadUsingCellularValueHasChanged(download)) {
            userManagerRepository.saveDownloadUsingCellular(download)
            calnovoSdkInteractor.setAllowMobileDataDownloads(download)
            trackingDownloadUsingCellular(download)
        }
    }

    /**
     * Reads the SDK even though saveAutoDeleteMode also writes the preference store.
     */
    override fun getAutoDeleteMode(): AutoDeleteMode {
        return calnovoSdkInteractor.getAutoDeleteMode()
    }

    /**
     * There is no change check, so saving the same mode twice writes both stores twice and tracks
     * two events.
     */
    override fun saveAutoDeleteMode(autoDeleteMode: AutoDeleteMode) {
        userManagerRepository.saveDefaultAutoDeleteMode(autoDeleteMode)
        calnovoSdkInteractor.saveAutoDeleteMode(autoDeleteMode)
        trackAutoDeleteTermChange(autoDeleteMode)
    }

    override fun getAutomaticallyDownloadIssues(): Boolean {
        return userManagerRepository.canAutomaticallyDownloadIssues()
    }

    /**
     * Only the preference is written and the SDK is not told here. An action is tracked on every
     * call, even when the value is unchanged.
     */
    override fun saveAutomaticallyDownloadIssues(automaticDownload: Boolean) {
        userManagerRepository.saveAutomaticallyDownloadIssues(automaticDownload)
        calnovoAnalyticsRepository.trackAction(
            if (automaticDownload) {
                R.string.an_action_enable_auto_download
            } else {
                R.string.an_action_disable_auto_download
            }
        )
    }

    override fun getEnableThumbnailNavigation(): Boolean {
        return userManagerRepository.shouldEnableThumbnailNavigation()
    }

    /**
     * Works like saveDownloadUsingCellular: it compares with the SDK's current thumbnail setting
     * and does nothing when the two are equal.
     */
    override fun saveEnableThumbnailNavigation(enable: Boolean) {
        if (saveEnableThumbnailValueHasChanged(enable)) {
            userManagerRepository.saveEnableThumbnailNavigation(enable)
            calnovoSdkInteractor.showThumbnailNavigation(enable)
            trackingEnableThumbnailNavigation(enable)
        }
    }

    override fun getArticlePopupVisibility(): Boolean {
        return userManagerRepository.shouldShowArticlePopup()
    }

    /**
     * Works like saveDownloadUsingCellular: it compares with the SDK's popup setting and does
     * nothing when the two are equal.
     */
    override fun saveArticlePopupVisibility(shouldShowArticlePopup: Boolean) {
        if (showArticlePopupValueHasChanged(shouldShowArticlePopup)) {
            userManagerRepository.setArticlePopupVisibility(shouldShowArticlePopup)
            calnovoSdkInteractor.setArticlePopupVisibility(shouldShowArticlePopup)
            trackingShowArticlePopup(shouldShowArticlePopup)
        }
    }

    override fun getHasAutoDownload(): Boolean {
        return configurationRepository.hasAutoDownload()
    }

    private fun showArticlePopupValueHasChanged(shouldShowArticlePopup: Boolean): Boolean {
        return shouldShowArticlePopup != calnovoSdkInteractor.showArticlesPopUp()
    }

    private fun saveEnableThumbnailValueHasChanged(enable: Boolean): Boolean {
        return enable != calnovoSdkInteractor.enableThumbnailsNavigation()
    }

    private fun downloadUsingCellularValueHasChanged(download: Boolean): Boolean {
        return download != calnovoSdkInteractor.allowMobileDataDownloads()
    }

    /**
     * The action is named after the Wi-Fi-only restriction, so allowing cellular (true) records
     * the disable-Wi-Fi action and false records the enable one.
     */
    private fun trackingDownloadUsingCellular(download: Boolean) {
        calnovoAnalyticsRepository.trackAction(
            if (download) {
                R.string.an_action_disable_wifi
            } else {
                R.string.an_action_enable_wifi
            }
        )
    }

    private fun trackingEnableThumbnailNavigation(
        enable: Boolean
    ) = calnovoAnalyticsRepository.trackAction(
        if (enable) {
            R.string.an_action_enable_thumb
        } else {
            R.string.an_action_disable_thumb
        }
    )

    private fun trackingShowArticlePopup(shouldShowArticlePopup: Boolean) {
        calnovoAnalyticsRepository.trackAction(
            if (shouldShowArticlePopup) {
                R.string.an_action_enable_article_popup
            } else {
                R.string.an_action_disable_article_popup
            }
        )
    }

    /**
     * MONTH maps to "1 month" and WEEK to "1 week". Every other mode is reported as "Never".
     */
    private fun trackAutoDeleteTermChange(term: AutoDeleteMode) {
        val autoDeleteTerm = when (term) {
            AutoDeleteMode.MONTH -> "1 month"
            AutoDeleteMode.WEEK -> "1 week"
            else -> "Never"
        }

        // The parameter is keyed by the string resource ID of its name, so the tracker receives
        // the resource ID rather than text.
        val termMap = SparseArray<String>()
        termMap.put(R.string.an_param_term, autoDeleteTerm)
        calnovoAnalyticsRepository.trackAction(R.string.an_action_auto_delete_term_change, termMap)
    }
}
