/*
 * Wires the PDF reader screen's objects from an application-level component and a PdfReaderModule,
 * on the same scheme as the HTML reader. Module-built pieces, namely the view, the two interactors
 * and the presenter, are cached once per component with DoubleCheck. Application-owned values
 * arrive through adapters that ask the application component again on each get(). Injection
 * differs from the HTML reader: besides the shared cached presenter, it sets the activity's file
 * system repository, taken straight from the stored application component rather than through a
 * provider.
 */
package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.CalnovoProEngine;
import com.calnovo.sdk.domain.interactor.BookmarkInteractor;
import com.calnovo.sdk.domain.interactor.PdfReaderInteractor;
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor;
import com.calnovo.sdk.domain.repository.ConfigurationRepository;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.dagger.module.ActivityModule;
import com.calnovo.sdk.presentation.dagger.module.PdfReaderModule;
import com.calnovo.sdk.presentation.dagger.module.PdfReaderModule_ProvidePdfReaderInteractorFactory;
import com.calnovo.sdk.presentation.dagger.module.PdfReaderModule_ProvidePdfReaderPresenterFactory;
import com.calnovo.sdk.presentation.dagger.module.PdfReaderModule_ProvidePdfReaderViewFactory;
import com.calnovo.sdk.presentation.dagger.module.PdfReaderModule_ProvidesReaderCustomizationInteractorFactory;
import com.calnovo.sdk.presentation.reader.view.PdfReaderContract;
import com.calnovo.sdk.presentation.reader.view.activity.PdfReaderActivity;
import com.calnovo.sdk.presentation.reader.view.activity.PdfReaderActivity_MembersInjector;

import app.coroutines.CoroutineDispatchers;
import app.tracking.api.Tracker;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPdfReaderComponent implements PdfReaderComponent {
  private Provider<PdfReaderContract.View> providePdfReaderViewProvider;

  private EngineDatabaseRepositoryProvider engineDatabaseRepositoryProvider;

  private FileSystemRepositoryProvider fileSystemRepositoryProvider;

  private UserRepositoryProvider userRepositoryProvider;

  private ConfigurationRepositoryProvider configurationRepositoryProvider;

  private Provider<PdfReaderInteractor> providePdfReaderInteractorProvider;

  private BookmarkInteractorProvider bookmarkInteractorProvider;

  private Provider<ReaderCustomizationInteractor> providesReaderCustomizationInteractorProvider;

  private SdkNavigatorProvider sdkNavigatorProvider;

  private CalnovoEngineProvider calnovoEngineProvider;

  /**
   * Kept beside the adapters because injectPdfReaderActivity calls fileSystemRepository() on it
   * directly. It is assigned in the constructor and never changes.
   */
  private ApplicationComponent applicationComponent;

  private CalnovoAnalyticsRepositoryProvider calnovoAnalyticsRepositoryProvider;

  private ReaderCoroutinesDispatchersProvider readerCoroutinesDispatchersProvider;

  private Provider<PdfReaderContract.ViewActions> providePdfReaderPresenterProvider;

  private DaggerPdfReaderComponent(Builder builder) {
    // Stores the component for direct use during injection. initialize still reads the builder's
    // copy for the adapters, so both refer to one object.
    applicationComponent = builder.applicationComponent;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because each factory keeps the provider fields passed to create.
   * userRepositoryProvider feeds three factories (interactor, customization interactor,
   * presenter), so it must be assigned above all of them. Assigning any provider below its
   * consumer would hand that factory a null.
   */
  private void initialize(final Builder builder) {
    this.providePdfReaderViewProvider = DoubleCheck.provider(PdfReaderModule_ProvidePdfReaderViewFactory.create(builder.pdfReaderModule));
    this.engineDatabaseRepositoryProvider = new EngineDatabaseRepositoryProvider(builder.applicationComponent);
    this.fileSystemRepositoryProvider = new FileSystemRepositoryProvider(builder.applicationComponent);
    this.userRepositoryProvider = new UserRepositoryProvider(builder.applicationComponent);
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(builder.applicationComponent);
    // Unlike the HTML reader's interactor, this one also receives the file system repository
    // adapter.
    this.providePdfReaderInteractorProvider = DoubleCheck.provider(PdfReaderModule_ProvidePdfReaderInteractorFactory.create(builder.pdfReaderModule, engineDatabaseRepositoryProvider, fileSystemRepositoryProvider, userRepositoryProvider, configurationRepositoryProvider));
    this.bookmarkInteractorProvider = new BookmarkInteractorProvider(builder.applicationComponent);
    // Built from the user repository on first demand and then cached, so the presenter sees one
    // customization interactor per component.
    this.providesReaderCustomizationInteractorProvider = DoubleCheck.provider(PdfReaderModule_ProvidesReaderCustomizationInteractorFactory.create(builder.pdfReaderModule, userRepositoryProvider));
    this.sdkNavigatorProvider = new SdkNavigatorProvider(builder.applicationComponent);
    this.calnovoEngineProvider = new CalnovoEngineProvider(builder.applicationComponent);
    this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(builder.applicationComponent);
    this.readerCoroutinesDispatchersProvider = new ReaderCoroutinesDispatchersProvider(builder.applicationComponent);
    // The presenter factory takes nine providers. The first get() builds the presenter from the
    // cached view and interactors plus fresh application-component values. Every later get()
    // returns that same object to both inject and pdfReaderPresenter.
    this.providePdfReaderPresenterProvider = DoubleCheck.provider(PdfReaderModule_ProvidePdfReaderPresenterFactory.create(builder.pdfReaderModule, providePdfReaderViewProvider, providePdfReaderInteractorProvider, bookmarkInteractorProvider, providesReaderCustomizationInteractorProvider, sdkNavigatorProvider, calnovoEngineProvider, userRepositoryProvider, calnovoAnalyticsRepositoryProvider, readerCoroutinesDispatchersProvider));
  }

  @Override
  public void inject(PdfReaderActivity pdfReaderActivity) {
    // Sets two members: the shared presenter, then the file system repository.
    injectPdfReaderActivity(pdfReaderActivity);
  }

  @Override
  public PdfReaderContract.ViewActions pdfReaderPresenter() {
    // Returns the instance that inject hands to activities, building it here if no activity has
    // been injected yet.
    return providePdfReaderPresenterProvider.get();
  }

  private PdfReaderActivity injectPdfReaderActivity(PdfReaderActivity instance) {
    PdfReaderActivity_MembersInjector.injectPresenter(instance, providePdfReaderPresenterProvider.get());
    // The presenter is set before this line, so if fileSystemRepository() returns null, the
    // NullPointerException leaves the activity with a presenter but no repository. The repository
    // is fetched on every inject call and not cached, so two activities may get different objects
    // if the application component returns new ones.
    PdfReaderActivity_MembersInjector.injectFileSystemRepository(instance, Preconditions.checkNotNull(applicationComponent.fileSystemRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Setters reject null at once, and build rejects any required input never set. A later setter
   * call replaces the earlier value.
   */
  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private PdfReaderModule pdfReaderModule;

    private Builder() {
    }

    public PdfReaderComponent build() {
      // Checking the module first means a builder missing both inputs reports PdfReaderModule in
      // its IllegalStateException. Each successful build has its own presenter and interactor
      // caches.
      Preconditions.checkBuilderRequirement(pdfReaderModule, PdfReaderModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerPdfReaderComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // The value is discarded, but null still raises NullPointerException.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder pdfReaderModule(PdfReaderModule pdfReaderModule) {
      this.pdfReaderModule = Preconditions.checkNotNull(pdfReaderModule);
      return this;
    }
  }

  /**
   * Adapts one application-component accessor to a Provider. get() asks the component on every
   * call, caches nothing and turns a null answer into a NullPointerException. Here only the
   * presenter factory consumes it.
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
   * Uses the same uncached, null-rejecting pattern; only the PDF interactor factory consumes it.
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
   * Feeds the PDF interactor factory alone, asking the application component on each get().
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
   * Feeds the interactor factory. Injection bypasses this adapter and calls the application
   * component directly.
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
   * Supplies the dispatchers to the presenter factory without caching them.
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
   * Shared by three factories. Each receives whatever the application component returns when that
   * factory first builds its object.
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
   * Passes the engine to the presenter factory, fetching it anew on each get().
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
