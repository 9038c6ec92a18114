/*
 * Builds the presenter for TocListActivity and sets it on the activity. The builder requires a
 * TocListModule, an ActivityModule2 and an ApplicationComponent2. From tocListModule come the
 * view, the table-of-contents interactor and the presenter. The interactor draws on
 * search-middleware and analytics adapters over the application component. From activityModule
 * come the launcher shortcuts repository and interactor and the SDK interactor. The presenter
 * combines the view, the table-of-contents interactor and the SDK interactor. DoubleCheck memoizes
 * each module-made object per component.
 */
package app.di.component;

import app.domain.interactor.IssueTocRepository;
import app.domain.interactor.CalnovoSdkInteractor;
import app.injection.module.ActivityModule2;
import app.injection.module.LauncherShortcutsInteractorFactory2;
import app.injection.module.LauncherShortcutsRepositoryFactory2;
import app.injection.module.TocListInteractorProvider;
import app.injection.module.TocListModule;
import app.injection.module.TocListPresenterProvider;
import app.injection.module.TocListViewProvider;
import app.injection.module.CalnovoSdkInteractorFactory2;
import app.issue.detail.view.TocListPresenterContract;
import app.issue.detail.view.TocView;
import app.shortcuts.interactor.ShortcutsInteractor;
import app.shortcuts.repository.ShortcutsRepository;
import app.sdk.CalnovoSdkRepository;
import app.service.ApiSearchMiddlewareRepository;
import app.tracking.api.Tracker;
import app.application.App;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.calnovo.baseapplication.common.presentation.issue.view.activity.TocListActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.TocListActivityMembersInjector;

import javax.inject.Provider;

/**
 * Implements Component2 for TocListActivity; each field is set once in initialize.
 */
public final class TocListComponent implements Component2 {
  private ApiSearchMiddlewareRepositoryProvider apiSearchMiddlewareRepositoryProvider;

  private Provider<TocView> provideViewProvider;

  private CalnovoAnalyticsRepositoryProvider calnovoAnalyticsRepositoryProvider;

  /**
   * Typed IssueTocRepository. It is built from tocListModule with the search middleware and
   * analytics, and memoized.
   */
  private Provider<IssueTocRepository> provideTocListInteractorProvider;

  private CalnovoSdkRepositoryProvider calnovoSdkRepositoryProvider;

  private AppProvider appProvider;

  private Provider<ShortcutsRepository> provideLauncherShortcutsRepositoryProvider;

  private Provider<ShortcutsInteractor> provideLauncherShortcutsInteractorProvider;

  private Provider<CalnovoSdkInteractor> provideCalnovoSdkInteractorProvider;

  /**
   * Memoized presenter, typed TocListPresenterContract; it is the only provider read by inject.
   */
  private Provider<TocListPresenterContract> provideTocListPresenterProvider;

  private TocListComponent(TocListComponentBuilder builder) {
    initialize(builder);
  }

  public static TocListComponentBuilder builder() {
    return new TocListComponentBuilder();
  }

  /**
   * Providers are assigned so that every argument to a factory is already set; moving a line above
   * its dependency would pass null. Example: provideTocListPresenterProvider needs the view, the
   * interactor and the SDK interactor, so it comes last.
   */
  private void initialize(final TocListComponentBuilder builder) {
    // The view comes from tocListModule and is cached for the presenter.
    this.provideViewProvider = DoubleCheck.provider(TocListViewProvider.create(builder.tocListModule));
    // Non-caching adapters; each get() queries the application component.
    this.apiSearchMiddlewareRepositoryProvider =
        new ApiSearchMiddlewareRepositoryProvider(builder.applicationComponent);
    this.calnovoAnalyticsRepositoryProvider =
        new CalnovoAnalyticsRepositoryProvider(builder.applicationComponent);
    // The table-of-contents interactor depends on tocListModule, the search middleware and
    // analytics, all assigned above.
    this.provideTocListInteractorProvider =
        DoubleCheck.provider(TocListInteractorProvider.create(
                builder.tocListModule,
                apiSearchMiddlewareRepositoryProvider,
                calnovoAnalyticsRepositoryProvider));
    this.calnovoSdkRepositoryProvider = new CalnovoSdkRepositoryProvider(builder.applicationComponent);
    this.appProvider = new AppProvider(builder.applicationComponent);
    // The shortcuts repository and interactor come from activityModule; the repository needs the
    // App adapter assigned just above.
    this.provideLauncherShortcutsRepositoryProvider =
        DoubleCheck.provider(LauncherShortcutsRepositoryFactory2.create(
                builder.activityModule, appProvider));
    this.provideLauncherShortcutsInteractorProvider =
        DoubleCheck.provider(LauncherShortcutsInteractorFactory2.create(
                builder.activityModule, provideLauncherShortcutsRepositoryProvider));
    // The SDK interactor combines the SDK repository adapter with the cached shortcuts interactor,
    // so later gets never rebuild the shortcuts chain.
    this.provideCalnovoSdkInteractorProvider =
        DoubleCheck.provider(CalnovoSdkInteractorFactory2.create(
                builder.activityModule,
                calnovoSdkRepositoryProvider,
                provideLauncherShortcutsInteractorProvider));
    // Built from tocListModule, like the view, so one module object supplies both. It is memoized,
    // so repeated injections from this component share one presenter.
    this.provideTocListPresenterProvider =
        DoubleCheck.provider(TocListPresenterProvider.create(
                builder.tocListModule,
                provideViewProvider,
                provideTocListInteractorProvider,
                provideCalnovoSdkInteractorProvider));
  }

  /**
   * Entry point of Component2; it hands off to the private member injector and ignores the
   * returned activity.
   */
  @Override
  public void inject(TocListActivity tocListActivity) {
    injectTocListActivity(tocListActivity);
  }

  /**
   * Sets the memoized presenter on the activity through TocListActivityMembersInjector and returns
   * the same activity.
   */
  private TocListActivity injectTocListActivity(TocListActivity instance) {
    TocListActivityMembersInjector.injectPresenter(instance, provideTocListPresenterProvider.get());
    return instance;
  }

  /**
   * Setters reject null right away with a NullPointerException, and calling one again replaces the
   * earlier value; build() requires all three inputs.
   */
  public static final class TocListComponentBuilder {
    private TocListModule tocListModule;

    private ActivityModule2 activityModule;

    private ApplicationComponent2 applicationComponent;

    private TocListComponentBuilder() {
    }

    public TocListComponentBuilder tocListModule(TocListModule tocListModule) {
      this.tocListModule = Preconditions.checkNotNull(tocListModule);
      return this;
    }

    public TocListComponentBuilder activityModule(ActivityModule2 activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public TocListComponentBuilder applicationComponent(
        ApplicationComponent2 applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * A missing tocListModule, activityModule or applicationComponent makes
     * checkBuilderRequirement fail before construction. The result is typed Component2.
     */
    public Component2 build() {
      Preconditions.checkBuilderRequirement(tocListModule, TocListModule.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
      return new TocListComponent(this);
    }
  }

  /**
   * Adapts the application component's apiSearchMiddlewareRepository() to a Provider; a null
   * result throws NullPointerException with the message below.
   */
  private static class ApiSearchMiddlewareRepositoryProvider
      implements Provider<ApiSearchMiddlewareRepository> {
    private final ApplicationComponent2 applicationComponent;

    ApiSearchMiddlewareRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ApiSearchMiddlewareRepository get() {
      return Preconditions.checkNotNull(applicationComponent.apiSearchMiddlewareRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Analytics adapter that exposes the repository as a Tracker to the table-of-contents
   * interactor.
   */
  private static class CalnovoAnalyticsRepositoryProvider
      implements Provider<Tracker> {
    private final ApplicationComponent2 applicationComponent;

    CalnovoAnalyticsRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Tracker get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoAnalyticsRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * SDK repository adapter; the SDK interactor factory uses it.
   */
  private static class CalnovoSdkRepositoryProvider
      implements Provider<CalnovoSdkRepository> {
    private final ApplicationComponent2 applicationComponent;

    CalnovoSdkRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CalnovoSdkRepository get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoSdkRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * App adapter; the shortcuts repository factory uses it.
   */
  private static class AppProvider implements Provider<App> {
    private final ApplicationComponent2 applicationComponent;

    AppProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public App get() {
      return Preconditions.checkNotNull(applicationComponent.app(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
