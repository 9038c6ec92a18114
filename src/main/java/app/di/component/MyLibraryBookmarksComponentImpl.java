/*
 * Builds and holds the object graph for the bookmarks screen of the library and injects a
 * presenter into a BookmarksFragment. A builder collects two modules and an application component,
 * with an optional third module, and passes them to the constructor; initialize then chains
 * factory providers so each later provider receives the ones created before it. Most module-made
 * objects are wrapped in DoubleCheck, so each is built once per component and shared, for example
 * one CalnovoSdkInteractor used by both interactors and the presenter. Objects owned by the
 * application component are fetched through small null-checking Provider wrappers on every
 * request.
 */
package app.di.component;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.domain.interactor.BookmarkManager;
import app.domain.interactor.IssueAccessGate;
import app.domain.interactor.CalnovoSdkInteractor;
import app.injection.module.AYCRModule;
import app.injection.module.AycrCommonInteractorFactory;
import app.injection.module.ContextFactory;
import app.injection.module.FragmentModule2;
import app.injection.module.FragmentProviderFactory;
import app.injection.module.LauncherShortcutsInteractorFactory;
import app.injection.module.LauncherShortcutsRepositoryFactory;
import app.injection.module.MyLibraryBookmarkInteractorFactory;
import app.injection.module.MyLibraryBookmarksModule;
import app.injection.module.MyLibraryBookmarksPresenterFactory;
import app.injection.module.MyLibraryBookmarksViewFactory;
import app.injection.module.NavigatorFactory;
import app.injection.module.CalnovoSdkInteractorFactory;
import app.shortcuts.interactor.ShortcutsInteractor;
import app.shortcuts.repository.ShortcutsRepository;
import app.coroutines.CoroutineDispatchers;
import app.navigation.Navigator;
import app.application.App;
import app.tracking.api.Tracker;
import app.config2.AppConfig;
import app.issue.IssueLibraryManager;
import app.preferences.UserPreferencesStore;
import app.data.source.LibraryIssueDataSource;

import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.BookmarksFragment;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.BookmarksPresenter;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.BookmarksView;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.MyLibraryBookmarksFragmentInjector;
import com.calnovo.sdk.domain.repository.ConnectivityRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyLibraryBookmarksComponentImpl implements MyLibraryComponent {
  /**
   * Wrappers around the application component; unlike the DoubleCheck fields they do not cache, so
   * each get() asks the application component again.
   */
  private AppProvider appProvider;

  private ConfigurationRepositoryProvider configurationRepositoryProvider;

  private ConnectivityRepositoryProvider connectivityRepositoryProvider;

  private NewsstandsDatabaseRepositoryProvider newsstandsDatabaseRepositoryProvider;

  private UserManagerRepositoryProvider userManagerRepositoryProvider;

  private CalnovoAnalyticsRepositoryProvider calnovoAnalyticsRepositoryProvider;

  private CalnovoSdkRepositoryProvider calnovoSdkRepositoryProvider;

  /**
   * Fields typed as Provider hold memoized providers, except provideCoroutineDispatchersProvider,
   * which is an uncached application-component wrapper.
   */
  private Provider<Context> provideContextProvider;

  private Provider<Fragment> fragmentProvider;

  private Provider<Navigator> provideNavigatorProvider;

  private Provider<ShortcutsRepository> provideLauncherShortcutsRepositoryProvider;

  private Provider<ShortcutsInteractor> provideLauncherShortcutsInteractorProvider;

  private Provider<CalnovoSdkInteractor> provideCalnovoSdkInteractorProvider;

  private Provider<BookmarkManager> provideMyLibraryBookmarkInteractorProvider;

  private Provider<IssueAccessGate> provideAycrCommonInteractorProvider;

  private Provider<BookmarksView> provideMyLibraryBookmarksViewProvider;

  private Provider<CoroutineDispatchers> provideCoroutineDispatchersProvider;

  private Provider<BookmarksPresenter> provideMyLibraryBookmarksPresenterProvider;

  /**
   * Only wires providers; no dependency is created until a get() call, which first happens in
   * inject.
   */
  private MyLibraryBookmarksComponentImpl(MyLibraryBookmarksComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * The builder is the only way to obtain an instance because the constructor is private.
   */
  public static MyLibraryBookmarksComponentBuilder builder() {
    return new MyLibraryBookmarksComponentBuilder();
  }

  /**
   * The order of assignments matters: each factory captures the provider references it is given at
   * create time, so a field still null when passed would be captured as null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final MyLibraryBookmarksComponentBuilder builder) {
    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(builder.applicationComponent);
    this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(builder.applicationComponent);
    this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(builder.applicationComponent);
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(builder.applicationComponent);
    // DoubleCheck.provider caches the first result, so every consumer in this component shares one
    // Context.
    this.provideContextProvider = DoubleCheck.provider(ContextFactory.create(builder.fragmentModule));
    this.calnovoSdkRepositoryProvider = new CalnovoSdkRepositoryProvider(builder.applicationComponent);
    this.appProvider = new AppProvider(builder.applicationComponent);
    // The repository depends on App and must exist before the shortcuts interactor, which in turn
    // must exist before the SDK interactor on the next lines.
    this.provideLauncherShortcutsRepositoryProvider = DoubleCheck.provider(LauncherShortcutsRepositoryFactory.create(builder.fragmentModule, appProvider));
    this.provideLauncherShortcutsInteractorProvider = DoubleCheck.provider(LauncherShortcutsInteractorFactory.create(builder.fragmentModule, provideLauncherShortcutsRepositoryProvider));
    this.provideCalnovoSdkInteractorProvider = DoubleCheck.provider(CalnovoSdkInteractorFactory.create(builder.fragmentModule, calnovoSdkRepositoryProvider, provideLauncherShortcutsInteractorProvider));
    this.connectivityRepositoryProvider = new ConnectivityRepositoryProvider(builder.applicationComponent);
    // The bookmark interactor gets the shared Context and SDK interactor plus four
    // application-level objects; because it is memoized, repeated presenter builds would still see
    // one interactor.
    this.provideMyLibraryBookmarkInteractorProvider = DoubleCheck.provider(MyLibraryBookmarkInteractorFactory.create(builder.myLibraryBookmarksModule, userManagerRepositoryProvider, newsstandsDatabaseRepositoryProvider, calnovoAnalyticsRepositoryProvider, configurationRepositoryProvider, provideContextProvider, provideCalnovoSdkInteractorProvider, connectivityRepositoryProvider));
    // Reads from the builder's AYCRModule, which build fills with a default instance when none was
    // supplied.
    this.provideAycrCommonInteractorProvider = DoubleCheck.provider(AycrCommonInteractorFactory.create(builder.aYCRModule, userManagerRepositoryProvider, connectivityRepositoryProvider, provideCalnovoSdkInteractorProvider));
    this.provideMyLibraryBookmarksViewProvider = DoubleCheck.provider(MyLibraryBookmarksViewFactory.create(builder.myLibraryBookmarksModule));
    // The fragment provider is created before the navigator because the navigator factory is
    // handed it.
    this.fragmentProvider = DoubleCheck.provider(FragmentProviderFactory.create(builder.fragmentModule));
    this.provideNavigatorProvider = DoubleCheck.provider(NavigatorFactory.create(builder.fragmentModule, fragmentProvider));
    // Uncached: every presenter creation would fetch the dispatchers from the application
    // component afresh.
    this.provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(builder.applicationComponent);
    // Built last since it depends on nearly every other provider; memoized, so the presenter is
    // created once per component.
    this.provideMyLibraryBookmarksPresenterProvider = DoubleCheck.provider(MyLibraryBookmarksPresenterFactory.create(builder.myLibraryBookmarksModule, provideMyLibraryBookmarkInteractorProvider, provideAycrCommonInteractorProvider, provideMyLibraryBookmarksViewProvider, provideNavigatorProvider, provideCalnovoSdkInteractorProvider, calnovoAnalyticsRepositoryProvider, provideCoroutineDispatchersProvider));
  }

  /**
   * Calling inject for several fragments on one component hands each the same presenter instance,
   * because the presenter provider is memoized.
   */
  @Override
  public void inject(BookmarksFragment bookmarksFragment) {
    injectMyLibraryBookmarksFragment(bookmarksFragment);
  }

  /**
   * The first call here triggers the whole chain of provider get() calls, so any null returned by
   * the application component surfaces as a NullPointerException at this point.
   */
  private BookmarksFragment injectMyLibraryBookmarksFragment(BookmarksFragment instance) {
    // The injector writes the presenter into the fragment; the returned instance is not used by
    // inject.
    MyLibraryBookmarksFragmentInjector.injectInjectedPresenter(instance, provideMyLibraryBookmarksPresenterProvider.get());
    return instance;
  }

  /**
   * Fluent builder; each setter rejects null immediately through Preconditions.checkNotNull, so a
   * missing module is only detected later in build.
   */
  public static final class MyLibraryBookmarksComponentBuilder {
    private FragmentModule2 fragmentModule;

    private ApplicationComponent2 applicationComponent;

    private AYCRModule aYCRModule;

    private MyLibraryBookmarksModule myLibraryBookmarksModule;

    private MyLibraryBookmarksComponentBuilder() {
    }

    public MyLibraryBookmarksComponentBuilder fragmentModule(FragmentModule2 fragmentModule) {
      // Passing null throws a NullPointerException here rather than leaving the field unset.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public MyLibraryBookmarksComponentBuilder applicationComponent(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public MyLibraryBookmarksComponentBuilder aYCRModule(AYCRModule aYCRModule) {
      this.aYCRModule = Preconditions.checkNotNull(aYCRModule);
      return this;
    }

    public MyLibraryBookmarksComponentBuilder myLibraryBookmarksModule(
        MyLibraryBookmarksModule myLibraryBookmarksModule) {
      this.myLibraryBookmarksModule = Preconditions.checkNotNull(myLibraryBookmarksModule);
      return this;
    }

    /**
     * Checks run in a fixed order, so with nothing set the exception names
     * MyLibraryBookmarksModule first; only AYCRModule may be omitted.
     */
    public MyLibraryComponent build() {
      if (myLibraryBookmarksModule == null) {
        throw new IllegalStateException(MyLibraryBookmarksModule.class.getCanonicalName() + " must be set");
      }
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule2.class.getCanonicalName() + " must be set");
      }
      // AYCRModule is the one optional input: when absent, a new default-constructed instance is
      // used.
      if (aYCRModule == null) {
        this.aYCRModule = new AYCRModule();
      }
      // Checked last, so a builder missing both the fragment module and the application component
      // reports the fragment module.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent2.class.getCanonicalName() + " must be set");
      }
      // Passes the builder itself; initialize reads its fields directly, so later changes to this
      // builder do not affect the built component.
      return new MyLibraryBookmarksComponentImpl(this);
    }
  }

  /**
   * Adapts the application component's configurationRepository method to a Provider so factories
   * can depend on it.
   */
  private static class ConfigurationRepositoryProvider implements Provider<AppConfig> {
    private final ApplicationComponent2 applicationComponent;

    ConfigurationRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppConfig get() {
      AppConfig _instance = applicationComponent.configurationRepository();
      // Turns a null from the application component into an immediate NullPointerException instead
      // of passing null into a factory.
      if (_instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return _instance;
    }
  }

  /**
   * Used by both the bookmark interactor and the access-gate interactor; each get() queries the
   * application component again.
   */
  private static class ConnectivityRepositoryProvider implements Provider<ConnectivityRepository> {
    private final ApplicationComponent2 applicationComponent;

    ConnectivityRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ConnectivityRepository get() {
      ConnectivityRepository _instance = applicationComponent.connectivityRepository();
      if (_instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return _instance;
    }
  }

  /**
   * Same null check as the other wrappers, applied to the dispatchers used by the presenter.
   */
  private static class CoroutineDispatchersProvider implements Provider<CoroutineDispatchers> {
    private final ApplicationComponent2 applicationComponent;

    CoroutineDispatchersProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CoroutineDispatchers get() {
      CoroutineDispatchers _instance = applicationComponent.provideCoroutineDispatchers();
      if (_instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return _instance;
    }
  }

  /**
   * Supplies App only to the launcher shortcuts repository factory.
   */
  private static class AppProvider implements Provider<App> {
    private final ApplicationComponent2 applicationComponent;

    AppProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public App get() {
      App _instance = applicationComponent.app();
      if (_instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return _instance;
    }
  }

  /**
   * Exposes the application component's newsstandsDatabaseRepository as a LibraryIssueDataSource
   * for the bookmark interactor.
   */
  private static class NewsstandsDatabaseRepositoryProvider implements Provider<LibraryIssueDataSource> {
    private final ApplicationComponent2 applicationComponent;

    NewsstandsDatabaseRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LibraryIssueDataSource get() {
      LibraryIssueDataSource _instance = applicationComponent.newsstandsDatabaseRepository();
      if (_instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return _instance;
    }
  }

  /**
   * Exposes userManagerRepository as a UserPreferencesStore; it feeds both the bookmark and
   * access-gate interactors.
   */
  private static class UserManagerRepositoryProvider implements Provider<UserPreferencesStore> {
    private final ApplicationComponent2 applicationComponent;

    UserManagerRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserPreferencesStore get() {
      UserPreferencesStore _instance = applicationComponent.userManagerRepository();
      if (_instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return _instance;
    }
  }

  /**
   * The Tracker it returns reaches both the bookmark interactor and the presenter.
   */
  private static class CalnovoAnalyticsRepositoryProvider implements Provider<Tracker> {
    private final ApplicationComponent2 applicationComponent;

    CalnovoAnalyticsRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Tracker get() {
      Tracker _instance = applicationComponent.calnovoAnalyticsRepository();
      if (_instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return _instance;
    }
  }

  /**
   * Feeds the SDK interactor factory, which also takes the shortcuts interactor created just
   * before it.
   */
  private static class CalnovoSdkRepositoryProvider implements Provider<IssueLibraryManager> {
    private final ApplicationComponent2 applicationComponent;

    CalnovoSdkRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueLibraryManager get() {
      // Like every wrapper here, it neither caches nor substitutes a value: a null result always
      // throws.
      IssueLibraryManager _instance = applicationComponent.calnovoSdkRepository();
      if (_instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return _instance;
    }
  }
}
