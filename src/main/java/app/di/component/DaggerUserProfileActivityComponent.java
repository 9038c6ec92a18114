/*
 * Builds the user profile screen's graph from three builder inputs: the profile module, an
 * activity module and the application component. initialize first wraps nine application-component
 * accessors in small adapter providers. It then chains cached providers from the view and
 * activity, through the shortcuts, SDK, social login and profile interactors, up to the presenter.
 * Objects are shared within one component: the same SDK interactor reaches both the social login
 * interactor and the profile interactor, and the same shortcuts interactor reaches the SDK and
 * profile interactors. inject pulls the presenter through this chain.
 */
package app.di.component;

import android.app.Activity;
import app.application.App;
import app.config2.AppConfig;
import app.data.source.LibraryIssueDataSource;
import app.data.source.UserDataSource;
import app.domain.interactor.AuthenticationInteractor;
import app.domain.interactor.CalnovoSdkInteractor;
import app.domain.interactor.UserSessionRepository;
import app.injection.module.ActivityFactory;
import app.injection.module.ActivityModule2;
import app.injection.module.CalnovoSdkInteractorFactory2;
import app.injection.module.LauncherShortcutsInteractorFactory2;
import app.injection.module.LauncherShortcutsRepositoryFactory2;
import app.injection.module.NavigatorFactory2;
import app.injection.module.UserProfileInteractorFactory;
import app.injection.module.UserProfileModule;
import app.injection.module.UserProfilePresenterFactory;
import app.injection.module.UserProfileSocialLoginInteractorFactory;
import app.injection.module.UserProfileViewFactory;
import app.issue.IssueLibraryManager;
import app.navigation.Navigator;
import app.preferences.UserPreferencesStore;
import app.service.AccountService;
import app.session.SessionManager;
import app.shortcuts.interactor.ShortcutsInteractor;
import app.shortcuts.repository.ShortcutsRepository;
import app.tracking.api.Tracker;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.UserProfileActivity;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.UserProfileActivityMembersInjector;
import cydenex.view.AccountPresenterContract;
import cydenex.view.AccountView;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Wires the user profile screen. Scoped bindings are wrapped in DoubleCheck, so one component
 * shares one presenter, interactor and navigator; application bindings ask the application
 * component on every get().
 */
public final class DaggerUserProfileActivityComponent implements UserProfileActivityComponent {
  /**
   * This is the cached view from the profile module. The presenter factory takes it together with
   * the profile interactor and the navigator.
   */
  private Provider<AccountView> viewProvider;

  /**
   * This is the cached activity from the activity module. In this graph only the navigator factory
   * takes it.
   */
  private Provider<Activity> activityProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<ShortcutsRepository> launcherShortcutsRepositoryProvider;

  /**
   * This provider is passed to both the SDK interactor factory and the profile interactor factory.
   * Because of DoubleCheck, both receive one shared shortcuts interactor.
   */
  private Provider<ShortcutsInteractor> launcherShortcutsInteractorProvider;

  private Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider;

  private Provider<AuthenticationInteractor> socialLoginInteractorProvider;

  /**
   * This feeds the presenter. It is built from nine providers plus the profile module, the most
   * inputs of any binding in this graph.
   */
  private Provider<UserSessionRepository> userProfileInteractorProvider;

  private Provider<AccountPresenterContract> userProfilePresenterProvider;

  private DaggerUserProfileActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A provider is assigned before any factory that takes it.
   */
  private void initialize(final Builder builder) {
    // These adapters are not cached: each get() calls the application component again. Caching
    // comes only from the DoubleCheck wrappers on the objects that take these adapters.
    AppProvider appProvider = new AppProvider(builder.applicationComponent);
    CalnovoSdkRepositoryProvider calnovoSdkRepositoryProvider = new CalnovoSdkRepositoryProvider(builder.applicationComponent);
    AuthenticationBackendRepositoryProvider authenticationBackendRepositoryProvider = new AuthenticationBackendRepositoryProvider(builder.applicationComponent);
    AuthenticationDatabaseRepositoryProvider authenticationDatabaseRepositoryProvider = new AuthenticationDatabaseRepositoryProvider(builder.applicationComponent);
    UserManagerRepositoryProvider userManagerRepositoryProvider = new UserManagerRepositoryProvider(builder.applicationComponent);
    NewsstandsDatabaseRepositoryProvider newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(builder.applicationComponent);
    CalnovoAnalyticsRepositoryProvider calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(builder.applicationComponent);
    ProvideLocalyticsRepositoryProvider localyticsRepositoryProvider = new ProvideLocalyticsRepositoryProvider(builder.applicationComponent);
    ConfigurationRepositoryProvider configurationRepositoryProvider = new ConfigurationRepositoryProvider(builder.applicationComponent);

    this.viewProvider = DoubleCheck.provider(UserProfileViewFactory.create(builder.userProfileModule));
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
    // This line reads activityProvider, so it must stay below that assignment. If it moved above,
    // the factory would receive null.
    this.navigatorProvider = DoubleCheck.provider(NavigatorFactory2.create(builder.activityModule, activityProvider));
    // Shortcuts repository, then shortcuts interactor, then the SDK interactor that takes it.
    this.launcherShortcutsRepositoryProvider = DoubleCheck.provider(LauncherShortcutsRepositoryFactory2.create(builder.activityModule, appProvider));
    this.launcherShortcutsInteractorProvider = DoubleCheck.provider(LauncherShortcutsInteractorFactory2.create(builder.activityModule, launcherShortcutsRepositoryProvider));
    this.calnovoSdkInteractorProvider = DoubleCheck.provider(CalnovoSdkInteractorFactory2.create(builder.activityModule, calnovoSdkRepositoryProvider, launcherShortcutsInteractorProvider));
    // Seven providers go in. The authentication, user, library, analytics and session providers
    // come uncached from the application component. The SDK interactor is the cached one, and the
    // profile interactor below receives that same instance.
    this.socialLoginInteractorProvider = DoubleCheck.provider(UserProfileSocialLoginInteractorFactory.create(builder.userProfileModule, authenticationBackendRepositoryProvider, authenticationDatabaseRepositoryProvider, userManagerRepositoryProvider, newsstandsDatabaseRepositoryProvider, calnovoSdkInteractorProvider, calnovoAnalyticsRepositoryProvider, localyticsRepositoryProvider));
    // This line needs the cached social login interactor, so it must come after it. It also takes
    // the same SDK interactor and the same database and preference adapters that the social login
    // interactor got.
    this.userProfileInteractorProvider = DoubleCheck.provider(UserProfileInteractorFactory.create(builder.userProfileModule, authenticationDatabaseRepositoryProvider, userManagerRepositoryProvider, calnovoAnalyticsRepositoryProvider, localyticsRepositoryProvider, socialLoginInteractorProvider, configurationRepositoryProvider, calnovoSdkInteractorProvider, newsstandsDatabaseRepositoryProvider, launcherShortcutsInteractorProvider));
    // This comes last because it takes the view, the profile interactor and the navigator. Moving
    // it earlier would hand the factory null fields.
    this.userProfilePresenterProvider = DoubleCheck.provider(UserProfilePresenterFactory.create(builder.userProfileModule, viewProvider, userProfileInteractorProvider, navigatorProvider));
  }

  @Override
  public void inject(UserProfileActivity userProfileActivity) {
    injectUserProfileActivity(userProfileActivity);
  }

  private UserProfileActivity injectUserProfileActivity(UserProfileActivity instance) {
    // Every inject on one component receives the same presenter. A new presenter needs a new
    // component.
    UserProfileActivityMembersInjector.injectPresenter(instance, userProfilePresenterProvider.get());
    return instance;
  }

  /**
   * All three inputs are required. A setter rejects a null argument at once with
   * NullPointerException, while build reports a missing input with IllegalStateException naming
   * its class.
   */
  public static final class Builder {
    private UserProfileModule userProfileModule;

    private ActivityModule2 activityModule;

    private ApplicationComponent2 applicationComponent;

    private Builder() {
    }

    public Builder userProfileModule(UserProfileModule userProfileModule) {
      this.userProfileModule = Preconditions.checkNotNull(userProfileModule);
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
     * Example: if the two modules are set but the application component is not, the third check
     * throws before any provider exists.
     */
    public UserProfileActivityComponent build() {
      Preconditions.checkBuilderRequirement(userProfileModule, UserProfileModule.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
      return new DaggerUserProfileActivityComponent(this);
    }
  }

  /**
   * This adapter and the others below keep the application component and ask it again on each
   * get(). A null answer becomes a NullPointerException with the message below at that call, not
   * at build time. The App it returns goes only to the shortcuts repository factory.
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
   * This supplies the issue library manager, which only the SDK interactor factory receives.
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

  /**
   * This supplies the account service, which only the social login interactor factory receives.
   */
  private static class AuthenticationBackendRepositoryProvider implements Provider<AccountService> {
    private final ApplicationComponent2 applicationComponent;

    AuthenticationBackendRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AccountService get() {
      return Preconditions.checkNotNull(applicationComponent.authenticationBackendRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * This supplies the user data source to both the social login and the profile interactor
   * factories.
   */
  private static class AuthenticationDatabaseRepositoryProvider implements Provider<UserDataSource> {
    private final ApplicationComponent2 applicationComponent;

    AuthenticationDatabaseRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserDataSource get() {
      return Preconditions.checkNotNull(applicationComponent.authenticationDatabaseRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * This supplies the preferences store to both the social login and the profile interactor
   * factories.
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

  /**
   * This supplies the library issue data source to both the social login and the profile
   * interactor factories.
   */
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

  /**
   * This supplies the Tracker to both the social login and the profile interactor factories.
   */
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
   * This supplies the SessionManager to both the social login and the profile interactor
   * factories.
   */
  private static class ProvideLocalyticsRepositoryProvider implements Provider<SessionManager> {
    private final ApplicationComponent2 applicationComponent;

    ProvideLocalyticsRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SessionManager get() {
      return Preconditions.checkNotNull(applicationComponent.provideLocalyticsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * This supplies the AppConfig, which only the profile interactor factory receives.
   */
  private static class ConfigurationRepositoryProvider implements Provider<AppConfig> {
    private final ApplicationComponent2 applicationComponent;

    ConfigurationRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(applicationComponent.configurationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
