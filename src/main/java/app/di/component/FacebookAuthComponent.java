/*
 * Wires the sign-in button's presenter and everything beneath it. A builder collects an
 * application-level component and two module instances, build() checks that all three are present,
 * and initialize turns them into a chain of providers. Values owned by the application component
 * are reached through small adapter providers that call its accessor on every get() and reject
 * null. Objects made by the module factories are mostly wrapped in DoubleCheck, so one component
 * keeps one instance of each. inject() is the only entry point: it pulls the presenter, whose
 * first creation pulls the interactors and repositories below it.
 */
package app.di.component;

import app.tracking.api.Tracker;
import app.injection.module.ActivityModule2;
import app.injection.module.CommonSignInInteractorFactory;
import app.core.base.common.application.internal.di.module.FacebookAuthButtonPresenterFactory;
import app.core.base.common.application.internal.di.module.FacebookAuthModule;
import app.injection.module.LauncherShortcutsInteractorFactory2;
import app.injection.module.LauncherShortcutsRepositoryFactory2;
import app.injection.module.SdkInteractorFactory;
import app.injection.module.SignInTypeSocialFactory;
import app.injection.module.SocialFacebookRepositoryFactory;
import app.injection.module.SocialLoginInteractorFactory;
import app.application.App;
import app.shortcuts.interactor.ShortcutsInteractor;
import app.shortcuts.repository.ShortcutsRepository;
import app.domain.interactor.AuthenticationInteractor;
import app.domain.interactor.SdkInteractor;
import app.cydenex.core.validation.CommonSignInInteractor;
import app.data.source.LibraryIssueDataSource;
import app.data.source.UserDataSource;
import app.issue.IssueLibraryManager;
import app.preferences.UserPreferencesStore;
import app.service.AccountService;
import app.session.SessionManager;
import app.session2.UserSessionManager;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FacebookAuthButton;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FacebookAuthButtonMembersInjector;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.SocialLoginPresenterContract;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FacebookAuthComponent implements FacebookAuthInjector {
  /**
   * This field and the others typed by a nested ...Provider class adapt one ApplicationComponent2
   * accessor each and add no caching, so every get() asks the application component again.
   */
  private AppProvider appProvider;

  private AuthenticationBackendRepositoryProvider authenticationBackendRepositoryProvider;

  private AuthenticationDatabaseRepositoryProvider authenticationDatabaseRepositoryProvider;

  private NewsstandsDatabaseRepositoryProvider newsstandsDatabaseRepositoryProvider;

  /**
   * Fields declared as Provider<...> hold DoubleCheck wrappers: the first get() result is kept and
   * returned for the life of this component.
   */
  private Provider<CommonSignInInteractor> provideCommonSignInInteractor$app_releaseProvider;

  private Provider<SocialLoginPresenterContract> provideFacebookAuthButtonPresenter$app_releaseProvider;

  private Provider<UserSessionManager> provideSocialFacebookRepository$app_releaseProvider;

  private Provider<AuthenticationInteractor> provideSocialLoginInteractor$app_releaseProvider;

  private Provider<SdkInteractor> provideCalnovoSdkInteractor$app_releaseProvider;

  /**
   * Kept as the bare factory rather than a DoubleCheck wrapper, so no per-component caching is
   * added for the sign-in type; the social login interactor receives it directly.
   */
  private SignInTypeSocialFactory provideSignInTypeSocial$app_releaseProvider;

  private Provider<ShortcutsInteractor> provideLauncherShortcutsInteractor$app_releaseProvider;

  private Provider<ShortcutsRepository> provideLauncherShortcutsRepository$app_releaseProvider;

  private LocalyticsRepositoryProvider provideLocalyticsRepositoryProvider;

  private UserManagerRepositoryProvider userManagerRepositoryProvider;

  private AnalyticsRepositoryProvider calnovoAnalyticsRepositoryProvider;

  private SdkRepositoryProvider calnovoSdkRepositoryProvider;

  /**
   * Private, so instances come only from builder().build(), which has already checked that every
   * required input is set.
   */
  private FacebookAuthComponent(FacebookAuthComponentBuilder builder) {
    initialize(builder);
  }

  public static FacebookAuthComponentBuilder builder() {
    return new FacebookAuthComponentBuilder();
  }

  /**
   * Assignment order follows the dependency graph. Each factory receives the current value of a
   * provider field when create is called, so a field must be assigned before any factory that
   * takes it. For example, appProvider is set before the shortcuts repository factory that needs
   * it. The chain shortcuts repository, shortcuts interactor, SdkInteractor, common sign-in
   * interactor, social login interactor, presenter is built in that order. Moving a step earlier
   * would hand a factory a null provider.
   */
  private void initialize(final FacebookAuthComponentBuilder builder) {
    this.userManagerRepositoryProvider =
        new UserManagerRepositoryProvider(builder.applicationComponent);
    this.authenticationBackendRepositoryProvider =
        new AuthenticationBackendRepositoryProvider(builder.applicationComponent);
    // Needs only the module, so it can be created first; the social login interactor further down
    // is its one consumer in this component.
    this.provideSocialFacebookRepository$app_releaseProvider =
        DoubleCheck.provider(
            SocialFacebookRepositoryFactory.create(((FacebookAuthModule) builder.facebookAuthModule)));
    this.authenticationDatabaseRepositoryProvider =
        new AuthenticationDatabaseRepositoryProvider(builder.applicationComponent);
    this.newsstandsDatabaseRepositoryProvider =
        new NewsstandsDatabaseRepositoryProvider(builder.applicationComponent);
    this.calnovoSdkRepositoryProvider = new SdkRepositoryProvider(builder.applicationComponent);
    this.appProvider = new AppProvider(builder.applicationComponent);
    this.provideLauncherShortcutsRepository$app_releaseProvider =
        DoubleCheck.provider(

            LauncherShortcutsRepositoryFactory2.create(((ActivityModule2) builder.activityModule),
                    appProvider));
    this.provideLauncherShortcutsInteractor$app_releaseProvider =
        DoubleCheck.provider(

            LauncherShortcutsInteractorFactory2.create(((ActivityModule2) builder.activityModule),
                    provideLauncherShortcutsRepository$app_releaseProvider));
    // Takes the IssueLibraryManager adapter and the cached shortcuts interactor, so both must
    // already be assigned here.
    this.provideCalnovoSdkInteractor$app_releaseProvider =
        DoubleCheck.provider(

            SdkInteractorFactory.create(((ActivityModule2) builder.activityModule),
                    (calnovoSdkRepositoryProvider),
                    provideLauncherShortcutsInteractor$app_releaseProvider));

    this.calnovoAnalyticsRepositoryProvider =
        new AnalyticsRepositoryProvider(builder.applicationComponent);
    this.provideLocalyticsRepositoryProvider =
        new LocalyticsRepositoryProvider(builder.applicationComponent);
    // Joins seven inputs. Its SdkInteractor input is the DoubleCheck provider above, so every
    // consumer inside this component sees the same SdkInteractor object.
    this.provideCommonSignInInteractor$app_releaseProvider =
        DoubleCheck.provider(
            CommonSignInInteractorFactory.create(
                ((FacebookAuthModule) builder.facebookAuthModule),
                (authenticationDatabaseRepositoryProvider),
                (userManagerRepositoryProvider),
                (newsstandsDatabaseRepositoryProvider),
                provideCalnovoSdkInteractor$app_releaseProvider,
                (calnovoAnalyticsRepositoryProvider),
                (provideLocalyticsRepositoryProvider)));
    this.provideSignInTypeSocial$app_releaseProvider =
        SignInTypeSocialFactory.create(((FacebookAuthModule) builder.facebookAuthModule), (appProvider));
    // Combines the account backend adapter, the UserSessionManager from the module's social
    // repository binding, the cached common sign-in interactor and the uncached sign-in type
    // factory.
    this.provideSocialLoginInteractor$app_releaseProvider =
        DoubleCheck.provider(
            SocialLoginInteractorFactory.create(
                ((FacebookAuthModule) builder.facebookAuthModule),
                (authenticationBackendRepositoryProvider),
                (provideSocialFacebookRepository$app_releaseProvider),
                provideCommonSignInInteractor$app_releaseProvider,
                provideSignInTypeSocial$app_releaseProvider));

    // Top of the graph and the only provider inject() reads; its first get() resolves the rest of
    // the chain.
    this.provideFacebookAuthButtonPresenter$app_releaseProvider =
        DoubleCheck.provider(
            FacebookAuthButtonPresenterFactory.create(((FacebookAuthModule) builder.facebookAuthModule),
                    userManagerRepositoryProvider,
                    provideSocialLoginInteractor$app_releaseProvider,
                    calnovoAnalyticsRepositoryProvider));
  }

  /**
   * Sets the presenter through the members injector and returns the same instance it was given.
   * Because the presenter provider is cached, two buttons injected by one component receive the
   * same presenter object. A second component from build() yields a separate one.
   */
  private FacebookAuthButton injectFacebookAuthButton(FacebookAuthButton instance) {
    FacebookAuthButtonMembersInjector.injectPresenter(instance, provideFacebookAuthButtonPresenter$app_releaseProvider.get());
    return instance;
  }

  @Override
  public void inject(FacebookAuthButton facebookAuthButton) {
    injectFacebookAuthButton(facebookAuthButton);
  }

  /**
   * Setters reject null at once through checkNotNull, and calling a setter again replaces the
   * earlier value.
   */
  public static final class FacebookAuthComponentBuilder {
    private FacebookAuthModule facebookAuthModule;

    private ApplicationComponent2 applicationComponent;

    private ActivityModule2 activityModule;

    private FacebookAuthComponentBuilder() {}

    public FacebookAuthComponentBuilder applicationComponent(
        ApplicationComponent2 applicationComponent) {
      Preconditions.checkNotNull(applicationComponent);
      this.applicationComponent = applicationComponent;
      return this;
    }

    public FacebookAuthComponentBuilder activityModule(ActivityModule2 activityModule) {
      Preconditions.checkNotNull(activityModule);
      this.activityModule = activityModule;
      return this;
    }

    public FacebookAuthComponentBuilder facebookAuthModule(FacebookAuthModule facebookAuthModule) {
      Preconditions.checkNotNull(facebookAuthModule);
      this.facebookAuthModule = facebookAuthModule;
      return this;
    }

    /**
     * checkBuilderRequirement throws, naming the missing class, if any of the three setters was
     * skipped. Each call makes a new component with its own cached instances, though all of them
     * share the same module and application-component objects.
     */
    public FacebookAuthInjector build() {
      Preconditions.checkBuilderRequirement(facebookAuthModule, FacebookAuthModule.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
      return new FacebookAuthComponent(this);
    }
  }

  /**
   * Each adapter below follows one pattern: forward get() to a single ApplicationComponent2
   * accessor and throw through checkNotNull if it returns null, since these bindings are not
   * declared nullable.
   */
  private static class AppProvider implements Provider<App> {
    private final ApplicationComponent2 applicationComponent;

    AppProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public App get() {
      App app = applicationComponent.app();
      Preconditions.checkNotNull(app, "Cannot return null from a non-@Nullable component method");
      return app;
    }
  }

  /**
   * Supplies the AccountService that only the social login interactor consumes here.
   */
  private static class AuthenticationBackendRepositoryProvider
      implements Provider<AccountService> {
    private final ApplicationComponent2 applicationComponent;

    AuthenticationBackendRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AccountService get() {
      AccountService accountService = applicationComponent.authenticationBackendRepository();
      Preconditions.checkNotNull(accountService, "Cannot return null from a non-@Nullable component method");
      return accountService;
    }
  }

  /**
   * The UserDataSource goes only to the common sign-in interactor.
   */
  private static class AuthenticationDatabaseRepositoryProvider
      implements Provider<UserDataSource> {
    private final ApplicationComponent2 applicationComponent;

    AuthenticationDatabaseRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserDataSource get() {
      UserDataSource userDataSource = applicationComponent.authenticationDatabaseRepository();
      Preconditions.checkNotNull(userDataSource, "Cannot return null from a non-@Nullable component method");
      return userDataSource;
    }
  }

  /**
   * Wraps the application component's SessionManager accessor; the common sign-in interactor is
   * its only consumer in this component.
   */
  private static class LocalyticsRepositoryProvider implements Provider<SessionManager> {
    private final ApplicationComponent2 applicationComponent;

    LocalyticsRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SessionManager get() {
      SessionManager localytics = applicationComponent.provideLocalyticsRepository();
      Preconditions.checkNotNull(localytics, "Cannot return null from a non-@Nullable component method");
      return localytics;
    }
  }

  /**
   * The LibraryIssueDataSource is likewise read only by the common sign-in interactor.
   */
  private static class NewsstandsDatabaseRepositoryProvider
      implements Provider<LibraryIssueDataSource> {
    private final ApplicationComponent2 applicationComponent;

    NewsstandsDatabaseRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LibraryIssueDataSource get() {
      LibraryIssueDataSource libraryIssueDataSource =
          applicationComponent.newsstandsDatabaseRepository();
      Preconditions.checkNotNull(libraryIssueDataSource, "Cannot return null from a non-@Nullable component method");
      return libraryIssueDataSource;
    }
  }

  /**
   * The UserPreferencesStore from here is shared by two consumers: the common sign-in interactor
   * and the presenter.
   */
  private static class UserManagerRepositoryProvider implements Provider<UserPreferencesStore> {
    private final ApplicationComponent2 applicationComponent;

    UserManagerRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserPreferencesStore get() {
      UserPreferencesStore userManager = applicationComponent.userManagerRepository();
      Preconditions.checkNotNull(userManager, "Cannot return null from a non-@Nullable component method");
      return userManager;
    }
  }

  /**
   * The Tracker also goes to two consumers, the common sign-in interactor and the presenter, and
   * is fetched afresh for each.
   */
  private static class AnalyticsRepositoryProvider implements Provider<Tracker> {
    private final ApplicationComponent2 applicationComponent;

    AnalyticsRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Tracker get() {
      Tracker analytics = applicationComponent.calnovoAnalyticsRepository();
      Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
      return analytics;
    }
  }

  /**
   * Only the SdkInteractor factory reads this IssueLibraryManager.
   */
  private static class SdkRepositoryProvider implements Provider<IssueLibraryManager> {
    private final ApplicationComponent2 applicationComponent;

    SdkRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueLibraryManager get() {
      IssueLibraryManager sdk = applicationComponent.calnovoSdkRepository();
      Preconditions.checkNotNull(sdk, "Cannot return null from a non-@Nullable component method");
      return sdk;
    }
  }
}
