/*
 * Wires the download service's Dagger graph. The view given to the constructor is bound and then
 * fed, with the downloader, listener, event and notification dependencies, into a
 * DownloaderServicePresenter. The module also provides a bus-backed events interactor and a
 * NetworkChangeReceiver. Every binding is @PerService, so each service component builds each
 * object once and reuses it.
 */
package com.calnovo.sdk.presentation.dagger.module

import app.coroutines.CoroutineDispatchers

import com.calnovo.sdk.data.connectivity.NetworkChangeReceiver
import com.calnovo.sdk.domain.download.DownloadServiceInteractor
import com.calnovo.sdk.domain.interactor.BookmarkInteractor
import com.calnovo.sdk.domain.interactor.DownloadEventsInteractor
import com.calnovo.sdk.domain.interactor.DownloadPostBusEventsRepository
import com.calnovo.sdk.domain.interactor.DownloaderInteractor
import com.calnovo.sdk.domain.interactor.DownloaderListenerInteractor
import com.calnovo.sdk.domain.repository.NotificationRepository
import com.calnovo.sdk.presentation.dagger.PerService
import com.calnovo.sdk.presentation.download.DownloaderServicePresenter
import com.calnovo.sdk.presentation.download.view.service.DownloaderServiceContract

import dagger.Module
import dagger.Provides

@Module
class DownloaderServiceModule(private val view: DownloaderServiceContract.View) {

    @Provides @PerService fun provideView(): DownloaderServiceContract.View = view

    /**
     * Each nullable dependency except view is asserted with !!, so a null throws
     * NullPointerException here. The presenter takes the listener interactor before the events
     * interactor, which differs from the parameter order.
     */
    @Provides
    @PerService
    fun providePresenter(
        view: DownloaderServiceContract.View?,
        downloaderInteractor: DownloaderInteractor?,
        downloadEventsInteractor: DownloadEventsInteractor?,
        downloaderListenerInteractor: DownloaderListenerInteractor?,
        repository: NotificationRepository?
    ): DownloaderServiceContract.UserActionsListener =
        DownloaderServicePresenter(view, downloaderInteractor!!, downloaderListenerInteractor!!, downloadEventsInteractor!!, repository!!)

    /**
     * A new DownloadPostBusEventsRepository is created per service component, and the presenter
     * above receives that same instance.
     */
    @Provides
    @PerService fun provideDownloadEventsNotificationInteractor(): DownloadEventsInteractor = DownloadPostBusEventsRepository()

    @Provides
    @PerService
    fun provideNetworkChangeReceiver(
        downloadServiceInteractor: DownloadServiceInteractor?,
        bookmarkInteractor: BookmarkInteractor?,
        coroutineDispatchers: CoroutineDispatchers?
    ): NetworkChangeReceiver =
        NetworkChangeReceiver(
            downloadServiceInteractor!!,
            bookmarkInteractor!!,
            coroutineDispatchers!!
        )
}
