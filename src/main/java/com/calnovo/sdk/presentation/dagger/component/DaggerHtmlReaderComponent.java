/*
 * Wires the HTML reader screen's objects from two inputs, an application-level component and an
 * HtmlReaderModule, which the builder collects and checks before the constructor runs initialize
 * once. Values owned by the application component reach the graph through small adapter providers
 * that ask that component again on every get(). The view, interactor, thank-you flag and presenter
 * come from the module and are wrapped in DoubleCheck, so each is built at most once per component
 * instance. Both inject and htmlReaderPresenter read that one cached presenter, so every activity
 * injected here and every caller of htmlReaderPresenter share the same presenter object.
 */
package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.CalnovoProEngine;
import com.calnovo.sdk.domain.interactor.BookmarkInteractor;
import com.calnovo.sdk.domain.interactor.HtmlReaderInteractor;
import com.calnovo.sdk.domain.repository.ConfigurationRepository;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.dagger.module.ActivityModule;
import com.calnovo.sdk.presentation.dagger.module.HtmlReaderModule;
import com.calnovo.sdk.presentation.dagger.module.HtmlReaderModule_ProvideHasThankYouPageFactory;
import com.calnovo.sdk.presentation.dagger.module.HtmlReaderModule_ProvideHtmlReaderInteractorFactory;
import com.calnovo.sdk.presentation.dagger.module.HtmlReaderModule_ProvideHtmlReaderPresenterFactory;
import com.calnovo.sdk.presentation.dagger.module.HtmlReaderModule_ProvideHtmlReaderViewFactory;
import com.calnovo.sdk.presentation.reader.view.HtmlReaderContract;
import com.calnovo.sdk.presentation.reader.view.activity.HtmlReaderActivity;
import com.calnovo.sdk.presentation.reader.view.activity.HtmlReaderActivity_MembersInjector;

import app.coroutines.CoroutineDispatchers;
import app.tracking.api.Tracker;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every field holds a provider, not a value; no view, interactor or presenter exists until a get()
 * call first reaches a module factory.
 */
public final class DaggerHtmlReaderComponent implements HtmlReaderComponent {
  /**
   * Cached by DoubleCheck, so the presenter factory receives the same view object for the life of
   * this component.
   */
  private Provider<HtmlReaderContract.View> provideHtmlReaderViewProvider;

  private EngineDatabaseRepositoryProvider engineDatabaseRepositoryProvider;

  private UserRepositoryProvider userRepositoryProvider;

  private ConfigurationRepositoryProvider configurationRepositoryProvider;

  private Provider<HtmlReaderInteractor> provideHtmlReaderInteractorProvider;

  private BookmarkInteractorProvider bookmarkInteractorProvider;

  private SdkNavigatorProvider sdkNavigatorProvider;

  private FileSystemRepositoryProvider fileSystemRepositoryProvider;

  private Provider<Boolean> provideHasThankYouPageProvider;

  private CalnovoEngineProvider calnovoEngineProvider;

  private CalnovoAnalyticsRepositoryProvider calnovoAnalyticsRepositoryProvider;

  private ReaderCoroutinesDispatchersProvider readerCoroutinesDispatchersProvider;

  private Provider<HtmlReaderContract.ViewActions> provideHtmlReaderPresenterProvider;

  /**
   * Private so that instances come only from Builder.build, which has already rejected a missing
   * module or application component before initialize reads them.
   */
  private DaggerHtmlReaderComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call returns a new, empty builder; nothing is shared between builders.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each module factory keeps the provider fields passed to it when
   * create runs. Every provider must therefore be assigned above the line that hands it on.
   * Moving, say, the interactor line below the presenter line would pass a null provider into the
   * presenter factory. No module method is called here; objects are built lazily on first demand.
   */
  private void initialize(final Builder builder) {
    this.provideHtmlReaderViewProvider = DoubleCheck.provider(HtmlReaderModule_ProvideHtmlReaderViewFactory.create(builder.htmlReaderModule));
    this.engineDatabaseRepositoryProvider = new EngineDatabaseRepositoryProvider(builder.applicationComponent);
    this.userRepositoryProvider = new UserRepositoryProvider(builder.applicationComponent);
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(builder.applicationComponent);
    // userRepositoryProvider feeds both this interactor and the presenter. That adapter asks the
    // application component each time, so whether both receive one repository object depends on
    // that component.
    this.provideHtmlReaderInteractorProvider = DoubleCheck.provider(HtmlReaderModule_ProvideHtmlReaderInteractorFactory.create(builder.htmlReaderModule, engineDatabaseRepositoryProvider, userRepositoryProvider, configurationRepositoryProvider));
    this.bookmarkInteractorProvider = new BookmarkInteractorProvider(builder.applicationComponent);
    this.sdkNavigatorProvider = new SdkNavigatorProvider(builder.applicationComponent);
    this.fileSystemRepositoryProvider = new FileSystemRepositoryProvider(builder.applicationComponent);
    // The module computes the Boolean once, on the first get(). Later changes to the module's
    // state are not seen, because DoubleCheck returns the cached value.
    this.provideHasThankYouPageProvider = DoubleCheck.provider(HtmlReaderModule_ProvideHasThankYouPageFactory.create(builder.htmlReaderModule));
    this.calnovoEngineProvider = new CalnovoEngineProvider(builder.applicationComponent);
    this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(builder.applicationComponent);
    this.readerCoroutinesDispatchersProvider = new ReaderCoroutinesDispatchersProvider(builder.applicationComponent);
    // The presenter factory takes ten providers. On the first get() it builds the presenter,
    // pulling the view, interactor and flag from their own caches and the rest fresh from the
    // application component; every later get() returns that same presenter.
    this.provideHtmlReaderPresenterProvider = DoubleCheck.provider(HtmlReaderModule_ProvideHtmlReaderPresenterFactory.create(builder.htmlReaderModule, provideHtmlReaderViewProvider, provideHtmlReaderInteractorProvider, bookmarkInteractorProvider, sdkNavigatorProvider, fileSystemRepositoryProvider, provideHasThankYouPageProvider, calnovoEngineProvider, calnovoAnalyticsRepositoryProvider, userRepositoryProvider, readerCoroutinesDispatchersProvider));
  }

  @Override
  public void inject(HtmlReaderActivity htmlReaderActivity) {
    // Only the presenter member is set. Injecting two activities, or one activity twice, hands
    // each the same cached presenter.
    injectHtmlReaderActivity(htmlReaderActivity);
  }

  @Override
  public HtmlReaderContract.ViewActions htmlReaderPresenter() {
    // Returns the instance that inject hands to activities, building it here if inject has not yet
    // run.
    return provideHtmlReaderPresenterProvider.get();
  }

  private HtmlReaderActivity injectHtmlReaderActivity(HtmlReaderActivity instance) {
    // The first call builds the presenter and its cached dependencies; later calls only read the
    // cache.
    HtmlReaderActivity_MembersInjector.injectPresenter(instance, provideHtmlReaderPresenterProvider.get());
    return instance;
  }

  /**
   * Setters reject null at once with NullPointerException, and build rejects any required input
   * that was never set.
   */
  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private HtmlReaderModule htmlReaderModule;

    private Builder() {
    }

    public HtmlReaderComponent build() {
      // The module is checked first, so when neither input was supplied the IllegalStateException
      // names HtmlReaderModule. Each successful build makes a new component with its own cached
      // view, interactor, flag and presenter.
      Preconditions.checkBuilderRequirement(htmlReaderModule, HtmlReaderModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerHtmlReaderComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // The argument is thrown away, yet null still raises NullPointerException, so callers cannot
      // pass null here either.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Calling a setter again replaces the earlier value; only the last one reaches build.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder htmlReaderModule(HtmlReaderModule htmlReaderModule) {
      this.htmlReaderModule = Preconditions.checkNotNull(htmlReaderModule);
      return this;
    }
  }

  /**
   * Adapts one application-component accessor to a Provider. get() asks the component on every
   * call and keeps nothing, and a null answer becomes a NullPointerException carrying the message
   * below. Only the presenter factory consumes it.
   */
  private static class BookmarkInteractorProvider implements Provider<BookmarkInteractor> {
    private final ApplicationComponent applicationComponent;

    BookmarkInteractorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public BookmarkInteractor get() {
      return Preconditions.checkNotNull(applicationComponent.bookmarkInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Uses the same uncached, null-rejecting pattern as the bookmark adapter. Only the interactor
   * factory consumes it.
   */
  private static class ConfigurationRepositoryProvider implements Provider<ConfigurationRepository> {
    private final ApplicationComponent applicationComponent;

    ConfigurationRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ConfigurationRepository get() {
      return Preconditions.checkNotNull(applicationComponent.configurationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Uses the same uncached pattern; only the interactor factory consumes it.
   */
  private static class EngineDatabaseRepositoryProvider implements Provider<DatabaseRepository> {
    private final ApplicationComponent applicationComponent;

    EngineDatabaseRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DatabaseRepository get() {
      return Preconditions.checkNotNull(applicationComponent.engineDatabaseRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only the presenter factory consumes this adapter; it caches nothing.
   */
  private static class FileSystemRepositoryProvider implements Provider<FileSystemRepository> {
    private final ApplicationComponent applicationComponent;

    FileSystemRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public FileSystemRepository get() {
      return Preconditions.checkNotNull(applicationComponent.fileSystemRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the dispatchers to the presenter factory, fetching them anew on each get().
   */
  private static class ReaderCoroutinesDispatchersProvider implements Provider<CoroutineDispatchers> {
    private final ApplicationComponent applicationComponent;

    ReaderCoroutinesDispatchersProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CoroutineDispatchers get() {
      return Preconditions.checkNotNull(applicationComponent.readerCoroutinesDispatchers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SdkNavigatorProvider implements Provider<SdkNavigator> {
    private final ApplicationComponent applicationComponent;

    SdkNavigatorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SdkNavigator get() {
      return Preconditions.checkNotNull(applicationComponent.sdkNavigator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The one adapter shared by two consumers, the interactor and presenter factories, each of which
   * gets whatever the application component returns at that moment.
   */
  private static class UserRepositoryProvider implements Provider<UserRepository> {
    private final ApplicationComponent applicationComponent;

    UserRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserRepository get() {
      return Preconditions.checkNotNull(applicationComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Exposes the application component's analytics repository under the Tracker type the presenter
   * factory expects.
   */
  private static class CalnovoAnalyticsRepositoryProvider implements Provider<Tracker> {
    private final ApplicationComponent applicationComponent;

    CalnovoAnalyticsRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Tracker get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoAnalyticsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passes the engine to the presenter factory without caching it here.
   */
  private static class CalnovoEngineProvider implements Provider<CalnovoProEngine> {
    private final ApplicationComponent applicationComponent;

    CalnovoEngineProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CalnovoProEngine get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoEngine(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
