/*
 * Implements the authentication screen's component. initialize chains providers from the activity
 * module, the guest-migration module and application-level adapters, and inject sets the resulting
 * AuthNavigator as the activity's presenter. The SDK database path runs from the helper to the
 * database repository, then the owner-migration repository, then the guest entitlements merger.
 * The merger joins the activity navigator in the AuthNavigator. Every module-built binding is
 * memoized with DoubleCheck, so within one component each is created once, on the first inject.
 */
package app.shared.main.core.presentation.common.injection.component;

import android.app.Activity;
import android.content.Context;

import app.config2.AppConfig;
import app.di.component.ApplicationComponent2;
import app.domain.interactor.GuestUserEntitlementsMerger;
import app.injection.module.ActivityContextFactory;
import app.injection.module.ActivityFactory;
import app.injection.module.ActivityModule2;
import app.injection.module.GuestUserMigrationInteractorFactory;
import app.injection.module.GuestUserMigrationModule;
import app.injection.module.NavigatorFactory2;
import app.injection.module.OwnerMigrationRepositoryFactory;
import app.injection.module.SdkDatabaseHelperFactory;
import app.injection.module.SdkDatabaseRepositoryFactory;
import app.navigation.Navigator;
import app.preferences.UserPreferencesStore;
import app.service.AccountService;
import app.shared.main.core.presentation.common.injection.module.AuthNavigatorFactory;
import app.shared.main.core.presentation.common.injection.module.AuthenticationActivityModule;
import app.tracking.api.Tracker;

import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthNavigator;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity;
import com.calnovo.sdk.data.database.DatabaseHelper;
import com.calnovo.sdk.domain.repository.ContentOwnerMigrationRepository;
import com.calnovo.sdk.domain.repository.DatabaseRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the presenter of the authentication screen: its navigator and the guest entitlements
 * merge, with the SDK database the merge moves the device's content in. Memoized bindings live as
 * long as one instance of this component.
 */
public final class DaggerAuthenticationComponent implements AuthenticationComponent {
  /**
   * Each field is assigned once in initialize; each SDK database field is used only to build the
   * next step of the migration chain.
   */
  private Provider<Activity> activity$app_releaseProvider;

  private Provider<Context> provideContext$app_releaseProvider;

  private Provider<Navigator> provideNavigator$app_releaseProvider;

  private Provider<DatabaseHelper> provideSdkDatabaseHelperProvider;

  private Provider<DatabaseRepository> providesSDKDatabaseRepositoryProvider;

  private Provider<ContentOwnerMigrationRepository> providesOwnerMigrationRepositoryProvider;

  private Provider<GuestUserEntitlementsMerger> provideGuestUserMigrationInteractorProvider;

  private Provider<AuthNavigator> provideAuthNavigator$app_releaseProvider;

  private DaggerAuthenticationComponent(Builder builder) {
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
    // The activity provider feeds only the navigator; the context provider feeds only the SDK
    // database helper.
    this.activity$app_releaseProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
    this.provideContext$app_releaseProvider = DoubleCheck.provider(ActivityContextFactory.create(builder.activityModule));
    this.provideNavigator$app_releaseProvider = DoubleCheck.provider(NavigatorFactory2.create(builder.activityModule, activity$app_releaseProvider));
    // The helper needs the project id from the application component and the activity context; it
    // is created on the first inject, not when the component is built.
    this.provideSdkDatabaseHelperProvider = DoubleCheck.provider(SdkDatabaseHelperFactory.create(builder.guestUserMigrationModule, new ProjectIdProvider(builder.applicationComponent), provideContext$app_releaseProvider));
    this.providesSDKDatabaseRepositoryProvider = DoubleCheck.provider(SdkDatabaseRepositoryFactory.create(builder.guestUserMigrationModule, provideSdkDatabaseHelperProvider));
    // The owner-migration repository wraps the memoized SDK database repository, so one helper
    // instance backs the whole chain within a component.
    this.providesOwnerMigrationRepositoryProvider = DoubleCheck.provider(OwnerMigrationRepositoryFactory.create(builder.guestUserMigrationModule, providesSDKDatabaseRepositoryProvider));
    // The merger combines four application-level adapters with the owner-migration repository; a
    // null from any of those accessors throws when the merger is first built.
    this.provideGuestUserMigrationInteractorProvider = DoubleCheck.provider(GuestUserMigrationInteractorFactory.create(builder.guestUserMigrationModule, new UserManagerRepositoryProvider(builder.applicationComponent), new ConfigurationRepositoryProvider(builder.applicationComponent), new AuthenticationBackendRepositoryProvider(builder.applicationComponent), new CalnovoAnalyticsRepositoryProvider(builder.applicationComponent), providesOwnerMigrationRepositoryProvider));
    // The AuthNavigator gets its own configuration adapter, separate from the merger's but
    // forwarding to the same application component; it also takes the memoized navigator and
    // merger.
    this.provideAuthNavigator$app_releaseProvider = DoubleCheck.provider(AuthNavigatorFactory.create(builder.authenticationActivityModule, provideNavigator$app_releaseProvider, new ConfigurationRepositoryProvider(builder.applicationComponent), provideGuestUserMigrationInteractorProvider));
  }

  @Override
  public void inject(AuthenticationActivity activity) {
    // The field named presenter receives the AuthNavigator; the first call builds the chain, and
    // later calls on this component return the same object.
    activity.presenter = provideAuthNavigator$app_releaseProvider.get();
  }

  public static final class Builder {
    /**
     * These four fields are read only during initialize; the component keeps no reference to the
     * builder.
     */
    private AuthenticationActivityModule authenticationActivityModule;

    private GuestUserMigrationModule guestUserMigrationModule;

    private ActivityModule2 activityModule;

    private ApplicationComponent2 applicationComponent;

    private Builder() {
    }

    public Builder authenticationActivityModule(AuthenticationActivityModule authenticationActivityModule) {
      // Setters throw on null at once, so an explicit null never reaches the defaults in build();
      // only a module left unset gets replaced.
      this.authenticationActivityModule = Preconditions.checkNotNull(authenticationActivityModule);
      return this;
    }

    public Builder guestUserMigrationModule(GuestUserMigrationModule guestUserMigrationModule) {
      this.guestUserMigrationModule = Preconditions.checkNotNull(guestUserMigrationModule);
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
     * The two modules without constructor arguments have defaults; the activity module and the
     * application component do not.
     */
    public AuthenticationComponent build() {
      if (authenticationActivityModule == null) {
        this.authenticationActivityModule = new AuthenticationActivityModule();
      }
      if (guestUserMigrationModule == null) {
        this.guestUserMigrationModule = new GuestUserMigrationModule();
      }
      // Defaults are filled before the checks, so a failure here concerns only the activity module
      // or, when that is present, the application component.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
      return new DaggerAuthenticationComponent(this);
    }
  }

  /**
   * Each adapter forwards to the application component on every get() and caches nothing.
   */
  private static class ProjectIdProvider implements Provider<Integer> {
    /**
     * Used only by the SDK database helper.
     */
    private final ApplicationComponent2 applicationComponent;

    ProjectIdProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Integer get() {
      // Returns the project id as given, without the null check the other adapters apply.
      return applicationComponent.getProjectId();
    }
  }

  /**
   * Each of these adapters throws on null, with the same message, when its get() runs, which is
   * when a dependent binding is first built.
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
   * Instantiated twice, once for the merger and once for the AuthNavigator.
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

  /**
   * Supplies the account service only to the guest entitlements merger.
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
   * Supplies the tracker only to the guest entitlements merger.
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
}
