/*
 * Declares reader preferences as getter and save pairs. It also offers read-only queries for login
 * state, auto-download support and which reading modes are enabled.
 */
package app.domain.interactor

import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode

interface ReaderSettings {
    fun getAutoDeleteModesNames(): List<String>
    fun getAutoDeleteMode(): AutoDeleteMode
    fun saveAutoDeleteMode(value: AutoDeleteMode)
    fun getReadingModes(): Array<String>
    fun getReadingModesNames(): List<String>
    /**
     * Returns an Int, while saveDefaultReadingMode takes a ReadMode, so callers convert between
     * the two.
     */
    fun getDefaultReadingMode(): Int
    fun saveDefaultReadingMode(value: ReadMode)
    fun isUserLogged(): Boolean
    fun getEnableThumbnailNavigation(): Boolean
    fun saveEnableThumbnailNavigation(value: Boolean)
    fun getDownloadUsingCellular(): Boolean
    fun saveDownloadUsingCellular(value: Boolean)
    fun getAutomaticallyDownloadIssues(): Boolean
    fun saveAutomaticallyDownloadIssues(value: Boolean)
    fun getHasAutoDownload(): Boolean
    fun getArticlePopupVisibility(): Boolean
    fun saveArticlePopupVisibility(value: Boolean)
    fun isTextReadingModeEnable(): Boolean
    fun isPdfReadingModeEnable(): Boolean
}
