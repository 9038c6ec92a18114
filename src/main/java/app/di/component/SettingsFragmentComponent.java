/*
 * Builds the settings screen's presenter from a settings module, a fragment module and an
 * ApplicationComponent2, and injects it into a SettingsFragment. The builder checks those three
 * inputs, and the private constructor runs initialize, which links everything into Provider
 * fields. Eight adapter providers forward to the application component on every get. The view,
 * interactor, fragment, navigator and presenter providers are DoubleCheck-wrapped, so each is
 * created once per component. Injection asks only the presenter provider, and that first call
 * builds the rest of the chain.
 */
package app.di.component;

import androidx.fragment.app.Fragment;

import app.config2.AppConfig;
import app.device.DeviceInfo;
import app.domain.interactor.AppStateRepository;
import app.domain.interactor.SettingsMenuProvider;
import app.data.source.UserDataSource;
import app.injection.module.AppInformationModule;
import app.injection.module.FragmentModule2;
import app.injection.module.FragmentProviderFactory;
import app.injection.module.GuestUserMigrationModule;
import app.injection.module.NavigatorFactory;
import app.injection.module.SettingsInteractorFactory;
import app.injection.module.SettingsModule;
import app.injection.module.SettingsPresenterFactory;
import app.injection.module.SettingsViewFactory;
import app.navigation.Navigator;
import app.preferences.UserPreferencesStore;
import app.tracking.api.Tracker;
import logging.file.FileLogger;
import app.settings.presenter.SettingsPresenter;
import cydenex.view.SettingsView;
import cydenex.view.injection.SettingsFragment;

import com.calnovo.sdk.domain.repository.ConnectivityRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Callers see this as a FragmentInjector. After initialize, only settingsPresenterProvider is
 * read.
 */
public final class SettingsFragmentComponent implements FragmentInjector {
  /**
   * These adapter fields have no caching. The configuration and analytics adapters go to both the
   * interactor and the presenter, and the rest go only to the interactor.
   */
  private AuthenticationDatabaseRepositoryProvider authenticationDatabaseRepositoryProvider;

  private UserManagerRepositoryProvider userManagerRepositoryProvider;

  private AppInformationRepositoryProvider appInformationRepositoryProvider;

  private SettingsConfigurationInteractorProvider settingsConfigurationInteractorProvider;

  private CalnovoAnalyticsRepositoryProvider calnovoAnalyticsRepositoryProvider;

  private ConnectivityRepositoryProvider connectivityRepositoryProvider;

  private ConfigurationRepositoryProvider configurationRepositoryProvider;

  private CalnovoLoggerRepositoryProvider calnovoLoggerRepositoryProvider;

  /**
   * Built from the settings module alone, so it has no dependency on other fields and can be
   * assigned first.
   */
  private Provider<SettingsView> viewProvider;

  /**
   * Cached, so the one AppStateRepository per component is what the presenter receives.
   */
  private Provider<AppStateRepository> settingsInteractorProvider;

  private Provider<Fragment> fragmentProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<SettingsPresenter> settingsPresenterProvider;

  /**
   * The constructor is private, so every component comes from this builder.
   */
  public static SettingsComponentBuilder builder() {
    return new SettingsComponentBuilder();
  }

  /**
   * Order matters wherever a provider feeds a later factory. The eight adapters must come before
   * settingsInteractorProvider, and fragmentProvider before navigatorProvider. The view,
   * interactor and navigator must all come before the presenter. Each factory receives the field's
   * value at that moment, so using a field before its assignment would pass null.
   */
  private void initialize(final SettingsComponentBuilder builder) {
    this.viewProvider = DoubleCheck.provider(SettingsViewFactory.create(builder.settingsModule));
    this.authenticationDatabaseRepositoryProvider = new AuthenticationDatabaseRepositoryProvider(builder.applicationComponent);
    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(builder.applicationComponent);
    this.appInformationRepositoryProvider = new AppInformationRepositoryProvider(builder.applicationComponent);
    this.settingsConfigurationInteractorProvider = new SettingsConfigurationInteractorProvider(builder.applicationComponent);
    this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(builder.applicationComponent);
    this.connectivityRepositoryProvider = new ConnectivityRepositoryProvider(builder.applicationComponent);
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(builder.applicationComponent);
    this.calnovoLoggerRepositoryProvider = new CalnovoLoggerRepositoryProvider(builder.applicationComponent);
    // Takes all eight adapters. Wrapping it in DoubleCheck keeps one interactor per component,
    // even though the adapters themselves do not cache.
    this.settingsInteractorProvider = DoubleCheck.provider(SettingsInteractorFactory.create(builder.settingsModule, authenticationDatabaseRepositoryProvider, userManagerRepositoryProvider, appInformationRepositoryProvider, settingsConfigurationInteractorProvider, calnovoAnalyticsRepositoryProvider, connectivityRepositoryProvider, configurationRepositoryProvider, calnovoLoggerRepositoryProvider));
    this.fragmentProvider = DoubleCheck.provider(FragmentProviderFactory.create(builder.fragmentModule));
    // Built from the fragment module and the cached fragment provider, so one Fragment backs the
    // navigator for the life of the component.
    this.navigatorProvider = DoubleCheck.provider(NavigatorFactory.create(builder.fragmentModule, fragmentProvider));
    // Besides the interactor, the presenter also receives the configuration and analytics adapters
    // directly.
    this.settingsPresenterProvider = DoubleCheck.provider(SettingsPresenterFactory.create(builder.settingsModule, viewProvider, settingsInteractorProvider, navigatorProvider, configurationRepositoryProvider, calnovoAnalyticsRepositoryProvider));
  }

  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    // The first get builds the presenter and every cached dependency it needs. Later injections
    // through the same component receive that same presenter.
    cydenex.view.injection.PresenterMembersInjector.injectInjectedPresenter(instance, settingsPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    injectSettingsFragment(settingsFragment);
  }

  /**
   * Private, so it is reached only from build() after its checks.
   */
  private SettingsFragmentComponent(SettingsComponentBuilder builder) {

    initialize(builder);
  }

  /**
   * Setters can be called in any order, and calling one again replaces its value.
   */
  public static final class SettingsComponentBuilder {
    private SettingsModule settingsModule;

    private FragmentModule2 fragmentModule;

    private ApplicationComponent2 applicationComponent;

    private SettingsComponentBuilder() {
    }

    @Deprecated
    public SettingsComponentBuilder appInformationModule(AppInformationModule appInformationModule) {
      Preconditions.checkNotNull(appInformationModule);
      return this;
    }

    @Deprecated
    public SettingsComponentBuilder guestUserMigrationModule(GuestUserMigrationModule guestUserMigrationModule) {
      Preconditions.checkNotNull(guestUserMigrationModule);
      return this;
    }

    public SettingsComponentBuilder settingsModule(SettingsModule settingsModule) {
      // Rejects null at the call site, so the failure points at the caller.
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    public SettingsComponentBuilder fragmentModule(FragmentModule2 fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public SettingsComponentBuilder applicationComponent(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Requires the settings, fragment and application inputs. Each one left unset throws
     * IllegalStateException naming its class. Only these three are checked, so
     * appInformationModule and guestUserMigrationModule are optional.
     */
    public FragmentInjector build() {
      Preconditions.checkBuilderRequirement(settingsModule, SettingsModule.class);
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
      return new SettingsFragmentComponent(this);
    }
  }

  /**
   * Supplies UserDataSource from authenticationDatabaseRepository(). Because it has no caching,
   * every get calls the application component again.
   */
  private static class AuthenticationDatabaseRepositoryProvider implements Provider<UserDataSource> {
    private final ApplicationComponent2 applicationComponent;

    AuthenticationDatabaseRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserDataSource get() {
      UserDataSource provided = applicationComponent.authenticationDatabaseRepository();
      // A null from the application component becomes a NullPointerException with this message
      // rather than reaching the interactor. The adapters below work the same way.
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Supplies UserPreferencesStore from userManagerRepository(). Only the interactor receives it.
   */
  private static class UserManagerRepositoryProvider implements Provider<UserPreferencesStore> {
    private final ApplicationComponent2 applicationComponent;

    UserManagerRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserPreferencesStore get() {
      UserPreferencesStore provided = applicationComponent.userManagerRepository();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Supplies DeviceInfo from provideAppInformationRepository(). Only the interactor receives it.
   */
  private static class AppInformationRepositoryProvider implements Provider<DeviceInfo> {
    private final ApplicationComponent2 applicationComponent;

    AppInformationRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DeviceInfo get() {
      DeviceInfo provided = applicationComponent.provideAppInformationRepository();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Supplies SettingsMenuProvider from settingsConfigurationInteractor(). Only the interactor
   * receives it.
   */
  private static class SettingsConfigurationInteractorProvider implements Provider<SettingsMenuProvider> {
    private final ApplicationComponent2 applicationComponent;

    SettingsConfigurationInteractorProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SettingsMenuProvider get() {
      SettingsMenuProvider provided = applicationComponent.settingsConfigurationInteractor();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Supplies the Tracker. It is passed to both the interactor and the presenter.
   */
  private static class CalnovoAnalyticsRepositoryProvider implements Provider<Tracker> {
    private final ApplicationComponent2 applicationComponent;

    CalnovoAnalyticsRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Tracker get() {
      Tracker provided = applicationComponent.calnovoAnalyticsRepository();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Supplies ConnectivityRepository from connectivityRepository(). Only the interactor receives
   * it.
   */
  private static class ConnectivityRepositoryProvider implements Provider<ConnectivityRepository> {
    private final ApplicationComponent2 applicationComponent;

    ConnectivityRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ConnectivityRepository get() {
      ConnectivityRepository provided = applicationComponent.connectivityRepository();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Supplies AppConfig from configurationRepository(). Both the interactor and the presenter
   * receive it.
   */
  private static class ConfigurationRepositoryProvider implements Provider<AppConfig> {
    private final ApplicationComponent2 applicationComponent;

    ConfigurationRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppConfig get() {
      AppConfig provided = applicationComponent.configurationRepository();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Supplies the FileLogger. Only the interactor receives it.
   */
  private static class CalnovoLoggerRepositoryProvider implements Provider<FileLogger> {
    private final ApplicationComponent2 applicationComponent;

    CalnovoLoggerRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public FileLogger get() {
      FileLogger provided = applicationComponent.provideCalnovoLoggerRepository();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }
}
