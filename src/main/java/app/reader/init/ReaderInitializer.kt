/*
 * Prepares and starts the reader SDK. It lazily builds a CalnovoConfiguration.Builder from user
 * preferences and app configuration, lets callers add trackers to that builder, then initializes
 * CalnovoPro with an API configuration and the built configuration, pointing download
 * notifications at the library or preferences screen. Conversion-box and paywall buttons open the
 * magazine profile for the tapped issue. Calls must come in order: trackers added before
 * initializeReader are on the builder when build() runs, and setThankYouCallbackAction needs
 * CalnovoPro to be initialized already.
 */
package app.reader.init

import android.content.Context
import android.content.Intent
import app.analytics.core.tracker.Tracker
import app.application.App
import app.navigation.StringUtils2
import app.config2.AppConfig
import app.issue.detail.IssueView as IssueView2
import app.preferences.UserPreferencesStore
import app.resources.ResourceProvider
import app.share.ShareListenerProvider
import app.startup.repository.CalnovoReaderInitializationRepository
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity
import com.calnovo.baseapplication.common.presentation.settings.view.activity.PreferencesActivity
import com.calnovo.sdk.CalnovoApiConfiguration
import com.calnovo.sdk.CalnovoConfiguration
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.CalnovoProPreferences
import com.calnovo.sdk.domain.model.external.FeaturedArticleInformation
import com.calnovo.sdk.domain.model.external.IssueTocInformation

/**
 * Initialize Calnovo Reader
 */
class ReaderInitializer(private val application: App,
                        private val userManagerRepository: UserPreferencesStore,
                        private val configurationRepository: AppConfig,
                        private val resourcesRepository: ResourceProvider,
                        private val sharingRepository: ShareListenerProvider) : CalnovoReaderInitializationRepository {
    /**
     * Created on first access, from either addAnalyticTracker or initializeReader. The preference
     * and config values are read at that moment, so later changes to them do not reach this
     * builder.
     */
    override val readerConfiguration: CalnovoConfiguration.Builder by lazy {
        CalnovoConfiguration.Builder(application)
                .enableBookmark(true)
                .showArticlesPopUp(userManagerRepository.shouldShowArticlePopup())
                .allowMobileDataDownloads(userManagerRepository.canDownloadUsingCellular())
                .enableThumbnailsNavigation(userManagerRepository.shouldEnableThumbnailNavigation())
                .setDefaultReaderMode(userManagerRepository.getDefaultReadingModeForReaderSDK())
                .setDefaultAutoDeleteMode(userManagerRepository.getAutoDeleteMode())
                .enablePdfMode(configurationRepository.isPdfModeEnable)
                .enableTextMode(configurationRepository.isTextModeEnable)
                .enableShareStoryLink(getShareArticleListener())
                .enableConversionBoxAction(object : CalnovoConfiguration.ConversionBoxListener {
                    // The context argument is not used; the profile is started from the
                    // application through the shared helper.
                    override fun onConversionBoxClicked(context: Context, information: FeaturedArticleInformation) {
                        startMagazineProfileFromConvertBox(information.issueId, information.publicationId)
                    }
                })
                .enablePaywallConversionButtonAction(object : CalnovoConfiguration.PaywallConversionButtonListener {
                    // Same handling as the conversion box: both buttons open the same profile
                    // screen for the issue and publication they report.
                    override fun onPaywallConversionButtonClicked(context: Context, information: IssueTocInformation) {
                        startMagazineProfileFromConvertBox(information.issueId, information.publicationId)
                    }
                })
    }

    /**
     * A new Intent is created on each call, so every engine property set in initializeReader gets
     * its own object. It carries R.id.menu_read under the TAB_MENU_ID_EXTRA key.
     */
    private fun getLibraryIntent(): Intent = Intent(application, HomeActivity::class.java)
            .apply {
                putExtra("TAB_MENU_ID_EXTRA", R.id.menu_read)
            }

    private fun getPreferencesIntent(): Intent = Intent(application, PreferencesActivity::class.java)

    /**
     * The first matching branch wins. For example, if both hasBranchIo() and
     * isLatestNewsOptionAvailable are true, the branch share listener is chosen. The Play Store
     * link listener is used only when both are false.
     */
    private fun getShareArticleListener(): CalnovoConfiguration.ShareListener =
            when {
                configurationRepository.hasBranchIo() -> sharingRepository.getBranchShareArticleListener()
                configurationRepository.isLatestNewsOptionAvailable -> sharingRepository.getShareExternalArticleListener()
                else -> sharingRepository.getSharePlayStoreLinkListener()
            }

    /**
     * The client id and secret are stored transformed and go through StringUtils2.decrypt. The
     * application id, project id and host are passed as read. The arguments are positional, so
     * their order must match CalnovoApiConfiguration's.
     */
    private fun getCalnovoApiConfiguration(): CalnovoApiConfiguration =
            CalnovoApiConfiguration(StringUtils2.decrypt(resourcesRepository.getString(R.string.zenith_client_id)),
                    StringUtils2.decrypt(resourcesRepository.getString(R.string.zenith_client_secret)),
                    userManagerRepository.getCydenexId(),
                    resourcesRepository.getInt(R.integer.zenith_application_id),
                    resourcesRepository.getInt(R.integer.zenith_project_id),
                    resourcesRepository.getString(R.string.zenith_host))

    /**
     * Only the issue and publication ids are filled in the IssueView2, and the other three fields
     * are null. Its constructor takes the issue id first, matching this method's parameter order.
     */
    private fun startMagazineProfileFromConvertBox(issueId: Int, publicationId: Int) {
        Intent(application, MagazineProfileActivity::class.java)
                .apply {
                    putExtra("EXTRA_ISSUE_VIEW", IssueView2(issueId, publicationId, null, null, null))
                    // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                    // non-Activity context such as the application.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                .also(application::startActivity)

    }

    override fun addAnalyticTracker(tracker: Tracker) {
        // The first call creates the lazy builder. Trackers only take effect if they are added
        // before initializeReader calls build().
        readerConfiguration.addTracker(tracker)
    }

    /**
     * CalnovoPro.initialize must run first, because the CalnovoPro.sdk() calls below depend on it.
     */
    override fun initializeReader() {
        CalnovoPro.initialize(application, getCalnovoApiConfiguration(), readerConfiguration.build())
        CalnovoPro.sdk().engine.downloadCompletedPendingIntent = getLibraryIntent()
        CalnovoPro.sdk().engine.downloadErrorPendingIntent = getLibraryIntent()
        CalnovoPro.sdk().engine.downloadProgressPendingIntent = getLibraryIntent()
        // Of the five download states, only a pause on mobile data opens the preferences screen.
        // The other four open the library.
        CalnovoPro.sdk().engine.downloadPausedMobileDataPendingIntent = getPreferencesIntent()
        CalnovoPro.sdk().engine.downloadPausedNoInternetPendingIntent = getLibraryIntent()
    }

    override fun setThankYouCallbackAction(action: (CalnovoProPreferences.IssueViewIdentifier) -> Unit) {
        // Must run after initializeReader, because it goes through CalnovoPro.sdk(). The two
        // string resource ids are passed on either side of the action.
        CalnovoPro.sdk().preferences.setThankYouForReadingButtonAction(R.string.archive_this_issue, action,
                R.string.archived_successfully)
    }
}
