/*
 * Builds and holds the SDK's runtime. On construction it sets up the default EventBus and builds
 * the dependency component that fills the injected managers and repositories. It then uses them to
 * set the project id, set up analytics, store the cydenex id, unpack reader files and clear
 * expired issues. The get methods just return injected managers. The init steps must keep their
 * order, because every step after initializeInjector reads lateinit fields that injection sets.
 */
package com.calnovo.sdk

import android.app.Application
import app.analytics.core.Analytics
import app.coroutines.CoroutineDispatchers
import app.coroutines.CoroutineLauncher
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerApplicationComponent
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

private const val MOBILE = "mobile"

private const val TABLET = "tablet"

internal class SdkManager(
    application: Application,
    calnovoApiConfiguration: CalnovoApiConfiguration,
    private var calnovoConfiguration: CalnovoConfiguration
) : CalnovoProSDK {

    init {
        // This must run before anything calls EventBus.getDefault(), since the library lets the
        // default bus be installed only once and only before it is first created.
        EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false).installDefaultEventBus()

        initializeInjector(application, calnovoApiConfiguration, calnovoConfiguration)

        calnovoApiConfiguration.run {
            val projectId = calnovoApiConfiguration.projectId

            userRepository.setProjectId(projectId)

            // applicationId and cydenexId resolve to the configuration's properties through the
            // run receiver.
            initializeAnalytics(application, applicationId, cydenexId, projectId)

            setCydenexId(calnovoApiConfiguration)

            // This launches the unpacking and returns without waiting, so the reader files may not
            // exist yet when the constructor returns.
            setupReaderFiles()

            // No callbacks are passed, so a failure here reaches no caller.
            contentManager.deleteExpiredIssues()
        }
    }

    /**
     * This field and the ones below are set by inject in initializeInjector; reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var coroutineDispatchers: CoroutineDispatchers

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var preferencesManager: CalnovoProPreferences

    @Inject
    lateinit var fileSystemRepository: FileSystemRepository

    @Inject
    lateinit var databaseRepository: DatabaseRepository

    @Inject
    lateinit var authManager: CalnovoProAuth

    @Inject
    lateinit var contentManager: CalnovoProContent

    @Inject
    lateinit var engineManager: CalnovoProEngine

    @Inject
    lateinit var readerManager: CalnovoProReader

    override fun getAuth(): CalnovoProAuth = authManager

    override fun getContent(): CalnovoProContent = contentManager

    override fun getEngine(): CalnovoProEngine = engineManager

    override fun getPreferences(): CalnovoProPreferences = preferencesManager

    override fun getReader(): CalnovoProReader = readerManager

    private fun initializeAnalytics(application: Application, applicationId: Int, cydenexId: Int, projectId: Int) {
        val analyticsTrackerList = calnovoConfiguration.getAnalyticsTrackerList().toTypedArray()
        // With no trackers configured, Analytics is never initialized and no ids are set.
        if (analyticsTrackerList.isNotEmpty()) {
            Analytics.run {
                init(application)
                setApplicationId(applicationId)
                setCydenexId(cydenexId)
                setProjectId(projectId)
                // The registered user id wins over the guest id, and ids of zero or below count as
                // absent: user 0 and guest 7 gives setUserId(7), and both 0 sets none.
                if (userRepository.getUserId() > 0) setUserId(userRepository.getUserId())
                else if (userRepository.getGuestUserId() > 0) setUserId(userRepository.getGuestUserId())
            }

            analyticsTrackerList.forEach { tracker ->
                Analytics.registerTracker(tracker)
            }
        }
    }

    private fun initializeInjector(
        application: Application,
        calnovoApiConfiguration: CalnovoApiConfiguration,
        calnovoConfiguration: CalnovoConfiguration
    ) {
        val applicationComponentBuilder = DaggerApplicationComponent.builder()
        val applicationModule = ApplicationModule(
            application = application,
            apiConfiguration = calnovoApiConfiguration,
            calnovoConfiguration = calnovoConfiguration,
            applicationId = calnovoApiConfiguration.applicationId,
            devicePlatform = if (UIUtilsSDK.isTablet(application)) TABLET else MOBILE
        )

        applicationComponentBuilder.run {
            applicationModule(applicationModule)
            build().apply {
                inject(this@SdkManager)
                // The component is published after inject, so other code can fetch the same
                // component and its bindings.
                ApplicationComponentSingleton.setApplicationComponent(this)
            }
        }
    }

    private fun setCydenexId(calnovoApiConfiguration: CalnovoApiConfiguration) {
        // This goes through the injected preferences manager, so injection must already be done.
        getPreferences().cydenexId = calnovoApiConfiguration.cydenexId
    }

    private fun setupReaderFiles() {
        CoroutineLauncher.launch(
            onSuspendableAction = { fileSystemRepository.uncompressReaderFiles() },
            dispatchers = coroutineDispatchers
        )
    }
}
