/*
 * Gathers device, app, user and configuration details for the settings screen, and passes
 * analytics, test-mode and status queries on to the injected collaborators. Device details are
 * read again on each subscription to the one-shot getAppInformation stream. getDeviceMetadata zips
 * that stream with the stored user to build one DeviceMetadata. Test mode has no flag of its own:
 * it is the file logger's enabled state, so enabling, disabling and querying it all go through the
 * logger.
 */
package app.domain.interactor

import android.util.SparseArray
import app.config2.AppConfig
import app.data.source.UserDataSource
import app.device.DeviceInfo
import app.information.model.AppInformationData
import app.preferences.UserPreferencesStore
import app.settings.model.DeviceMetadata
import app.settings.SettingItem
import app.tracking.api.Tracker
import com.calnovo.baseapplication.common.data.database.model.UserTable
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import logging.file.FileLogger
import rx.Emitter
import rx.Observable
import rx.functions.Func2

class AppSettingsInteractor(
        private val authenticationDatabaseRepository: UserDataSource,
        private val userManagerRepository: UserPreferencesStore,
        private val appInformationRepository: DeviceInfo,
        private val settingsConfigurationInteractor: SettingsMenuProvider,
        private val analyticsRepository: Tracker,
        private val connectivityRepository: ConnectivityRepository,
        private val configurationRepository: AppConfig,
        private val calnovoLoggerRepository: FileLogger
) : SettingsInteractor {
    /**
     * Get app information.
     */
    private fun getAppInformation(): Observable<AppInformationData> {
        // Every value is read when a subscriber arrives, not when the Observable is built, so each
        // subscription gets a fresh snapshot. Each subscription receives exactly one item and then
        // completion.
        return Observable.create<AppInformationData>({ subscriber ->
            subscriber.onNext(
                    AppInformationData(
                            appInformationRepository.getPlatform(),
                            appInformationRepository.getDeviceInformation(),
                            appInformationRepository.getAndroidVersion(),
                            appInformationRepository.getDeviceModel(),
                            userManagerRepository.getGuestUserId().toString(),
                            appInformationRepository.getAppVersion(),
                            appInformationRepository.getCoreVersion(),
                            appInformationRepository.getBatteryLevel(),
                            appInformationRepository.getTotalSpace(),
                            appInformationRepository.getFreeSpace(),
                            appInformationRepository.getNetworkType(),
                            appInformationRepository.getCountryCode(),
                            appInformationRepository.getLanguage()
                    )
            )
            subscriber.onCompleted()
        }, Emitter.BackpressureMode.DROP)
    }

    /**
     * Get authentication information.
     */
    override fun getUserInformation(): Observable<UserTable> {
        // The data source's stream is returned as is, so whatever it emits also drives the zip in
        // getDeviceMetadata.
        return authenticationDatabaseRepository.user
    }

    /**
     * Save user analytics click action.
     */
    override fun trackAnalyticsClick(stringId: Int, params: SparseArray<String>) {
        // Both branches send the same string id; only the params argument decides which tracker
        // overload is used.
        if (params == null) {
            analyticsRepository.trackClick(stringId)
        } else {
            analyticsRepository.trackClick(stringId, params)
        }
    }

    /**
     * Save user analytics action.
     */
    override fun trackAnalyticsAction(stringId: Int, params: SparseArray<String>) {
        // Same overload choice as trackAnalyticsClick, but recorded as an action rather than a
        // click.
        if (params == null) {
            analyticsRepository.trackAction(stringId)
        } else {
            analyticsRepository.trackAction(stringId, params)
        }
    }

    /**
     * Get settings item.
     */
    override fun getSettingsItem(): List<SettingItem> {
        return settingsConfigurationInteractor.getSettingItems()
    }

    override fun disableTestMode() {
        // Disabling also clears the stored logs, while enableTestMode only switches logging back
        // on and clears nothing.
        calnovoLoggerRepository.setEnabled(false)
        calnovoLoggerRepository.clearLogs()
    }

    override fun enableTestMode() {
        calnovoLoggerRepository.setEnabled(true)
    }

    override fun getDeviceMetadata(): Observable<DeviceMetadata> {
        // zipWith pairs the single app-information item with the first user item, so at most one
        // DeviceMetadata is emitted, and none if the user stream completes empty. A null user
        // gives empty strings for both user fields, and a user with id 42 and a null email gives
        // "42" and "". The publisher, publication and auth fields are read from the config when
        // the zip function runs.
        return getAppInformation().zipWith(getUserInformation(), Func2 { appInformation: AppInformationData, authenticationTable: UserTable? ->
            DeviceMetadata(
                    appInformation.platform,
                    appInformation.deviceInformation,
                    appInformation.androidVersion,
                    appInformation.deviceModel,
                    appInformation.deviceId,
                    appInformation.appVersion,
                    appInformation.coreVersion,
                    appInformation.batteryLevel,
                    appInformation.totalSpace,
                    appInformation.freeSpace,
                    appInformation.networkType,
                    authenticationTable?.id?.toString() ?: "",
                    authenticationTable?.email ?: "",
                    appInformation.countryCode,
                    appInformation.language,
                    configurationRepository.publisherId,
                    configurationRepository.publisherName,
                    configurationRepository.publicationId,
                    configurationRepository.authOptions
            )
        })
    }

    override fun isTestModeEnabled(): Boolean {
        // The answer comes straight from the logger, so it follows enableTestMode and
        // disableTestMode.
        return calnovoLoggerRepository.isEnabled()
    }

    override fun hasContactUsUrl(): Boolean {
        return configurationRepository.hasContactUsUrl()
    }

    override fun isConnectedToInternet(): Boolean {
        return connectivityRepository.isConnected
    }

    override fun isUserLogged(): Boolean {
        return userManagerRepository.isUserLogged()
    }
}
