/*
 * Builds and caches the presenter for ThankYouActivity from two per-activity modules and the
 * app-level services. Builder collects the application component and the two modules, build()
 * rejects any part left unset, and the constructor runs initialize. initialize creates only
 * provider objects: forwarding providers that reach into the application component, and
 * DoubleCheck-wrapped factory providers. The first inject call asks presenterProvider for its
 * value, and that request pulls in the interactors, navigator and dispatchers. Every factory
 * provider is memoized, so one instance hands the same presenter, navigator and interactors to
 * each activity it injects.
 */
package app.di.component;

import android.app.Activity;

import app.application.App;
import app.config2.AppConfig;
import app.coroutines.CoroutineDispatchers;
import app.domain.interactor.PurchaseTracker;
import app.domain.interactor.RecommendationsInteractorImpl;
import app.domain.interactor.ReaderSdkInteractor;
import app.injection.module.ActivityFactory;
import app.injection.module.ActivityModule2;
import app.injection.module.LauncherShortcutsInteractorFactory2;
import app.injection.module.LauncherShortcutsRepositoryFactory2;
import app.injection.module.NavigatorFactory2;
import app.injection.module.ThankYouInteractorFactory;
import app.injection.module.ThankYouModule;
import app.injection.module.ThankYouPresenterFactory;
import app.injection.module.ThankYouRecommendationsInteractorFactory;
import app.injection.module.ThankYouSdkInteractorFactory;
import app.issue.IssueLibraryManager;
import app.issue.detail.view.TrackingView;
import app.navigation.Navigator;
import app.preferences.UserPreferencesStore;
import app.recommend.RecommendationsSource;
import app.service.PaymentService;
import app.shortcuts.interactor.ShortcutsInteractor;
import app.shortcuts.repository.ShortcutsRepository;
import app.tracking.api.Tracker;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.ThankYouActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.ThankYouActivityMembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Object graph for ThankYouActivity, built from an ActivityModule2, a ThankYouModule and the
 * application component. Application-level services arrive through the non-caching forwarding
 * providers below; objects wrapped in DoubleCheck exist once per instance of this class.
 */
public final class ThankYouComponent implements ThankYouActivityComponent {
  /**
   * Each of the eight forwarding fields asks the application component again on every get(); any
   * caching of these services is up to that component.
   */
  private CommerceApiRepositoryProvider commerceApiRepositoryProvider;

  private CalnovoAnalyticsRepositoryProvider calnovoAnalyticsRepositoryProvider;

  private UserManagerRepositoryProvider userManagerRepositoryProvider;

  private RecommendationsRepositoryProvider recommendationsRepositoryProvider;

  private ConfigurationRepositoryProvider configurationRepositoryProvider;

  /**
   * Passed straight to the presenter factory with no DoubleCheck of its own, unlike the
   * interactors.
   */
  private CoroutineDispatchersProvider coroutineDispatchersProvider;

  private CalnovoSdkRepositoryProvider calnovoSdkRepositoryProvider;

  /**
   * Used only by the launcher shortcuts repository factory.
   */
  private AppProvider appProvider;

  /**
   * Memoized, so the navigator and any later get() share one Activity object for the life of this
   * component.
   */
  private Provider<Activity> activityProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<ShortcutsRepository> launcherShortcutsRepositoryProvider;

  private Provider<ShortcutsInteractor> launcherShortcutsInteractorProvider;

  private Provider<ReaderSdkInteractor> calnovoSdkInteractorProvider;

  /**
   * Built from the payment service, the analytics tracker and the user preferences store.
   */
  private Provider<PurchaseTracker> thankYouInteractorProvider;

  private Provider<RecommendationsInteractorImpl> recommendationsInteractorProvider;

  /**
   * Top of the graph and the only provider read by injectThankYouActivity.
   */
  private Provider<TrackingView> presenterProvider;

  /**
   * Private, so instances come only from Builder.build() after its checks pass.
   */
  private ThankYouComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a fresh Builder with all three parts unset.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory captures the provider fields passed to it, so a field must be assigned before
   * the factory that takes it: the activity before the navigator, the shortcuts repository before
   * its interactor and that interactor before the SDK interactor.
   */
  private void initialize(final Builder builder) {
    // These constructors only store the application component; none of its methods runs until a
    // provider's get() is called.
    this.commerceApiRepositoryProvider = new CommerceApiRepositoryProvider(builder.applicationComponent);
    this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(builder.applicationComponent);
    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(builder.applicationComponent);
    this.recommendationsRepositoryProvider = new RecommendationsRepositoryProvider(builder.applicationComponent);
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(builder.applicationComponent);
    this.coroutineDispatchersProvider = new CoroutineDispatchersProvider(builder.applicationComponent);
    this.calnovoSdkRepositoryProvider = new CalnovoSdkRepositoryProvider(builder.applicationComponent);
    this.appProvider = new AppProvider(builder.applicationComponent);
    // ActivityFactory reads builder.activityModule, and DoubleCheck makes its first result the
    // only Activity this component returns.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
    this.navigatorProvider =
        DoubleCheck.provider(NavigatorFactory2.create(builder.activityModule, activityProvider));
    // The shortcuts repository depends on the App rather than the Activity, yet it is still cached
    // per component.
    this.launcherShortcutsRepositoryProvider = DoubleCheck.provider(
        LauncherShortcutsRepositoryFactory2.create(builder.activityModule, appProvider));
    this.launcherShortcutsInteractorProvider = DoubleCheck.provider(
        LauncherShortcutsInteractorFactory2.create(builder.activityModule, launcherShortcutsRepositoryProvider));
    // Combines the reader SDK repository with the cached shortcuts interactor, so the SDK
    // interactor reuses that single shortcuts interactor instance.
    this.calnovoSdkInteractorProvider = DoubleCheck.provider(
        ThankYouSdkInteractorFactory.create(
            builder.thankYouModule, calnovoSdkRepositoryProvider, launcherShortcutsInteractorProvider));
    this.thankYouInteractorProvider = DoubleCheck.provider(
        ThankYouInteractorFactory.create(
            builder.thankYouModule,
            commerceApiRepositoryProvider,
            calnovoAnalyticsRepositoryProvider,
            userManagerRepositoryProvider));
    // Recommendations combine the recommendations source with the app configuration.
    this.recommendationsInteractorProvider = DoubleCheck.provider(
        ThankYouRecommendationsInteractorFactory.create(
            builder.thankYouModule, recommendationsRepositoryProvider, configurationRepositoryProvider));
    // Assigned last because it takes four of the providers set above plus the dispatchers. Moving
    // it earlier would hand the factory fields that are still null.
    this.presenterProvider = DoubleCheck.provider(
        ThankYouPresenterFactory.create(
            builder.thankYouModule,
            thankYouInteractorProvider,
            navigatorProvider,
            calnovoSdkInteractorProvider,
            recommendationsInteractorProvider,
            coroutineDispatchersProvider));
  }

  /**
   * Sets the activity's presenter through the members injector. The first call creates the
   * presenter, and every later call, for this or another ThankYouActivity, sets that same cached
   * presenter.
   */
  private ThankYouActivity injectThankYouActivity(ThankYouActivity instance) {
    ThankYouActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Entry point of ThankYouActivityComponent; the instance returned by the helper is discarded.
   */
  @Override
  public void inject(ThankYouActivity thankYouActivity) {
    injectThankYouActivity(thankYouActivity);
  }

  /**
   * Collects the three parts. Each setter rejects null at once, and the last value set for a part
   * wins.
   */
  public static final class Builder {
    private ApplicationComponent2 applicationComponent;

    private ActivityModule2 activityModule;

    private ThankYouModule thankYouModule;

    private Builder() {
    }

    /**
     * Passing null throws NullPointerException here rather than later at build().
     */
    public Builder applicationComponent(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder activityModule(ActivityModule2 activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder thankYouModule(ThankYouModule thankYouModule) {
      this.thankYouModule = Preconditions.checkNotNull(thankYouModule);
      return this;
    }

    /**
     * Throws IllegalStateException naming the first of the three parts that was never set.
     */
    public ThankYouActivityComponent build() {
      // The parts are checked in this order. With nothing set, the exception names ThankYouModule;
      // with only the two modules set, it names ApplicationComponent2.
      Preconditions.checkBuilderRequirement(thankYouModule, ThankYouModule.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
      return new ThankYouComponent(this);
    }
  }

  /**
   * Wraps applicationComponent.commerceApiRepository() as a Provider the factories accept; its
   * only consumer is the thank-you interactor factory.
   */
  private static class CommerceApiRepositoryProvider implements Provider<PaymentService> {
    private final ApplicationComponent2 applicationComponent;

    CommerceApiRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PaymentService get() {
      // A null from the application component throws NullPointerException with this message at
      // get() time, not when the component is built.
      return Preconditions.checkNotNull(
          applicationComponent.commerceApiRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same forwarding pattern for the analytics Tracker, which reaches only the thank-you interactor
   * factory.
   */
  private static class CalnovoAnalyticsRepositoryProvider implements Provider<Tracker> {
    private final ApplicationComponent2 applicationComponent;

    CalnovoAnalyticsRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Tracker get() {
      return Preconditions.checkNotNull(
          applicationComponent.calnovoAnalyticsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards the user preferences store, which is used only by the thank-you interactor factory.
   */
  private static class UserManagerRepositoryProvider implements Provider<UserPreferencesStore> {
    private final ApplicationComponent2 applicationComponent;

    UserManagerRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserPreferencesStore get() {
      return Preconditions.checkNotNull(
          applicationComponent.userManagerRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards the recommendations source to the recommendations interactor factory, its only
   * consumer.
   */
  private static class RecommendationsRepositoryProvider implements Provider<RecommendationsSource> {
    private final ApplicationComponent2 applicationComponent;

    RecommendationsRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public RecommendationsSource get() {
      return Preconditions.checkNotNull(
          applicationComponent.recommendationsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards AppConfig, which is used only by the recommendations interactor factory.
   */
  private static class ConfigurationRepositoryProvider implements Provider<AppConfig> {
    private final ApplicationComponent2 applicationComponent;

    ConfigurationRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(
          applicationComponent.configurationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards provideCoroutineDispatchers(), whose result is used only by the presenter factory.
   */
  private static class CoroutineDispatchersProvider implements Provider<CoroutineDispatchers> {
    private final ApplicationComponent2 applicationComponent;

    CoroutineDispatchersProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CoroutineDispatchers get() {
      return Preconditions.checkNotNull(
          applicationComponent.provideCoroutineDispatchers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards the issue library manager, which is used only by the SDK interactor factory.
   */
  private static class CalnovoSdkRepositoryProvider implements Provider<IssueLibraryManager> {
    private final ApplicationComponent2 applicationComponent;

    CalnovoSdkRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueLibraryManager get() {
      return Preconditions.checkNotNull(
          applicationComponent.calnovoSdkRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards app(), whose result is used only by the shortcuts repository factory.
   */
  private static class AppProvider implements Provider<App> {
    private final ApplicationComponent2 applicationComponent;

    AppProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public App get() {
      return Preconditions.checkNotNull(
          applicationComponent.app(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
