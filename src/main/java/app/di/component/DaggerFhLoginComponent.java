/*
 * Assembles the login screen's dependencies and injects a presenter into the login activity. The
 * builder collects a login module, an activity module and an application component, and build()
 * refuses to continue unless all three are set. The constructor runs initialize once, which links
 * provider objects into a chain without creating anything yet. On injection, the presenter
 * provider creates the sign-in handler, the common sign-in interactor, the SDK interactor and the
 * shortcuts repository and interactor on first use. Module-backed providers wrapped in DoubleCheck
 * keep their first instance for the life of this component. Adapters over the application
 * component query it again on every get().
 */
package app.di.component;

import app.tracking.api.Tracker;
import app.application.App;
import auth.console.response.AuthResponseMapper;
import app.domain.interactor.AnalyticsTracker2;
import app.domain.interactor.SignInHandler;
import app.domain.interactor.CalnovoSdkInteractor;
import app.cydenex.core.validation.CommonSignInInteractor;
import app.service.AccountService;
import app.data.source.LibraryIssueDataSource;
import app.data.source.UserDataSource;
import app.session.SessionManager;
import app.resources.ResourceProvider;
import app.issue.IssueLibraryManager;
import app.preferences.UserPreferencesStore;
import app.injection.module.ActivityModule2;
import app.injection.module.CommonSignInInteractorFactory;
import app.injection.module.FhLoginConsoleResponseMapperFactory;
import app.injection.module.FhLoginModule;
import app.injection.module.FhLoginPresenterFactory;
import app.injection.module.FhSignInInteractorFactory;
import app.injection.module.LauncherShortcutsInteractorFactory2;
import app.injection.module.LauncherShortcutsRepositoryFactory2;
import app.injection.module.SignInTypeFactory;
import app.injection.module.CalnovoSdkInteractorFactory2;
import app.shortcuts.interactor.ShortcutsInteractor;
import app.shortcuts.repository.ShortcutsRepository;

import com.calnovo.baseapplication.common.presentation.authentication.view.activity.FhLoginActivity;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.FhLoginActivityInjector;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.FhLoginPresenter;

import app.coroutines.CoroutineDispatchers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFhLoginComponent implements FhLoginComponent {
    /**
     * Unlike the other module-backed fields, this one is not wrapped in DoubleCheck, so the
     * module's sign-in type method runs again on each get(). Its only consumer here is the sign-in
     * handler factory, whose result is cached, so in practice it runs once per handler creation.
     */
    private SignInTypeFactory provideSignInType$app_releaseProvider;

    private Provider<ShortcutsRepository> provideLauncherShortcutsRepository$app_releaseProvider;

    private Provider<ShortcutsInteractor> provideLauncherShortcutsInteractor$app_releaseProvider;

    private Provider<CalnovoSdkInteractor> provideCalnovoSdkInteractor$app_releaseProvider;

    private Provider<CommonSignInInteractor> provideCommonSignInInteractor$app_releaseProvider;

    /**
     * Cached sign-in handler; it is built from the backend account service, user preferences, the
     * common sign-in interactor, resources and the sign-in type.
     */
    private Provider<SignInHandler> provideFHSignInInteractorProvider;

    private Provider<AuthResponseMapper> providesFhLoginConsoleResponseMapperProvider;

    /**
     * Root of the chain: the first get() builds the presenter and, through it, every cached
     * dependency below it; later calls return that same presenter.
     */
    private Provider<FhLoginPresenter> provideFhLoginPresenterProvider;

    /**
     * Reached only through the builder's build(), so the builder's three fields are already
     * checked as non-null when initialize reads them.
     */
    private DaggerFhLoginComponent(DaggerFhLoginComponentBuilder builder) {
        initialize(builder);
    }

    public static DaggerFhLoginComponentBuilder builder() {
        return new DaggerFhLoginComponentBuilder();
    }

    /**
     * Adapter fields over the application component. Several factories share one adapter, but each
     * get() asks the application component again, so whether they receive the same object depends
     * on that component.
     */
    private CalnovoSdkRepositoryProvider calnovoSdkRepositoryProvider;

    private AppProvider appProvider;

    private CalnovoAnalyticsRepositoryProvider calnovoAnalyticsRepositoryProvider;

    private LocalyticsRepositoryProvider provideLocalyticsRepositoryProvider;

    private ResourcesRepositoryProvider resourcesRepositoryProvider;

    private TrackingInteractorProvider trackingInteractorProvider;

    private CoroutineDispatchersProvider provideCoroutineDispatchersProvider;

    private UserManagerRepositoryProvider userManagerRepositoryProvider;

    private NewsstandsDatabaseRepositoryProvider newsstandsDatabaseRepositoryProvider;

    private AuthenticationDatabaseRepositoryProvider authenticationDatabaseRepositoryProvider;

    private AuthenticationBackendRepositoryProvider authenticationBackendRepositoryProvider;

    /**
     * Assignment order matters: each factory captures the provider fields passed to it, so a field
     * used as an argument must be assigned first or the factory would hold null. For example, the
     * shortcuts repository (103) comes before the shortcuts interactor (105), which comes before
     * the SDK interactor (107), the common sign-in interactor (113), the handler (119) and the
     * presenter (127). Nothing is instantiated here; every factory is only linked.
     */
    private void initialize(final DaggerFhLoginComponentBuilder builder) {

        this.authenticationBackendRepositoryProvider = new AuthenticationBackendRepositoryProvider(builder.applicationComponent);

        this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(builder.applicationComponent);

        this.authenticationDatabaseRepositoryProvider = new AuthenticationDatabaseRepositoryProvider(builder.applicationComponent);

        this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(builder.applicationComponent);

        this.calnovoSdkRepositoryProvider = new CalnovoSdkRepositoryProvider(builder.applicationComponent);

        this.appProvider = new AppProvider(builder.applicationComponent);

        // The shortcuts repository needs the activity module and the App adapter, so the App
        // adapter must be assigned just above.
        this.provideLauncherShortcutsRepository$app_releaseProvider = DoubleCheck.provider(LauncherShortcutsRepositoryFactory2.create(builder.activityModule, appProvider));

        this.provideLauncherShortcutsInteractor$app_releaseProvider = DoubleCheck.provider(LauncherShortcutsInteractorFactory2.create(builder.activityModule, provideLauncherShortcutsRepository$app_releaseProvider));

        // The SDK interactor combines the application component's issue library manager with the
        // cached shortcuts interactor, so both providers must exist before this line.
        this.provideCalnovoSdkInteractor$app_releaseProvider = DoubleCheck.provider(CalnovoSdkInteractorFactory2.create(builder.activityModule, calnovoSdkRepositoryProvider, provideLauncherShortcutsInteractor$app_releaseProvider));

        this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(builder.applicationComponent);

        this.provideLocalyticsRepositoryProvider = new LocalyticsRepositoryProvider(builder.applicationComponent);

        // The common sign-in interactor takes six dependencies: the user database, user
        // preferences, the issue data source, the SDK interactor, the tracker and the session
        // manager. All of them are assigned above.
        this.provideCommonSignInInteractor$app_releaseProvider = DoubleCheck.provider(CommonSignInInteractorFactory.create(builder.fhLoginModule, authenticationDatabaseRepositoryProvider, userManagerRepositoryProvider, newsstandsDatabaseRepositoryProvider, provideCalnovoSdkInteractor$app_releaseProvider, calnovoAnalyticsRepositoryProvider, provideLocalyticsRepositoryProvider));

        this.resourcesRepositoryProvider = new ResourcesRepositoryProvider(builder.applicationComponent);

        // The factory is used directly, without caching; see the field comment.
        this.provideSignInType$app_releaseProvider = SignInTypeFactory.create(builder.fhLoginModule, appProvider);

        this.provideFHSignInInteractorProvider = DoubleCheck.provider(FhSignInInteractorFactory.create(builder.fhLoginModule, authenticationBackendRepositoryProvider, userManagerRepositoryProvider, provideCommonSignInInteractor$app_releaseProvider, resourcesRepositoryProvider, provideSignInType$app_releaseProvider));

        this.trackingInteractorProvider = new TrackingInteractorProvider(builder.applicationComponent);

        // The response mapper depends only on the login module, so its position only has to come
        // before the presenter line.
        this.providesFhLoginConsoleResponseMapperProvider = DoubleCheck.provider(FhLoginConsoleResponseMapperFactory.create(builder.fhLoginModule));

        this.provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(builder.applicationComponent);

        // Assigned last because the presenter needs the handler, resources, tracking, mapper and
        // dispatchers providers, all set above.
        this.provideFhLoginPresenterProvider = DoubleCheck.provider(FhLoginPresenterFactory.create(builder.fhLoginModule, provideFHSignInInteractorProvider, resourcesRepositoryProvider, trackingInteractorProvider, providesFhLoginConsoleResponseMapperProvider, provideCoroutineDispatchersProvider));
    }

    /**
     * The first call creates the whole chain, and a null from any application component accessor
     * throws NullPointerException at that point. Every activity injected through this same
     * component instance receives the identical presenter.
     */
    private FhLoginActivity injectFhLoginActivity(FhLoginActivity instance) {
        FhLoginActivityInjector.injectPresenter(instance, provideFhLoginPresenterProvider.get());
        return instance;
    }

    @Override
    public void inject(FhLoginActivity activity) {
        injectFhLoginActivity(activity);
    }

    /**
     * Setters reject null at once with NullPointerException and may be called in any order.
     * Calling a setter again replaces the earlier value.
     */
    public static final class DaggerFhLoginComponentBuilder {
        private FhLoginModule fhLoginModule;

        private ActivityModule2 activityModule;

        private ApplicationComponent2 applicationComponent;

        private DaggerFhLoginComponentBuilder() {
        }

        public DaggerFhLoginComponentBuilder activityModule(ActivityModule2 activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public DaggerFhLoginComponentBuilder applicationComponent(ApplicationComponent2 applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * Throws IllegalStateException naming the missing class if any of the three parts was
         * never set. Each call creates a separate component with its own cached instances.
         */
        public FhLoginComponent build() {
            Preconditions.checkBuilderRequirement(fhLoginModule, FhLoginModule.class);
            Preconditions.checkBuilderRequirement(activityModule, ActivityModule2.class);
            Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
            return new DaggerFhLoginComponent(this);
        }

        public DaggerFhLoginComponentBuilder fhLoginModule(FhLoginModule fhLoginModule) {
            this.fhLoginModule = Preconditions.checkNotNull(fhLoginModule);
            return this;
        }
    }

    /**
     * Adapts the application component's issue library manager to a Provider. It caches nothing,
     * and a null return becomes a NullPointerException carrying the message shown.
     */
    private static class CalnovoSdkRepositoryProvider implements Provider<IssueLibraryManager> {
        private final ApplicationComponent2 applicationComponent;

        CalnovoSdkRepositoryProvider(ApplicationComponent2 applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public IssueLibraryManager get() {
            IssueLibraryManager provided = applicationComponent.calnovoSdkRepository();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the App to the shortcuts repository and the sign-in type factory.
     */
    private static class AppProvider implements Provider<App> {
        private final ApplicationComponent2 applicationComponent;

        AppProvider(ApplicationComponent2 applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public App get() {
            App provided = applicationComponent.app();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The remaining nested providers follow the same non-caching, null-rejecting pattern as
     * CalnovoSdkRepositoryProvider.
     */
    private static class CalnovoAnalyticsRepositoryProvider implements Provider<Tracker> {
        private final ApplicationComponent2 applicationComponent;

        CalnovoAnalyticsRepositoryProvider(ApplicationComponent2 applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public Tracker get() {
            Tracker provided = applicationComponent.calnovoAnalyticsRepository();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the session manager that goes only into the common sign-in interactor.
     */
    private static class LocalyticsRepositoryProvider implements Provider<SessionManager> {
        private final ApplicationComponent2 applicationComponent;

        LocalyticsRepositoryProvider(ApplicationComponent2 applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public SessionManager get() {
            SessionManager provided = applicationComponent.provideLocalyticsRepository();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Resources are shared by the sign-in handler and the presenter through this single adapter.
     */
    private static class ResourcesRepositoryProvider implements Provider<ResourceProvider> {
        private final ApplicationComponent2 applicationComponent;

        ResourcesRepositoryProvider(ApplicationComponent2 applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public ResourceProvider get() {
            ResourceProvider provided = applicationComponent.resourcesRepository();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The tracking interactor is consumed only by the presenter factory.
     */
    private static class TrackingInteractorProvider implements Provider<AnalyticsTracker2> {
        private final ApplicationComponent2 applicationComponent;

        TrackingInteractorProvider(ApplicationComponent2 applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public AnalyticsTracker2 get() {
            AnalyticsTracker2 provided = applicationComponent.trackingInteractor();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Coroutine dispatchers are passed only to the presenter.
     */
    private static class CoroutineDispatchersProvider implements Provider<CoroutineDispatchers> {
        private final ApplicationComponent2 applicationComponent;

        CoroutineDispatchersProvider(ApplicationComponent2 applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public CoroutineDispatchers get() {
            CoroutineDispatchers provided = applicationComponent.provideCoroutineDispatchers();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * User preferences feed both the common sign-in interactor and the sign-in handler.
     */
    private static class UserManagerRepositoryProvider implements Provider<UserPreferencesStore> {
        private final ApplicationComponent2 applicationComponent;

        UserManagerRepositoryProvider(ApplicationComponent2 applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public UserPreferencesStore get() {
            UserPreferencesStore provided = applicationComponent.userManagerRepository();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The account service is used only by the sign-in handler factory.
     */
    private static class AuthenticationBackendRepositoryProvider implements Provider<AccountService> {
        private final ApplicationComponent2 applicationComponent;

        AuthenticationBackendRepositoryProvider(ApplicationComponent2 applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public AccountService get() {
            AccountService provided = applicationComponent.authenticationBackendRepository();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The user data source is an input to the common sign-in interactor.
     */
    private static class AuthenticationDatabaseRepositoryProvider implements Provider<UserDataSource> {
        private final ApplicationComponent2 applicationComponent;

        AuthenticationDatabaseRepositoryProvider(ApplicationComponent2 applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public UserDataSource get() {
            UserDataSource provided = applicationComponent.authenticationDatabaseRepository();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The issue data source is also an input to the common sign-in interactor.
     */
    private static class NewsstandsDatabaseRepositoryProvider implements Provider<LibraryIssueDataSource> {
        private final ApplicationComponent2 applicationComponent;

        NewsstandsDatabaseRepositoryProvider(ApplicationComponent2 applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public LibraryIssueDataSource get() {
            LibraryIssueDataSource provided = applicationComponent.newsstandsDatabaseRepository();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }
}
