/*
 * Holds the SDK's runtime preferences. Feature flags start from the CalnovoConfiguration and then
 * live only in this object, while the reader mode, auto-delete mode and cydenexId are kept in the
 * UserRepository and read back on every access. Setters with side effects push changes on to the
 * analytics tracker or the download engine. isDownloadAllowed combines the stored mobile-data
 * choice with the live connection state from ConnectivityRepository.
 */
package com.calnovo.sdk

import app.tracking.api.Tracker
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.getReadMode

/**
 * Implements CalnovoProPreferences. The features start as the app configured them; the default
 * reader and auto-delete modes, which the app passes on every start, are stored in the user
 * preferences.
 */
class PreferencesManager(
    private val calnovoConfiguration: CalnovoConfiguration,
    private val userRepository: UserRepository,
    private val connectivityRepository: ConnectivityRepository,
    private val calnovoProEngine: CalnovoProEngine,
    private val analyticsRepository: Tracker
) : CalnovoProPreferences {

    /**
     * Runs before the property initializers below. On every construction it overwrites the stored
     * modes with the configured ones, so a mode set through the setters lasts only until the next
     * construction.
     */
    init {
        userRepository.defaultReaderMode = calnovoConfiguration.defaultReaderMode.value
        userRepository.defaultAutoDeleteMode = calnovoConfiguration.defaultAutoDeleteMode
    }

    override var isPdfModeEnabled: Boolean = calnovoConfiguration.isPdfModeEnabled

    override var isTextModeEnabled: Boolean = calnovoConfiguration.isTextModeEnabled

    /**
     * Stored as the mode's value and turned back into a ReadMode by getReadMode on each read.
     */
    override var defaultReaderMode: ReadMode
        get() = getReadMode(userRepository.defaultReaderMode)
        set(value) {
            userRepository.defaultReaderMode = value.value
        }

    /**
     * Writes go to both the user repository and the analytics tracker, so the tracker learns each
     * new id; reads come only from the repository.
     */
    override var cydenexId: Int
        get() = userRepository.cydenexId
        set(value) {
            userRepository.cydenexId = value
            analyticsRepository.setCydenexId(value)
        }

    /**
     * Allowing mobile data resumes downloads paused for it.
     */
    override var downloadUsingMobileData: Boolean = calnovoConfiguration.allowMobileDataDownloads
        set(value) {
            field = value
            // Only turning it on does more than store the value: startDownloader is then called
            // with no error callback. Turning it off does not stop the downloader from this class.
            if (value) {
                calnovoProEngine.startDownloader()
            }
        }

    override var defaultAutoDeleteMode: AutoDeleteMode
        get() = userRepository.defaultAutoDeleteMode
        set(value) {
            userRepository.defaultAutoDeleteMode = value
        }

    override val conversionBoxActionListener: CalnovoConfiguration.ConversionBoxListener
        get() = calnovoConfiguration.conversionBoxListener

    override val paywallConversionButtonListener: CalnovoConfiguration.PaywallConversionButtonListener
        get() = calnovoConfiguration.paywallConversionButtonListener

    override var isBookmarkEnabled: Boolean = calnovoConfiguration.isBookmarkEnabled

    override var showThumbnailsBar: Boolean = calnovoConfiguration.isThumbnailsNavigationEnabled

    override var showArticlePopup: Boolean = calnovoConfiguration.showArticlesPopUp

    /**
     * Off until showThankYouPage(true) or setThankYouForReadingButtonAction is called.
     */
    private var showThankYouPage = false

    override fun hasThankYouPage(): Boolean = showThankYouPage

    override fun showThankYouPage(showPage: Boolean) {
        showThankYouPage = showPage
    }

    /**
     * Setting the button also turns the thank-you page on.
     */
    override fun setThankYouForReadingButtonAction(
        question: Int,
        action: ((CalnovoProPreferences.IssueViewIdentifier) -> Unit)?,
        message: Int?
    ) {
        thankYouForReadingButtonTextRes = question
        // A null action is stored as a no-op, so callers of thankYouForReadingButtonAction never
        // get null.
        thankYouForReadingButtonAction = action ?: {}
        thankYouForReadingActionMessage = message
        showThankYouPage = true
    }

    /**
     * Stays 0, which is not a valid resource id, until the button is set.
     */
    override var thankYouForReadingButtonTextRes: Int = 0
        private set

    override var thankYouForReadingButtonAction: (CalnovoProPreferences.IssueViewIdentifier) -> Unit = {}
        private set

    override var thankYouForReadingActionMessage: Int? = null
        private set

    override val shareActionListener: CalnovoConfiguration.ShareListener
        get() = calnovoConfiguration.shareListener

    /**
     * Downloads may run on Wi-Fi, and on mobile data when the user allows it.
     */
    override val isDownloadAllowed: Boolean
        get() = connectivityRepository.isConnected() &&
            (connectivityRepository.isWifi() || downloadUsingMobileData)
}
