package com.calnovo.sdk.presentation.dagger.component;

import android.content.SharedPreferences;

import app.coroutines.CoroutineDispatchers;
import app.tracking.api.Tracker;

import com.calnovo.sdk.CalnovoProEngine;
import com.calnovo.sdk.CalnovoProPreferences;
import com.calnovo.sdk.SdkManager;
import com.calnovo.sdk.domain.download.DownloadServiceInteractor;
import com.calnovo.sdk.domain.interactor.BookmarkInteractor;
import com.calnovo.sdk.domain.interactor.DownloaderInteractor;
import com.calnovo.sdk.domain.interactor.DownloaderListenerInteractor;
import com.calnovo.sdk.domain.interactor.FilesInteractor;
import com.calnovo.sdk.domain.repository.ConfigurationRepository;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.NotificationRepository;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.common.SdkNavigator;

/**
 * The SDK's object graph, built once by SdkManager from the ApplicationModule and published through
 * ApplicationComponentSingleton. The reader screens, views and the downloader service build their
 * own components on top of the methods below; each returns the single instance the SDK shares.
 * Java, so that it can name the SDK-internal SdkManager.
 */
public interface ApplicationComponent {

  void inject(SdkManager sdkManager);

  BookmarkInteractor bookmarkInteractor();

  Tracker calnovoAnalyticsRepository();

  CalnovoProEngine calnovoEngine();

  CalnovoProPreferences calnovoPreferences();

  ConfigurationRepository configurationRepository();

  DownloadServiceInteractor downloadServiceInteractor();

  DownloaderInteractor downloaderInteractor();

  DownloaderListenerInteractor downloaderListenerManager();

  DatabaseRepository engineDatabaseRepository();

  FileSystemRepository fileSystemRepository();

  FilesInteractor filesInteractor();

  NotificationRepository notificationRepository();

  CoroutineDispatchers readerCoroutinesDispatchers();

  SdkNavigator sdkNavigator();

  SharedPreferences sharedPreferences();

  UserRepository userRepository();
}
