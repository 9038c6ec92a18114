/*
 * Collects three required parts in a builder, validates them in build(), and has the constructor
 * run initialize() once to turn module factories into providers. Afterwards inject() is the only
 * consumer: it asks the presenter provider for its object and hands it to the activity's members
 * injector, and that first request is what creates the presenter and everything beneath it.
 * Objects from the two modules are cached per component by DoubleCheck. Objects from the
 * application component pass through small forwarding providers that throw NullPointerException
 * when the component returns null.
 */
package app.di.component;

import android.app.Activity;
import app.application.App;
import app.config2.AppConfig;
import app.domain.interactor.ReaderSettings;
import app.domain.interactor.SdkInteractor;
import app.injection.module.ActivityFactory;
import app.injection.module.ActivityModule2;
import app.injection.module.LauncherShortcutsInteractorFactory2;
import app.injection.module.LauncherShortcutsRepositoryFactory2;
import app.injection.module.NavigatorFactory2;
import app.injection.module.PreferencesModule;
import app.injection.module.PreferencesPresenterFactory;
import app.injection.module.PreferencesReaderSettingsFactory;
import app.injection.module.PreferencesViewFactory;
import app.injection.module.SdkInteractorFactory;
import app.issue.IssueLibraryManager;
import app.navigation.Navigator;
import app.preferences.UserPreferencesStore;
import app.resources.ResourceProvider;
import app.shortcuts.interactor.ShortcutsInteractor;
import app.shortcuts.repository.ShortcutsRepository;
import app.tracking.api.Tracker;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.PreferencesActivity;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.PreferencesActivityMembersInjector;
import cydenex.view.PreferencesContract;
import cydenex.view.PreferencesView;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Wires the reading preferences screen: its view, the reader settings (backed by the reader SDK and the preferences) and the presenter.
 */
public final class DaggerPreferencesComponent implements PreferencesComponent {
  /**
   * Cached view built from PreferencesModule alone; the presenter factory is its only reader.
   */
  private Provider<PreferencesView> viewProvider;

  /**
   * The activity from ActivityModule2; its sole consumer is the navigator factory, which is why it
   * is assigned just before it.
   */
  private Provider<Activity> activityProvider;

  private Provider<Navigator> navigatorProvider;

  /**
   * Built from the App rather than the activity, and reaches the presenter only indirectly,
   * through the SDK interactor and then the reader settings.
   */
  private Provider<ShortcutsRepository> launcherShortcutsRepositoryProvider;

  private Provider<ShortcutsInteractor> launcherShortcutsInteractorProvider;

  /**
   * Combines the issue library manager with the shortcuts interactor, so both shortcut providers
   * must be assigned before this one is created.
   */
  private Provider<SdkInteractor> sdkInteractorProvider;

  private Provider<ReaderSettings> readerSettingsProvider;

  /**
   * The only provider read after construction, and only by inject().
   */
  private Provider<PreferencesContract> presenterProvider;

  /**
   * Private, so an instance exists only after Builder.build() has checked that all three parts
   * were supplied.
   */
  private DaggerPreferencesComponent(Builder builder) {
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
    // The six forwarding providers stay local because they are needed only as factory arguments
    // here. They hold no state, so each new component just gets fresh wrappers around the same
    // application component.
    AppProvider appProvider = new AppProvider(builder.applicationComponent);
    CalnovoSdkRepositoryProvider calnovoSdkRepositoryProvider = new CalnovoSdkRepositoryProvider(builder.applicationComponent);
    UserManagerRepositoryProvider userManagerRepositoryProvider = new UserManagerRepositoryProvider(builder.applicationComponent);
    CalnovoAnalyticsRepositoryProvider calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(builder.applicationComponent);
    ConfigurationRepositoryProvider configurationRepositoryProvider = new ConfigurationRepositoryProvider(builder.applicationComponent);
    ResourcesRepositoryProvider resourcesRepositoryProvider = new ResourcesRepositoryProvider(builder.applicationComponent);
    this.viewProvider = DoubleCheck.provider(PreferencesViewFactory.create(builder.preferencesModule));
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
    this.navigatorProvider = DoubleCheck.provider(NavigatorFactory2.create(builder.activityModule, activityProvider));
    this.launcherShortcutsRepositoryProvider = DoubleCheck.provider(LauncherShortcutsRepositoryFactory2.create(builder.activityModule, appProvider));
    this.launcherShortcutsInteractorProvider = DoubleCheck.provider(LauncherShortcutsInteractorFactory2.create(builder.activityModule, launcherShortcutsRepositoryProvider));
    this.sdkInteractorProvider = DoubleCheck.provider(SdkInteractorFactory.create(builder.activityModule, calnovoSdkRepositoryProvider, launcherShortcutsInteractorProvider));
    // Reader settings draw on four application-level sources plus the SDK interactor. The first
    // get() on it therefore also creates the shortcuts repository, the shortcuts interactor and
    // the SDK interactor if they do not exist yet.
    this.readerSettingsProvider = DoubleCheck.provider(PreferencesReaderSettingsFactory.create(builder.preferencesModule, userManagerRepositoryProvider, sdkInteractorProvider, calnovoAnalyticsRepositoryProvider, configurationRepositoryProvider));
    // Assigned last because it takes the view, reader settings and navigator providers built
    // above, plus the resource provider.
    this.presenterProvider = DoubleCheck.provider(PreferencesPresenterFactory.create(builder.preferencesModule, viewProvider, readerSettingsProvider, navigatorProvider, resourcesRepositoryProvider));
  }

  @Override
  public void inject(PreferencesActivity instance) {
    // The first call builds the presenter and its chain, and DoubleCheck then returns that same
    // presenter. A second inject() on one component would therefore give two activities one
    // presenter.
    PreferencesActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Setters reject null at once with NullPointerException, may be called in any order, and
   * overwrite an earlier value; build() catches any part left unset.
   */
  public static final class Builder {
    private PreferencesModule preferencesModule;

    private ActivityModule2 activityModule;

    private ApplicationComponent2 applicationComponent;

    private Builder() {
    }

    public Builder preferencesModule(PreferencesModule preferencesModule) {
      this.preferencesModule = Preconditions.checkNotNull(preferencesModule);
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

    public PreferencesComponent build() {
      // Checks run in this order, so with several parts missing the IllegalStateException names
      // PreferencesModule first.
      Preconditions.checkBuilderRequirement(preferencesModule, PreferencesModule.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
      return new DaggerPreferencesComponent(this);
    }
  }

  /**
   * Forwards each get() to applicationComponent.app() without caching, and throws
   * NullPointerException with the message below when that returns null. The five classes after it
   * follow the same pattern for their own component method.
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
   * Its object goes only to the presenter factory; no other binding in this component takes it.
   */
  private static class ResourcesRepositoryProvider implements Provider<ResourceProvider> {
    private final ApplicationComponent2 applicationComponent;

    ResourcesRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ResourceProvider get() {
      return Preconditions.checkNotNull(applicationComponent.resourcesRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
