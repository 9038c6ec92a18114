/*
 * Describes the settings the host app gives the reader SDK and builds them with a fluent Builder.
 * The Builder keeps defaults in private fields until build() copies them into an immutable
 * BuiltCalnovoConfiguration. PreferencesManager reads the flags and modes once, as the starting
 * values of its own mutable preferences, and hands the three listeners back out when the reader
 * needs them. Each build() call makes a new, independent configuration, so one Builder can be
 * changed and built again without affecting earlier results.
 */
package com.calnovo.sdk

import android.content.Context
import app.analytics.core.tracker.Tracker
import com.calnovo.sdk.domain.model.external.FeaturedArticleInformation
import com.calnovo.sdk.domain.model.external.IssueTocInformation
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode

/**
 * How the app sets up the reader SDK: reader features, defaults, the actions the reader hands back
 * to the app and the analytics trackers. Made with [Builder] and passed to CalnovoPro.initialize.
 */
interface CalnovoConfiguration {

    val context: Context

    /**
     * Starting value of PreferencesManager.isBookmarkEnabled; it is off unless the Builder enables
     * it.
     */
    val isBookmarkEnabled: Boolean

    val showArticlesPopUp: Boolean

    /**
     * Copied into PreferencesManager.downloadUsingMobileData, which then decides, together with
     * the connection type, whether downloads may run.
     */
    val allowMobileDataDownloads: Boolean

    val isThumbnailsNavigationEnabled: Boolean

    /**
     * This and defaultAutoDeleteMode are written into the user preferences every time
     * PreferencesManager is constructed, replacing any mode stored there before.
     */
    val defaultReaderMode: ReadMode

    val defaultAutoDeleteMode: AutoDeleteMode

    /**
     * PreferencesManager starts its isPdfModeEnabled and isTextModeEnabled from these two values;
     * after that, only its copies change.
     */
    val isPdfModeEnabled: Boolean

    val isTextModeEnabled: Boolean

    val shareListener: ShareListener

    val conversionBoxListener: ConversionBoxListener

    val paywallConversionButtonListener: PaywallConversionButtonListener

    fun getAnalyticsTrackerList(): List<Tracker>

    /**
     * Called when the reader's share action is used on an article.
     */
    interface ShareListener {
        fun onShareClicked(context: Context, information: FeaturedArticleInformation)
    }

    /**
     * Called when the conversion box shown after a featured article is clicked.
     */
    interface ConversionBoxListener {
        fun onConversionBoxClicked(context: Context, information: FeaturedArticleInformation)
    }

    /**
     * Called when the conversion button of an article's paywall is clicked.
     */
    interface PaywallConversionButtonListener {
        fun onPaywallConversionButtonClicked(context: Context, information: IssueTocInformation)
    }

    /**
     * Each setter returns the builder. An action that is not set does nothing when used.
     */
    class Builder(private val context: Context) {

        /**
         * Defaults: bookmarks off, every other feature flag on, PDF as the reader mode and NEVER
         * as the auto-delete mode.
         */
        private var bookmarkEnabled = false
        private var showArticlesPopUp = true
        private var allowMobileDataDownloads = true
        private var thumbnailsNavigationEnabled = true
        private var defaultReaderMode = ReadMode.PDF
        private var defaultAutoDeleteMode = AutoDeleteMode.NEVER
        private var pdfModeEnabled = true
        private var textModeEnabled = true
        /**
         * Listener objects with empty bodies, so build() never has to deal with a missing
         * listener.
         */
        private var shareListener: ShareListener = object : ShareListener {
            override fun onShareClicked(context: Context, information: FeaturedArticleInformation) {}
        }
        private var conversionBoxListener: ConversionBoxListener = object : ConversionBoxListener {
            override fun onConversionBoxClicked(context: Context, information: FeaturedArticleInformation) {}
        }
        private var paywallConversionButtonListener: PaywallConversionButtonListener =
            object : PaywallConversionButtonListener {
                override fun onPaywallConversionButtonClicked(context: Context, information: IssueTocInformation) {}
            }
        /**
         * Kept in the order the trackers were added; adding the same tracker twice keeps both
         * entries.
         */
        private val trackers = mutableListOf<Tracker>()

        fun enableBookmark(enable: Boolean) = apply { bookmarkEnabled = enable }

        fun showArticlesPopUp(show: Boolean) = apply { showArticlesPopUp = show }

        fun allowMobileDataDownloads(allow: Boolean) = apply { allowMobileDataDownloads = allow }

        fun enableThumbnailsNavigation(enable: Boolean) = apply { thumbnailsNavigationEnabled = enable }

        fun setDefaultReaderMode(mode: ReadMode) = apply { defaultReaderMode = mode }

        fun setDefaultAutoDeleteMode(mode: AutoDeleteMode) = apply { defaultAutoDeleteMode = mode }

        fun enablePdfMode(enable: Boolean) = apply { pdfModeEnabled = enable }

        fun enableTextMode(enable: Boolean) = apply { textModeEnabled = enable }

        fun enableShareStoryLink(listener: ShareListener) = apply { shareListener = listener }

        fun enableConversionBoxAction(listener: ConversionBoxListener) = apply { conversionBoxListener = listener }

        fun enablePaywallConversionButtonAction(listener: PaywallConversionButtonListener) =
            apply { paywallConversionButtonListener = listener }

        /**
         * Trackers added after build() do not reach the configuration already built.
         */
        fun addTracker(tracker: Tracker) = apply { trackers.add(tracker) }

        /**
         * Every value is read at this moment; setters called afterwards change only the Builder
         * and later builds.
         */
        fun build(): CalnovoConfiguration = BuiltCalnovoConfiguration(
            context = context,
            isBookmarkEnabled = bookmarkEnabled,
            showArticlesPopUp = showArticlesPopUp,
            allowMobileDataDownloads = allowMobileDataDownloads,
            isThumbnailsNavigationEnabled = thumbnailsNavigationEnabled,
            defaultReaderMode = defaultReaderMode,
            defaultAutoDeleteMode = defaultAutoDeleteMode,
            isPdfModeEnabled = pdfModeEnabled,
            isTextModeEnabled = textModeEnabled,
            shareListener = shareListener,
            conversionBoxListener = conversionBoxListener,
            paywallConversionButtonListener = paywallConversionButtonListener,
            analyticsTrackers = trackers.toList()
        )
    }
}

/**
 * The configuration [CalnovoConfiguration.Builder] builds.
 */
private class BuiltCalnovoConfiguration(
    override val context: Context,
    override val isBookmarkEnabled: Boolean,
    override val showArticlesPopUp: Boolean,
    override val allowMobileDataDownloads: Boolean,
    override val isThumbnailsNavigationEnabled: Boolean,
    override val defaultReaderMode: ReadMode,
    override val defaultAutoDeleteMode: AutoDeleteMode,
    override val isPdfModeEnabled: Boolean,
    override val isTextModeEnabled: Boolean,
    override val shareListener: CalnovoConfiguration.ShareListener,
    override val conversionBoxListener: CalnovoConfiguration.ConversionBoxListener,
    override val paywallConversionButtonListener: CalnovoConfiguration.PaywallConversionButtonListener,
    private val analyticsTrackers: List<Tracker>
) : CalnovoConfiguration {
    /**
     * Returns the snapshot taken by toList() in build(), not the Builder's own list.
     */
    override fun getAnalyticsTrackerList(): List<Tracker> = analyticsTrackers
}
