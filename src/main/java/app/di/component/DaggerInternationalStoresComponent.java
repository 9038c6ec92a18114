/*
 * Builds the object graph that injects InternationalStoresActivity with the presenter for the
 * store-change screen. The Builder takes the screen module, the activity module and the
 * application component. initialize() creates six adapters onto application component methods,
 * then a chain of memoized providers: view, activity, navigator, shortcuts repository, shortcuts
 * interactor, SDK interactor, store-change binding and presenter. inject() calls
 * presenterProvider.get(), which builds the chain the first time and returns the same presenter
 * afterwards.
 */
package app.di.component;

import android.app.Activity;
import app.application.App;
import app.data.source.LibraryIssueDataSource;
import app.domain.interactor.CalnovoSdkInteractor;
import app.domain.interactor.CydenexRepository;
import app.injection.module.ActivityFactory;
import app.injection.module.ActivityModule2;
import app.injection.module.CalnovoSdkInteractorFactory2;
import app.injection.module.CydenexChangeInteractorFactory;
import app.injection.module.InternationalStoresModule;
import app.injection.module.InternationalStoresViewFactory;
import app.injection.module.LauncherShortcutsInteractorFactory2;
import app.injection.module.LauncherShortcutsRepositoryFactory2;
import app.injection.module.NavigatorFactory2;
import app.injection.module.NewsstandsPresenterFactory;
import app.issue.IssueLibraryManager;
import app.navigation.Navigator;
import app.preferences.UserPreferencesStore;
import app.service.CatalogService;
import app.shortcuts.interactor.ShortcutsInteractor;
import app.shortcuts.repository.ShortcutsRepository;
import app.tracking.api.Tracker;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.InternationalStoresActivity;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.InternationalStoresActivityMembersInjector;
import cydenex.view.NewsstandsPresenterContract;
import cydenex.view.NewsstandsView;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Wires the international stores screen: its view, the store change (catalog, library, reader SDK, analytics, preferences) and the presenter.
 */
public final class DaggerInternationalStoresComponent implements InternationalStoresComponent {
  /**
   * Each field below holds a DoubleCheck, so its object is created at most once per component
   * instance.
   */
  private Provider<NewsstandsView> viewProvider;

  private Provider<Activity> activityProvider;

  private Provider<Navigator> navigatorProvider;

  /**
   * Built from the App object through the activity module; the shortcuts interactor below depends
   * on it.
   */
  private Provider<ShortcutsRepository> launcherShortcutsRepositoryProvider;

  private Provider<ShortcutsInteractor> launcherShortcutsInteractorProvider;

  /**
   * Combines the issue library manager from the application component with the shortcuts
   * interactor.
   */
  private Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider;

  /**
   * Typed as a repository but built by the change interactor factory from the catalog service,
   * library data source, SDK interactor, tracker and preferences.
   */
  private Provider<CydenexRepository> cydenexChangeInteractorProvider;

  private Provider<NewsstandsPresenterContract> presenterProvider;

  /**
   * Reachable only through Builder.build(), which has already checked all three inputs, so
   * initialize() reads the builder fields without null checks.
   */
  private DaggerInternationalStoresComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A provider is assigned before any factory that takes it. Scoped bindings are wrapped in
   * DoubleCheck; application bindings ask the application component on every get().
   */
  private void initialize(final Builder builder) {
    // These adapters are locals, so only the factories that receive them keep them. A null from an
    // application component method shows up only when a consumer first resolves that adapter.
    AppProvider appProvider = new AppProvider(builder.applicationComponent);
    CalnovoSdkRepositoryProvider calnovoSdkRepositoryProvider = new CalnovoSdkRepositoryProvider(builder.applicationComponent);
    NewsstandsBackendRepositoryProvider newsstandsBackendRepositoryProvider = new NewsstandsBackendRepositoryProvider(builder.applicationComponent);
    NewsstandsDatabaseRepositoryProvider newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(builder.applicationComponent);
    CalnovoAnalyticsRepositoryProvider calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(builder.applicationComponent);
    UserManagerRepositoryProvider userManagerRepositoryProvider = new UserManagerRepositoryProvider(builder.applicationComponent);
    // The view comes from the screen module; the presenter factory at the end takes it together
    // with the navigator.
    this.viewProvider = DoubleCheck.provider(InternationalStoresViewFactory.create(builder.internationalStoresModule));
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
    this.navigatorProvider = DoubleCheck.provider(NavigatorFactory2.create(builder.activityModule, activityProvider));
    // Needs appProvider from above. The shortcuts interactor, the SDK interactor and the
    // store-change binding each take the provider assigned on the line before, so these lines
    // cannot be reordered.
    this.launcherShortcutsRepositoryProvider = DoubleCheck.provider(LauncherShortcutsRepositoryFactory2.create(builder.activityModule, appProvider));
    this.launcherShortcutsInteractorProvider = DoubleCheck.provider(LauncherShortcutsInteractorFactory2.create(builder.activityModule, launcherShortcutsRepositoryProvider));
    this.calnovoSdkInteractorProvider = DoubleCheck.provider(CalnovoSdkInteractorFactory2.create(builder.activityModule, calnovoSdkRepositoryProvider, launcherShortcutsInteractorProvider));
    // Six inputs: five application component adapters and the memoized SDK interactor. A failing
    // adapter surfaces only when this provider is first resolved.
    this.cydenexChangeInteractorProvider = DoubleCheck.provider(CydenexChangeInteractorFactory.create(builder.internationalStoresModule, newsstandsBackendRepositoryProvider, newsstandsDatabaseRepositoryProvider, calnovoSdkInteractorProvider, calnovoAnalyticsRepositoryProvider, userManagerRepositoryProvider));
    this.presenterProvider = DoubleCheck.provider(NewsstandsPresenterFactory.create(builder.internationalStoresModule, viewProvider, cydenexChangeInteractorProvider, navigatorProvider));
  }

  @Override
  public void inject(InternationalStoresActivity instance) {
    // On the first call, resolving the presenter forces the whole chain. A NullPointerException
    // from any application component method therefore appears here, not at build().
    InternationalStoresActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

  public static final class Builder {
    private InternationalStoresModule internationalStoresModule;

    private ActivityModule2 activityModule;

    private ApplicationComponent2 applicationComponent;

    private Builder() {
    }

    /**
     * Each setter rejects null at once with a NullPointerException and can be called again to
     * replace its value; the last call wins.
     */
    public Builder internationalStoresModule(InternationalStoresModule internationalStoresModule) {
      this.internationalStoresModule = Preconditions.checkNotNull(internationalStoresModule);
      return this;
    }

    public Builder activityModule(ActivityModule2 activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Unlike the bundle thank-you builder, no module gets a default here; any missing input throws
     * IllegalStateException naming its class.
     */
    public InternationalStoresComponent build() {
      Preconditions.checkBuilderRequirement(internationalStoresModule, InternationalStoresModule.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
      return new DaggerInternationalStoresComponent(this);
    }
  }

  /**
   * Each adapter below wraps one application component method in a Provider and null-checks the
   * result on every get(); a null becomes a NullPointerException with the message shown.
   */
  private static class AppProvider implements Provider<App> {
    private final ApplicationComponent2 applicationComponent;

    AppProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public App get() {
      return Preconditions.checkNotNull(applicationComponent.app(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the issue library manager that the SDK interactor factory consumes.
   */
  private static class CalnovoSdkRepositoryProvider implements Provider<IssueLibraryManager> {
    private final ApplicationComponent2 applicationComponent;

    CalnovoSdkRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueLibraryManager get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoSdkRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NewsstandsBackendRepositoryProvider implements Provider<CatalogService> {
    private final ApplicationComponent2 applicationComponent;

    NewsstandsBackendRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CatalogService get() {
      return Preconditions.checkNotNull(applicationComponent.newsstandsBackendRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NewsstandsDatabaseRepositoryProvider implements Provider<LibraryIssueDataSource> {
    private final ApplicationComponent2 applicationComponent;

    NewsstandsDatabaseRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LibraryIssueDataSource get() {
      return Preconditions.checkNotNull(applicationComponent.newsstandsDatabaseRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CalnovoAnalyticsRepositoryProvider implements Provider<Tracker> {
    private final ApplicationComponent2 applicationComponent;

    CalnovoAnalyticsRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Tracker get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoAnalyticsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Gives the user preferences store to the store-change binding.
   */
  private static class UserManagerRepositoryProvider implements Provider<UserPreferencesStore> {
    private final ApplicationComponent2 applicationComponent;

    UserManagerRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserPreferencesStore get() {
      return Preconditions.checkNotNull(applicationComponent.userManagerRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
