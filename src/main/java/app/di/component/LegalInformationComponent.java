/*
 * Builds the LegalInformationActivity's presenter from an activity module, a legal-information
 * module and the application component. The cached Activity feeds a navigator. Configuration,
 * analytics and resource adapters read from the application component. All of these flow into
 * LegalInformationPresenterProvider, whose result DoubleCheck memoizes. The legal-information
 * module is optional: build() creates a default one when none was set.
 */
package app.di.component;

import android.app.Activity;

import app.injection.module.ActivityFactory;
import app.injection.module.ActivityModule2;
import app.injection.module.LegalInformationModule;
import app.injection.module.LegalInformationPresenterProvider;
import app.injection.module.NavigatorFactory2;
import app.navigation.Navigator;
import cydenex.view.LegalInfoContract;
import app.config2.AppConfig;
import app.resources.ResourceProvider;
import app.tracking.api.Tracker;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.calnovo.baseapplication.common.presentation.settings.view.activity.LegalInformationActivity;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.LegalInformationActivityMembersInjector;

import javax.inject.Provider;

/**
 * Implements Component3 for LegalInformationActivity. Providers are assigned once in initialize
 * and shared by every inject call on this instance.
 */
public final class LegalInformationComponent implements Component3 {
  private Provider<Activity> activityProvider;

  private Provider<Navigator> provideNavigatorProvider;

  private ConfigurationRepositoryProvider configurationRepositoryProvider;

  private CalnovoAnalyticsRepositoryProvider calnovoAnalyticsRepositoryProvider;

  private ResourcesRepositoryProvider resourcesRepositoryProvider;

  /**
   * Memoized presenter, typed LegalInfoContract; it is the only provider that inject reads.
   */
  private Provider<LegalInfoContract> provideLegalInformationPresenterProvider;

  private LegalInformationComponent(LegalInformationComponentBuilder builder) {
    initialize(builder);
  }

  public static LegalInformationComponentBuilder builder() {
    return new LegalInformationComponentBuilder();
  }

  /**
   * Order matters here. activityProvider must be assigned before the navigator factory receives
   * it. The navigator and the three adapters must be assigned before the presenter factory.
   * Otherwise a factory would get null.
   */
  private void initialize(final LegalInformationComponentBuilder builder) {
    // The Activity from activityModule is cached, so the navigator is tied to one activity per
    // component.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
    this.provideNavigatorProvider =
        DoubleCheck.provider(NavigatorFactory2.create(builder.activityModule,
                activityProvider));
    // These three adapters do not cache; each get() asks the application component again.
    this.configurationRepositoryProvider =
        new ConfigurationRepositoryProvider(builder.applicationComponent);
    this.calnovoAnalyticsRepositoryProvider =
        new CalnovoAnalyticsRepositoryProvider(builder.applicationComponent);
    this.resourcesRepositoryProvider =
        new ResourcesRepositoryProvider(builder.applicationComponent);
    // The presenter takes legalInformationModule, which build() guarantees is non-null even if the
    // caller never set it.
    this.provideLegalInformationPresenterProvider =
        DoubleCheck.provider(LegalInformationPresenterProvider.create(
                builder.legalInformationModule,
                provideNavigatorProvider,
                configurationRepositoryProvider,
                calnovoAnalyticsRepositoryProvider,
                resourcesRepositoryProvider));
  }

  @Override
  public void inject(LegalInformationActivity legalInformationActivity) {
    injectLegalInformationActivity(legalInformationActivity);
  }

  /**
   * Sets the memoized presenter on the activity through the members injector and returns the
   * activity.
   */
  private LegalInformationActivity injectLegalInformationActivity(
      LegalInformationActivity instance) {
    LegalInformationActivityMembersInjector.injectLegalInformationPresenter(
        instance, provideLegalInformationPresenterProvider.get());
    return instance;
  }

  /**
   * Setters reject null immediately; only activityModule and applicationComponent are required at
   * build time.
   */
  public static final class LegalInformationComponentBuilder {
    private LegalInformationModule legalInformationModule;

    private ActivityModule2 activityModule;

    private ApplicationComponent2 applicationComponent;

    private LegalInformationComponentBuilder() {
    }

    public LegalInformationComponentBuilder legalInformationModule(
        LegalInformationModule legalInformationModule) {
      this.legalInformationModule = Preconditions.checkNotNull(legalInformationModule);
      return this;
    }

    public LegalInformationComponentBuilder activityModule(ActivityModule2 activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public LegalInformationComponentBuilder applicationComponent(
        ApplicationComponent2 applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * An unset legalInformationModule is replaced by a fresh default instance rather than failing.
     * The other two inputs are checked, and a missing one stops construction.
     */
    public Component3 build() {
      if (legalInformationModule == null) {
        this.legalInformationModule = new LegalInformationModule();
      }
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
      return new LegalInformationComponent(this);
    }
  }

  /**
   * Adapts the application component's resourcesRepository() to a Provider of ResourceProvider; a
   * null result throws NullPointerException with the message below.
   */
  private static class ResourcesRepositoryProvider
      implements Provider<ResourceProvider> {
    private final ApplicationComponent2 applicationComponent;

    ResourcesRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ResourceProvider get() {
      return Preconditions.checkNotNull(applicationComponent.resourcesRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Analytics adapter that exposes the application component's repository as a Tracker.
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
   * Configuration adapter that exposes the application component's repository as AppConfig.
   */
  private static class ConfigurationRepositoryProvider
      implements Provider<AppConfig> {
    private final ApplicationComponent2 applicationComponent;

    ConfigurationRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(applicationComponent.configurationRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
