/*
 * Builds and holds the object graph that gives a DeepLinkActivity its DeepLinkPresenter. A Builder
 * collects a DeepLinkModule, an ActivityModule2 and an ApplicationComponent2, and the constructor
 * wires factory providers from them in dependency order. Objects made by the modules are wrapped
 * with DoubleCheck, so each one is created on its first request and then reused for the life of
 * this component. Application-wide objects are fetched from ApplicationComponent2 through small
 * provider classes on every request. Calling inject is what first asks for the presenter, and so
 * it builds the whole chain behind it.
 */
package app.di.component;

import android.app.Activity;

import app.application.App;
import app.config2.AppConfig;
import app.coroutines.CoroutineDispatchers;
import app.domain.interactor.RecommendationTracker;
import app.domain.interactor.CalnovoSdkInteractor;
import app.injection.module.ActivityFactory;
import app.injection.module.ActivityModule2;
import app.injection.module.BranchLinkPresenterFactory;
import app.injection.module.DeepLinkInteractorFactory;
import app.injection.module.DeepLinkModule;
import app.injection.module.LauncherShortcutsInteractorFactory2;
import app.injection.module.LauncherShortcutsRepositoryFactory2;
import app.injection.module.NavigatorFactory2;
import app.injection.module.RecommendationsInteractorFactory;
import app.injection.module.CalnovoSdkInteractorFactory2;
import app.issue.IssueLibraryManager;
import app.navigation.Navigator;
import app.preferences.UserPreferencesStore;
import app.recommend.RecommendationsSource;
import app.shortcuts.interactor.ShortcutsInteractor;
import app.shortcuts.repository.ShortcutsRepository;

import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkActivity;
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkActivityMembersInjector;
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkPresenter;
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkRouter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeepLinkComponent implements DeepLinkInjector {
  private CoroutineDispatchersProvider provideCoroutineDispatchersProvider;

  private RecommendationsRepositoryProvider recommendationsRepositoryProvider;

  private ConfigurationRepositoryProvider configurationRepositoryProvider;

  /**
   * This is the only provider read outside initialize; every other field exists to feed the
   * factories that end in it.
   */
  private Provider<DeepLinkPresenter> provideBranchLinkPresenter$app_releaseProvider;

  private Provider<ShortcutsInteractor> provideLauncherShortcutsInteractor$app_releaseProvider;

  private Provider<ShortcutsRepository> provideLauncherShortcutsRepository$app_releaseProvider;

  private Provider<CalnovoSdkInteractor> provideCalnovoSdkInteractor$app_releaseProvider;

  private AppProvider appProvider;

  private Provider<RecommendationTracker> provideRecommendationsInteractor$app_releaseProvider;

  private Provider<DeepLinkRouter> provideDeepLinkInteractor$app_releaseProvider;

  private Provider<Activity> activity$app_releaseProvider;

  private Provider<Navigator> provideNavigator$app_releaseProvider;

  private UserManagerRepositoryProvider userManagerRepositoryProvider;

  private CalnovoSdkRepositoryProvider calnovoSdkRepositoryProvider;

  /**
   * The constructor is reachable only through Builder.build, which has already rejected any
   * missing module or parent component.
   */
  private DeepLinkComponent(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory receives the current value of a provider field, not the field itself, so a
   * provider must be assigned before any line that passes it on. Moving the presenter line above
   * the router or navigator lines, for example, would hand null into BranchLinkPresenterFactory.
   * No object is built here: DoubleCheck defers each factory until its first get().
   */
  private void initialize(final Builder builder) {
    this.activity$app_releaseProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
    // The Navigator depends on the activity provider, so both are created together on first use
    // and share the one cached Activity.
    this.provideNavigator$app_releaseProvider = DoubleCheck.provider(NavigatorFactory2.create(builder.activityModule, activity$app_releaseProvider));
    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(builder.applicationComponent);
    // The router needs only the user preferences store, which is pulled from the parent component
    // when the router is first built.
    this.provideDeepLinkInteractor$app_releaseProvider = DoubleCheck.provider(DeepLinkInteractorFactory.create(builder.deepLinkModule, userManagerRepositoryProvider));
    this.calnovoSdkRepositoryProvider = new CalnovoSdkRepositoryProvider(builder.applicationComponent);
    this.appProvider = new AppProvider(builder.applicationComponent);
    // This line starts a chain of three: the App feeds the ShortcutsRepository, that repository
    // feeds the ShortcutsInteractor, and the interactor plus the IssueLibraryManager feed the
    // CalnovoSdkInteractor.
    this.provideLauncherShortcutsRepository$app_releaseProvider = DoubleCheck.provider(LauncherShortcutsRepositoryFactory2.create(builder.activityModule, appProvider));
    this.provideLauncherShortcutsInteractor$app_releaseProvider = DoubleCheck.provider(LauncherShortcutsInteractorFactory2.create(builder.activityModule, provideLauncherShortcutsRepository$app_releaseProvider));
    this.provideCalnovoSdkInteractor$app_releaseProvider = DoubleCheck.provider(CalnovoSdkInteractorFactory2.create(builder.activityModule, calnovoSdkRepositoryProvider, provideLauncherShortcutsInteractor$app_releaseProvider));
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(builder.applicationComponent);
    this.recommendationsRepositoryProvider = new RecommendationsRepositoryProvider(builder.applicationComponent);
    // The RecommendationTracker is built from the AppConfig and RecommendationsSource of the
    // parent component.
    this.provideRecommendationsInteractor$app_releaseProvider = DoubleCheck.provider(RecommendationsInteractorFactory.create(builder.deepLinkModule, configurationRepositoryProvider, recommendationsRepositoryProvider));
    // This provider is not wrapped in DoubleCheck. Here, though, it is read only when the cached
    // presenter is first created, so the dispatchers are fetched once per component.
    this.provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(builder.applicationComponent);
    // The presenter takes five inputs: the navigator, the router, the sdk interactor, the tracker
    // and the dispatchers. Because it is wrapped in DoubleCheck, every activity injected through
    // the same component receives the same presenter instance.
    this.provideBranchLinkPresenter$app_releaseProvider = DoubleCheck.provider(BranchLinkPresenterFactory.create(builder.deepLinkModule, provideNavigator$app_releaseProvider, provideDeepLinkInteractor$app_releaseProvider, provideCalnovoSdkInteractor$app_releaseProvider, provideRecommendationsInteractor$app_releaseProvider, provideCoroutineDispatchersProvider));
  }

  private DeepLinkActivity injectDeepLinkActivity(DeepLinkActivity instance) {
    // The first get() builds the presenter and all its cached dependencies; later calls return the
    // stored instance.
    DeepLinkActivityMembersInjector.injectPresenter(instance, provideBranchLinkPresenter$app_releaseProvider.get());
    return instance;
  }

  @Override
  public void inject(DeepLinkActivity activity) {
    injectDeepLinkActivity(activity);
  }

  /**
   * All three inputs are required and none has a default. Each setter throws NullPointerException
   * at once on null.
   */
  public static final class Builder {
    private DeepLinkModule deepLinkModule;

    private ActivityModule2 activityModule;

    private ApplicationComponent2 applicationComponent;

    private Builder() {
    }

    public Builder deepLinkModule(DeepLinkModule deepLinkModule) {
      this.deepLinkModule = Preconditions.checkNotNull(deepLinkModule);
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

    public DeepLinkInjector build() {
      // checkBuilderRequirement throws IllegalStateException naming the class of any input that
      // was never set, before any wiring runs.
      Preconditions.checkBuilderRequirement(deepLinkModule, DeepLinkModule.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
      return new DeepLinkComponent(this);
    }
  }

  /**
   * Nothing is cached here: each get() calls the parent component again and throws
   * NullPointerException with the given message if it returns null. The five classes below follow
   * the same pattern.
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
   * This one supplies the IssueLibraryManager that the sdk interactor factory consumes.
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
   * This one supplies the UserPreferencesStore used only by the deep-link router.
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
   * This one supplies the App from which the shortcuts repository is built.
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
   * This one supplies the RecommendationsSource paired with AppConfig for the tracker.
   */
  private static class RecommendationsRepositoryProvider implements Provider<RecommendationsSource> {
    private final ApplicationComponent2 applicationComponent;

    RecommendationsRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public RecommendationsSource get() {
      return Preconditions.checkNotNull(applicationComponent.recommendationsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * This one supplies the dispatchers handed to the presenter.
   */
  private static class CoroutineDispatchersProvider implements Provider<CoroutineDispatchers> {
    private final ApplicationComponent2 applicationComponent;

    CoroutineDispatchersProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CoroutineDispatchers get() {
      return Preconditions.checkNotNull(applicationComponent.provideCoroutineDispatchers(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
