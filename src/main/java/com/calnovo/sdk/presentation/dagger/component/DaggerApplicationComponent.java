/*
 * Builds the SDK's object graph lazily. Builder collects an ApplicationModule and an optional
 * DatabaseModule, and initialize wraps one provider per binding; nothing is created until inject
 * or a component method asks for it. Most bindings come from SwitchingProvider, which maps an int
 * id to the matching ApplicationModule provide method and pulls that method's arguments from the
 * other provider fields. The rest use factory classes that hold their dependency providers from
 * the start. DoubleCheck's locking keeps each binding to one shared instance even when two threads
 * ask for it at once.
 */
package com.calnovo.sdk.presentation.dagger.component;

import android.content.SharedPreferences;

import app.coroutines.CoroutineDispatchers;
import app.tracking.api.Tracker;

import com.calnovo.sdk.CalnovoApiConfiguration;
import com.calnovo.sdk.CalnovoProAuth;
import com.calnovo.sdk.CalnovoProContent;
import com.calnovo.sdk.CalnovoProEngine;
import com.calnovo.sdk.CalnovoProPreferences;
import com.calnovo.sdk.CalnovoProReader;
import com.calnovo.sdk.SdkManager;
import com.calnovo.sdk.data.database.DatabaseHelper;
import com.calnovo.sdk.data.webservice.CalnovoApi;
import com.calnovo.sdk.domain.SdkContentProvider;
import com.calnovo.sdk.domain.download.DownloadServiceInteractor;
import com.calnovo.sdk.domain.interactor.BookmarkInteractor;
import com.calnovo.sdk.domain.interactor.DownloaderInteractor;
import com.calnovo.sdk.domain.interactor.DownloaderListenerInteractor;
import com.calnovo.sdk.domain.interactor.FeaturedArticleInteractor;
import com.calnovo.sdk.domain.interactor.FilesInteractor;
import com.calnovo.sdk.domain.interactor.IssueDownloaderInteractor;
import com.calnovo.sdk.domain.interactor.PreviewArticleInteractor;
import com.calnovo.sdk.domain.repository.ConfigurationRepository;
import com.calnovo.sdk.domain.repository.ConnectivityRepository;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.IssueRepository;
import com.calnovo.sdk.domain.repository.NotificationRepository;
import com.calnovo.sdk.domain.repository.PreviewArticleRepository;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProvideCalnovoEngineFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProvideCalnovoLoggerFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProvideCalnovoPreferencesFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProvideCalnovoReaderFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProviderConfigurationRepositoryFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProvidesCalnovoApiConfigurationFactory;
import com.calnovo.sdk.presentation.dagger.module.DatabaseModule;
import com.calnovo.sdk.presentation.dagger.module.DatabaseModule_ProvideEngineDatabaseRepositoryFactory;
import com.calnovo.sdk.presentation.download.DownloadIssueRequestFactory;
import com.calnovo.sdk.presentation.download.view.service.DownloaderLauncher;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import logging.file.FileLogger;

/**
 * The SDK's application component. Every binding is a singleton: each provider is wrapped in
 * DoubleCheck, so the first get() builds the instance and later calls return it.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Used by SwitchingProvider, which calls its provide methods on the first get(); initialize
   * reads the module from the builder instead.
   */
  private final ApplicationModule applicationModule;

  private Provider<CalnovoApiConfiguration> providesCalnovoApiConfigurationProvider;

  private Provider<ConfigurationRepository> providerConfigurationRepositoryProvider;

  /**
   * Read only when building CalnovoApi (id 9); no component method exposes it.
   */
  private Provider<FileLogger> provideCalnovoLoggerProvider;

  private Provider<DatabaseRepository> engineDatabaseRepositoryProvider;

  private Provider<CalnovoProEngine> provideCalnovoEngineProvider;

  private Provider<CalnovoProPreferences> provideCalnovoPreferencesProvider;

  private Provider<CalnovoProReader> provideCalnovoReaderProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<FileSystemRepository> fileSystemRepositoryProvider;

  /**
   * Only feeds engineDatabaseRepositoryProvider; no component method returns it.
   */
  private Provider<DatabaseHelper> databaseHelperProvider;

  /**
   * Not exposed by the component, yet shared by the downloader interactor, the download service
   * interactor and the preferences.
   */
  private Provider<ConnectivityRepository> connectivityRepositoryProvider;

  private Provider<NotificationRepository> notificationRepositoryProvider;

  private Provider<SdkNavigator> sdkNavigatorProvider;

  private Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  private Provider<Tracker> calnovoAnalyticsRepositoryProvider;

  private Provider<CalnovoApi> calnovoApiProvider;

  private Provider<IssueRepository> issueRepositoryProvider;

  private Provider<PreviewArticleRepository> previewArticleRepositoryProvider;

  private Provider<DownloaderListenerInteractor> downloaderListenerInteractorProvider;

  /**
   * Needed only by the download service interactor (id 16).
   */
  private Provider<DownloaderLauncher> downloaderLauncherProvider;

  private Provider<DownloaderInteractor> downloaderInteractorProvider;

  private Provider<SdkContentProvider> sdkContentProviderProvider;

  private Provider<DownloadServiceInteractor> downloadServiceInteractorProvider;

  private Provider<DownloadIssueRequestFactory> downloadIssueRequestFactoryProvider;

  /**
   * Reaches callers only through CalnovoProContent and CalnovoProReader.
   */
  private Provider<IssueDownloaderInteractor> issueDownloaderInteractorProvider;

  private Provider<BookmarkInteractor> bookmarkInteractorProvider;

  private Provider<FeaturedArticleInteractor> featuredArticleInteractorProvider;

  private Provider<PreviewArticleInteractor> previewArticleInteractorProvider;

  private Provider<FilesInteractor> filesInteractorProvider;

  /**
   * Only handed to SdkManager in inject.
   */
  private Provider<CalnovoProAuth> calnovoAuthProvider;

  private Provider<CalnovoProContent> calnovoContentProvider;

  /**
   * Private: instances come only from Builder.build, which has already checked the
   * ApplicationModule and supplied a DatabaseModule.
   */
  private DaggerApplicationComponent(Builder builder) {
    this.applicationModule = builder.applicationModule;
    // Only creates providers; no provide method runs here.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The SwitchingProviders resolve their dependencies only on get(), so the order below matters
   * only for the checked-in factories, which keep the providers they are created with.
   */
  private void initialize(final Builder builder) {
    // A factory that takes only the module, so its place in this method does not matter.
    this.providesCalnovoApiConfigurationProvider = DoubleCheck.provider(ApplicationModule_ProvidesCalnovoApiConfigurationFactory.create(builder.applicationModule));
    this.providerConfigurationRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProviderConfigurationRepositoryFactory.create(builder.applicationModule));
    this.provideCalnovoLoggerProvider = DoubleCheck.provider(ApplicationModule_ProvideCalnovoLoggerFactory.create(builder.applicationModule));
    // The int picks a case in SwitchingProvider.get and must match the type argument. The cast
    // there is unchecked, so a wrong id compiles and fails only where the value is used.
    this.sharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(0));
    this.userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserRepository>(1));
    this.fileSystemRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FileSystemRepository>(2));
    this.databaseHelperProvider = DoubleCheck.provider(new SwitchingProvider<DatabaseHelper>(3));
    this.connectivityRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ConnectivityRepository>(4));
    this.notificationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<NotificationRepository>(5));
    this.sdkNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<SdkNavigator>(6));
    this.coroutineDispatchersProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineDispatchers>(7));
    this.calnovoAnalyticsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<Tracker>(8));
    this.calnovoApiProvider = DoubleCheck.provider(new SwitchingProvider<CalnovoApi>(9));
    this.issueRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<IssueRepository>(10));
    this.previewArticleRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PreviewArticleRepository>(11));
    this.downloaderListenerInteractorProvider = DoubleCheck.provider(new SwitchingProvider<DownloaderListenerInteractor>(12));
    this.downloaderLauncherProvider = DoubleCheck.provider(new SwitchingProvider<DownloaderLauncher>(13));
    this.downloaderInteractorProvider = DoubleCheck.provider(new SwitchingProvider<DownloaderInteractor>(14));
    this.sdkContentProviderProvider = DoubleCheck.provider(new SwitchingProvider<SdkContentProvider>(15));
    this.downloadServiceInteractorProvider = DoubleCheck.provider(new SwitchingProvider<DownloadServiceInteractor>(16));
    this.downloadIssueRequestFactoryProvider = DoubleCheck.provider(new SwitchingProvider<DownloadIssueRequestFactory>(17));
    this.issueDownloaderInteractorProvider = DoubleCheck.provider(new SwitchingProvider<IssueDownloaderInteractor>(18));
    this.bookmarkInteractorProvider = DoubleCheck.provider(new SwitchingProvider<BookmarkInteractor>(19));
    this.featuredArticleInteractorProvider = DoubleCheck.provider(new SwitchingProvider<FeaturedArticleInteractor>(20));
    this.previewArticleInteractorProvider = DoubleCheck.provider(new SwitchingProvider<PreviewArticleInteractor>(21));
    this.filesInteractorProvider = DoubleCheck.provider(new SwitchingProvider<FilesInteractor>(22));
    this.calnovoAuthProvider = DoubleCheck.provider(new SwitchingProvider<CalnovoProAuth>(23));
    this.calnovoContentProvider = DoubleCheck.provider(new SwitchingProvider<CalnovoProContent>(24));
    // databaseHelperProvider is assigned above, so the factory receives that provider and not the
    // field's initial null.
    this.engineDatabaseRepositoryProvider = DoubleCheck.provider(DatabaseModule_ProvideEngineDatabaseRepositoryFactory.create(builder.databaseModule, databaseHelperProvider));
    // Receives the same downloadServiceInteractorProvider the SwitchingProviders read, so the
    // engine and CalnovoProContent share one DownloadServiceInteractor.
    this.provideCalnovoEngineProvider = DoubleCheck.provider(ApplicationModule_ProvideCalnovoEngineFactory.create(builder.applicationModule, downloadServiceInteractorProvider));
    // Takes provideCalnovoEngineProvider, assigned on the line above. Moving this line higher
    // would hand the factory a null provider.
    this.provideCalnovoPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvideCalnovoPreferencesFactory.create(builder.applicationModule, userRepositoryProvider, connectivityRepositoryProvider, provideCalnovoEngineProvider, calnovoAnalyticsRepositoryProvider));
    // The reader is not exposed by any component method; SdkManager receives it through inject.
    this.provideCalnovoReaderProvider = DoubleCheck.provider(ApplicationModule_ProvideCalnovoReaderFactory.create(builder.applicationModule, issueDownloaderInteractorProvider, featuredArticleInteractorProvider, previewArticleInteractorProvider, sdkContentProviderProvider, calnovoContentProvider, calnovoAnalyticsRepositoryProvider, coroutineDispatchersProvider, sdkNavigatorProvider));
  }

  @Override
  public void inject(SdkManager sdkManager) {
    // Each get() builds its binding and that binding's dependencies on first use, so injecting
    // SdkManager creates most of the graph. For instance, the content manager pulls in the
    // download service, the issue downloader, the database, the preferences and the bookmark
    // interactor.
    sdkManager.setCoroutineDispatchers(coroutineDispatchersProvider.get());
    sdkManager.setUserRepository(userRepositoryProvider.get());
    // Building the preferences also builds the engine, and through it the download service, sdk
    // content provider, downloader interactor, database and file system bindings.
    sdkManager.setPreferencesManager(provideCalnovoPreferencesProvider.get());
    sdkManager.setFileSystemRepository(fileSystemRepositoryProvider.get());
    sdkManager.setDatabaseRepository(engineDatabaseRepositoryProvider.get());
    sdkManager.setAuthManager(calnovoAuthProvider.get());
    sdkManager.setContentManager(calnovoContentProvider.get());
    sdkManager.setEngineManager(provideCalnovoEngineProvider.get());
    sdkManager.setReaderManager(provideCalnovoReaderProvider.get());
  }

  @Override
  public BookmarkInteractor bookmarkInteractor() {
    // Same instance on every call, and the one CalnovoProContent was built with (id 24).
    return bookmarkInteractorProvider.get();
  }

  @Override
  public Tracker calnovoAnalyticsRepository() {
    return calnovoAnalyticsRepositoryProvider.get();
  }

  @Override
  public CalnovoProEngine calnovoEngine() {
    return provideCalnovoEngineProvider.get();
  }

  @Override
  public CalnovoProPreferences calnovoPreferences() {
    return provideCalnovoPreferencesProvider.get();
  }

  @Override
  public ConfigurationRepository configurationRepository() {
    // The same ConfigurationRepository the download bindings with ids 14, 16 and 17 received.
    return providerConfigurationRepositoryProvider.get();
  }

  @Override
  public DownloadServiceInteractor downloadServiceInteractor() {
    return downloadServiceInteractorProvider.get();
  }

  @Override
  public DownloaderInteractor downloaderInteractor() {
    return downloaderInteractorProvider.get();
  }

  @Override
  public DownloaderListenerInteractor downloaderListenerManager() {
    // Returns the DownloaderListenerInteractor that DownloaderLauncher (id 13) also holds.
    return downloaderListenerInteractorProvider.get();
  }

  @Override
  public DatabaseRepository engineDatabaseRepository() {
    // Comes from DatabaseModule rather than ApplicationModule, built over the DatabaseHelper of id
    // 3.
    return engineDatabaseRepositoryProvider.get();
  }

  @Override
  public FileSystemRepository fileSystemRepository() {
    return fileSystemRepositoryProvider.get();
  }

  @Override
  public FilesInteractor filesInteractor() {
    return filesInteractorProvider.get();
  }

  @Override
  public NotificationRepository notificationRepository() {
    return notificationRepositoryProvider.get();
  }

  @Override
  public CoroutineDispatchers readerCoroutinesDispatchers() {
    return coroutineDispatchersProvider.get();
  }

  @Override
  public SdkNavigator sdkNavigator() {
    return sdkNavigatorProvider.get();
  }

  @Override
  public SharedPreferences sharedPreferences() {
    // The SharedPreferences object UserRepository was built over (id 0 feeding id 1).
    return sharedPreferencesProvider.get();
  }

  @Override
  public UserRepository userRepository() {
    return userRepositoryProvider.get();
  }

  /**
   * Collects the two modules; both setters reject null at once rather than waiting for build().
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private DatabaseModule databaseModule;

    private Builder() {
    }

    /**
     * Throws IllegalStateException if the ApplicationModule was never set. The DatabaseModule has
     * no state and is created when not given.
     */
    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      // A missing DatabaseModule is created here, so builder().applicationModule(module).build()
      // is enough.
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      // Passes the builder itself; the constructor reads both modules from it.
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }
  }

  /**
   * Builds one ApplicationModule binding by id; wrapped in DoubleCheck above, so each runs once.
   */
  private final class SwitchingProvider<T> implements Provider<T> {
    /**
     * Fixed at construction; chooses which provide method get() calls.
     */
    private final int id;

    SwitchingProvider(int id) {
      this.id = id;
    }

    /**
     * The pairing of id and type lives only in initialize. Because of erasure, a mismatch surfaces
     * as a ClassCastException at the caller, not here.
     */
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Dependencies are fetched through the component's DoubleCheck providers, so a shared one
      // such as CalnovoApi (id 9) is built once and reused by ids 10, 11, 19 and 20.
      switch (id) {
        case 0:
          // A provide method that returns null fails here with a NullPointerException carrying
          // this message, rather than later at its user.
          return (T) Preconditions.checkNotNull(
              applicationModule.provideSharedPreferences(),
              "Cannot return null from a non-@Nullable @Provides method");
        case 1:
          // Needs SharedPreferences (id 0), so building the UserRepository builds them first.
          return (T) Preconditions.checkNotNull(
              applicationModule.provideUserRepository(sharedPreferencesProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        case 2:
          return (T) Preconditions.checkNotNull(
              applicationModule.provideFileSystemRepository(),
              "Cannot return null from a non-@Nullable @Provides method");
        case 3:
          return (T) Preconditions.checkNotNull(
              applicationModule.provideDatabaseHelper(),
              "Cannot return null from a non-@Nullable @Provides method");
        case 4:
          return (T) Preconditions.checkNotNull(
              applicationModule.provideConnectivityRepository(),
              "Cannot return null from a non-@Nullable @Provides method");
        case 5:
          return (T) Preconditions.checkNotNull(
              applicationModule.provideNotificationRepository(),
              "Cannot return null from a non-@Nullable @Provides method");
        case 6:
          return (T) Preconditions.checkNotNull(
              applicationModule.provideSdkNavigator(),
              "Cannot return null from a non-@Nullable @Provides method");
        case 7:
          return (T) Preconditions.checkNotNull(
              applicationModule.provideCoroutineDispatchers(),
              "Cannot return null from a non-@Nullable @Provides method");
        case 8:
          return (T) Preconditions.checkNotNull(
              applicationModule.provideCalnovoAnalyticsRepository(),
              "Cannot return null from a non-@Nullable @Provides method");
        case 9:
          // The only place the FileLogger is used.
          return (T) Preconditions.checkNotNull(
              applicationModule.provideCalnovoApi(provideCalnovoLoggerProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        case 10:
          return (T) Preconditions.checkNotNull(
              applicationModule.provideIssueRepository(calnovoApiProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        case 11:
          return (T) Preconditions.checkNotNull(
              applicationModule.providePreviewArticleRepository(calnovoApiProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        case 12:
          return (T) Preconditions.checkNotNull(
              applicationModule.provideDownloaderListenerInteractor(),
              "Cannot return null from a non-@Nullable @Provides method");
        case 13:
          // Shares the DownloaderListenerInteractor of id 12 with downloaderListenerManager().
          return (T) Preconditions.checkNotNull(
              applicationModule.provideDownloaderLauncher(downloaderListenerInteractorProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        case 14:
          // The database provider is assigned at the end of initialize. That is fine here because
          // it is read only when this case runs.
          return (T) Preconditions.checkNotNull(
              applicationModule.provideDownloaderInteractor(engineDatabaseRepositoryProvider.get(), fileSystemRepositoryProvider.get(), connectivityRepositoryProvider.get(), providerConfigurationRepositoryProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        case 15:
          // Building this also builds the downloader interactor (id 14) if it does not exist yet.
          return (T) Preconditions.checkNotNull(
              applicationModule.provideSdkContentProvider(engineDatabaseRepositoryProvider.get(), fileSystemRepositoryProvider.get(), downloaderInteractorProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        case 16:
          // The deepest chain: sdk content provider, downloader interactor, database and files,
          // plus the launcher and its listener.
          return (T) Preconditions.checkNotNull(
              applicationModule.provideDownloadServiceInteractor(sdkContentProviderProvider.get(), connectivityRepositoryProvider.get(), downloaderLauncherProvider.get(), providerConfigurationRepositoryProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        case 17:
          return (T) Preconditions.checkNotNull(
              applicationModule.provideDownloadIssueRequestFactory(providerConfigurationRepositoryProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        case 18:
          // Pulls in the download service (id 16), so a first call also builds ids 15, 14, 13 and
          // 12.
          return (T) Preconditions.checkNotNull(
              applicationModule.provideIssueDownloaderInteractor(issueRepositoryProvider.get(), userRepositoryProvider.get(), downloadIssueRequestFactoryProvider.get(), downloadServiceInteractorProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        case 19:
          return (T) Preconditions.checkNotNull(
              applicationModule.provideBookmarkInteractor(engineDatabaseRepositoryProvider.get(), userRepositoryProvider.get(), calnovoApiProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        case 20:
          return (T) Preconditions.checkNotNull(
              applicationModule.provideFeaturedArticleInteractor(calnovoApiProvider.get(), fileSystemRepositoryProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        case 21:
          return (T) Preconditions.checkNotNull(
              applicationModule.providePreviewArticleInteractor(previewArticleRepositoryProvider.get(), fileSystemRepositoryProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        case 22:
          return (T) Preconditions.checkNotNull(
              applicationModule.provideFilesInteractor(fileSystemRepositoryProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        case 23:
          // Depends on the UserRepository alone.
          return (T) Preconditions.checkNotNull(
              applicationModule.provideCalnovoAuth(userRepositoryProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        case 24:
          // The widest binding, with eight dependencies. The preferences reach the engine and
          // through it the download service again; DoubleCheck makes that second request return
          // the instance already built.
          return (T) Preconditions.checkNotNull(
              applicationModule.provideCalnovoContent(downloadServiceInteractorProvider.get(), issueDownloaderInteractorProvider.get(), engineDatabaseRepositoryProvider.get(), provideCalnovoPreferencesProvider.get(), sdkContentProviderProvider.get(), fileSystemRepositoryProvider.get(), bookmarkInteractorProvider.get(), coroutineDispatchersProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        default:
          // Reached only when a SwitchingProvider is created with an id outside 0 to 24.
          throw new AssertionError(id);
      }
    }
  }
}
