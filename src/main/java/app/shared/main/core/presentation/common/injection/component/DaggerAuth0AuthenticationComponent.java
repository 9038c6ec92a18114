/*
 * Implements the Auth0 screen's component by chaining factory providers in initialize and reading
 * the final presenter in inject. Data flows up from the activity module (activity, context,
 * navigator) and from application-level objects fetched through small adapter classes. It passes
 * into the API service and the SDK and common sign-in interactors, then the authenticator, and
 * last the presenter set on the activity. Every module-built binding except the sign-in type is
 * memoized with DoubleCheck and created once per component.
 */
package app.shared.main.core.presentation.common.injection.component;

import android.app.Activity;
import android.content.Context;

import app.application.App;
import app.cydenex.core.validation.CommonSignInInteractor;
import app.data.source.LibraryIssueDataSource;
import app.data.source.UserDataSource;
import app.di.component.ApplicationComponent2;
import app.domain.interactor.Authenticator;
import app.domain.interactor.SdkInteractor;
import app.injection.module.ActivityContextFactory;
import app.injection.module.ActivityFactory;
import app.injection.module.ActivityModule2;
import app.injection.module.CommonSignInInteractorFactory;
import app.injection.module.LauncherShortcutsInteractorFactory2;
import app.injection.module.LauncherShortcutsRepositoryFactory2;
import app.injection.module.NavigatorFactory2;
import app.injection.module.SdkInteractorFactory;
import app.injection.module.SignInTypeFactory;
import app.navigation.Navigator;
import app.preferences.UserPreferencesStore;
import app.sdk.CalnovoSdkRepository;
import app.service.AccountSignInService;
import app.session.SessionManager;
import app.shared.main.core.presentation.common.injection.module.Auth0AuthenticationApiRepositoryFactory;
import app.shared.main.core.presentation.common.injection.module.Auth0AuthenticationModule;
import app.shared.main.core.presentation.common.injection.module.Auth0AuthenticationPresenterFactory;
import app.shared.main.core.presentation.common.injection.module.Auth0AuthenticatorFactory;
import app.shortcuts.interactor.ShortcutsInteractor;
import app.shortcuts.repository.ShortcutsRepository;
import app.tracking.api.Tracker;

import com.calnovo.baseapplication.common.presentation.authentication.view.activity.Auth0AuthenticationActivity;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.SignInView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import logging.file.FileLogger;

/**
 * Wires the presenter of the Auth0 authentication screen: the Auth0 sign-in service, the common
 * sign-in steps and the screen itself as the view. Memoized bindings live as long as one instance
 * of this component.
 */
public final class DaggerAuth0AuthenticationComponent implements Auth0AuthenticationComponent {
  /**
   * Each provider field is assigned once in initialize; the activity provider feeds both the
   * navigator and the authenticator, so they receive the same Activity.
   */
  private Provider<Activity> activity$app_releaseProvider;

  private Provider<Context> provideContext$app_releaseProvider;

  private Provider<Navigator> provideNavigator$app_releaseProvider;

  private AppProvider appProvider;

  private Provider<ShortcutsRepository> provideLauncherShortcutsRepository$app_releaseProvider;

  private Provider<ShortcutsInteractor> provideLauncherShortcutsInteractor$app_releaseProvider;

  private Provider<SdkInteractor> provideCalnovoSdkInteractor$app_releaseProvider;

  private CalnovoLoggerRepositoryProvider provideCalnovoLoggerRepositoryProvider;

  private Provider<AccountSignInService> provideAuth0AuthenticationApiRepository$app_releaseProvider;

  private Provider<CommonSignInInteractor> provideCommonSignInInteractor$app_releaseProvider;

  private SignInTypeFactory provideSignInType$app_releaseProvider;

  private Provider<Authenticator> provideAuth0Authenticator$app_releaseProvider;

  private Provider<SignInView> provideAuth0AuthenticationPresenter$app_releaseProvider;

  private DaggerAuth0AuthenticationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only wires providers together; nothing is created before the first injection. A field must be
   * assigned before the statement that passes it on.
   */
  private void initialize(final Builder builder) {
    // Activity and context come from the same activity module but are memoized separately; whether
    // they are the same object depends on that module.
    this.activity$app_releaseProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
    this.provideContext$app_releaseProvider = DoubleCheck.provider(ActivityContextFactory.create(builder.activityModule));
    this.provideNavigator$app_releaseProvider = DoubleCheck.provider(NavigatorFactory2.create(builder.activityModule, activity$app_releaseProvider));
    // One App adapter serves both the shortcuts repository and the sign-in type.
    this.appProvider = new AppProvider(builder.applicationComponent);
    this.provideLauncherShortcutsRepository$app_releaseProvider = DoubleCheck.provider(LauncherShortcutsRepositoryFactory2.create(builder.activityModule, appProvider));
    // Within this component the shortcuts interactor exists only to feed the SDK interactor built
    // next.
    this.provideLauncherShortcutsInteractor$app_releaseProvider = DoubleCheck.provider(LauncherShortcutsInteractorFactory2.create(builder.activityModule, provideLauncherShortcutsRepository$app_releaseProvider));
    // The SDK interactor gets a fresh SDK repository adapter and the memoized shortcuts
    // interactor, and is itself memoized for the common sign-in interactor.
    this.provideCalnovoSdkInteractor$app_releaseProvider = DoubleCheck.provider(SdkInteractorFactory.create(builder.activityModule, new CalnovoSdkRepositoryProvider(builder.applicationComponent), provideLauncherShortcutsInteractor$app_releaseProvider));
    this.provideCalnovoLoggerRepositoryProvider = new CalnovoLoggerRepositoryProvider(builder.applicationComponent);
    // The API service is built from the activity context and the file logger adapter; the logger
    // is fetched from the application component when the service is first created.
    this.provideAuth0AuthenticationApiRepository$app_releaseProvider = DoubleCheck.provider(Auth0AuthenticationApiRepositoryFactory.create(builder.auth0AuthenticationModule, provideContext$app_releaseProvider, provideCalnovoLoggerRepositoryProvider));
    // The common sign-in interactor combines five application-level adapters with the memoized SDK
    // interactor; a null from any adapter throws when this interactor is first created.
    this.provideCommonSignInInteractor$app_releaseProvider = DoubleCheck.provider(CommonSignInInteractorFactory.create(builder.auth0AuthenticationModule, new AuthenticationDatabaseRepositoryProvider(builder.applicationComponent), new UserManagerRepositoryProvider(builder.applicationComponent), new NewsstandsDatabaseRepositoryProvider(builder.applicationComponent), provideCalnovoSdkInteractor$app_releaseProvider, new CalnovoAnalyticsRepositoryProvider(builder.applicationComponent), new LocalyticsRepositoryProvider(builder.applicationComponent)));
    // Not wrapped in DoubleCheck, so each get() on this factory computes the sign-in type again
    // from the module and the App.
    this.provideSignInType$app_releaseProvider = SignInTypeFactory.create(builder.auth0AuthenticationModule, appProvider);
    // The authenticator takes the memoized activity, navigator, API service and common sign-in
    // interactor, so it shares those instances with the rest of the graph; the new preferences and
    // analytics adapters are separate objects but forward to the same application component.
    this.provideAuth0Authenticator$app_releaseProvider = DoubleCheck.provider(Auth0AuthenticatorFactory.create(builder.auth0AuthenticationModule, activity$app_releaseProvider, provideNavigator$app_releaseProvider, provideAuth0AuthenticationApiRepository$app_releaseProvider, provideCommonSignInInteractor$app_releaseProvider, new UserManagerRepositoryProvider(builder.applicationComponent), new CalnovoAnalyticsRepositoryProvider(builder.applicationComponent), provideSignInType$app_releaseProvider));
    // The presenter, typed as SignInView, depends only on the authenticator; every other
    // dependency reaches it through the authenticator.
    this.provideAuth0AuthenticationPresenter$app_releaseProvider = DoubleCheck.provider(Auth0AuthenticationPresenterFactory.create(builder.auth0AuthenticationModule, provideAuth0Authenticator$app_releaseProvider));
  }

  @Override
  public void inject(Auth0AuthenticationActivity activity) {
    // The first inject creates the chain from the activity provider up to the presenter; a second
    // inject on the same component hands back the same presenter.
    activity.auth0AuthenticationPresenter = provideAuth0AuthenticationPresenter$app_releaseProvider.get();
  }

  public static final class Builder {
    /**
     * The component stores no reference to the builder; the modules and the application component
     * live on only inside the providers made from them.
     */
    private Auth0AuthenticationModule auth0AuthenticationModule;

    private ActivityModule2 activityModule;

    private ApplicationComponent2 applicationComponent;

    private Builder() {
    }

    public Builder auth0AuthenticationModule(Auth0AuthenticationModule auth0AuthenticationModule) {
      // Setters reject null at once with a NullPointerException, so a missing input fails either
      // here or as a requirement failure in build.
      this.auth0AuthenticationModule = Preconditions.checkNotNull(auth0AuthenticationModule);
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

    public Auth0AuthenticationComponent build() {
      // All three inputs are required and checked in this order, so when every input is missing
      // the error names Auth0AuthenticationModule.
      Preconditions.checkBuilderRequirement(auth0AuthenticationModule, Auth0AuthenticationModule.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
      return new DaggerAuth0AuthenticationComponent(this);
    }
  }

  /**
   * Each adapter forwards to the application component on every get() and caches nothing.
   */
  private static class AppProvider implements Provider<App> {
    private final ApplicationComponent2 applicationComponent;

    AppProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public App get() {
      // A null from the application component throws here, in the adapter's get(), which runs when
      // a dependent binding is first built rather than at build().
      return Preconditions.checkNotNull(applicationComponent.app(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Created inline for the SDK interactor only; no field keeps it.
   */
  private static class CalnovoSdkRepositoryProvider implements Provider<CalnovoSdkRepository> {
    private final ApplicationComponent2 applicationComponent;

    CalnovoSdkRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CalnovoSdkRepository get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoSdkRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CalnovoLoggerRepositoryProvider implements Provider<FileLogger> {
    private final ApplicationComponent2 applicationComponent;

    CalnovoLoggerRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public FileLogger get() {
      return Preconditions.checkNotNull(applicationComponent.provideCalnovoLoggerRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the user data source only to the common sign-in interactor.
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
   * Instantiated separately for the common sign-in interactor and for the authenticator; both
   * instances hold the same application component.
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
   * Supplies the session manager only to the common sign-in interactor.
   */
  private static class LocalyticsRepositoryProvider implements Provider<SessionManager> {
    private final ApplicationComponent2 applicationComponent;

    LocalyticsRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SessionManager get() {
      return Preconditions.checkNotNull(applicationComponent.provideLocalyticsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
