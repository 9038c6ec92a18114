/*
 * Wires the presenter for the dialog shown when a download is forbidden, and injects it into that
 * dialog fragment. The builder needs a forbidden-download module, a fragment module and an
 * application component. initialize links the providers: the view listener comes from the download
 * module, the SDK interactor from the fragment module's shortcuts chain plus the application
 * component's issue library manager, and the navigator from the fragment module's cached fragment.
 * Every module-backed provider is wrapped in DoubleCheck, so each object is made at most once per
 * component. The two application-component adapters query that component on every get().
 */
package app.di.component;

import androidx.fragment.app.Fragment;

import app.application.App;
import app.domain.interactor.CalnovoSdkInteractor;
import app.issue.IssueLibraryManager;
import app.issue.detail.view.CancelIssueListener;
import app.issue.detail.view.IssueCancelPresenter;
import app.injection.module.ForbiddenDownloadModule;
import app.injection.module.ForbiddenDownloadPresenterFactory;
import app.injection.module.ForbiddenDownloadViewFactory;
import app.injection.module.FragmentModule2;
import app.injection.module.FragmentProviderFactory;
import app.injection.module.LauncherShortcutsInteractorFactory;
import app.injection.module.LauncherShortcutsRepositoryFactory;
import app.injection.module.NavigatorFactory;
import app.injection.module.CalnovoSdkInteractorFactory;
import app.navigation.Navigator;
import app.shortcuts.interactor.ShortcutsInteractor;
import app.shortcuts.repository.ShortcutsRepository;

import com.calnovo.baseapplication.common.presentation.issue.view.custom.ForbiddenDownloadDialogFragment;
import com.calnovo.baseapplication.common.presentation.issue.view.custom.ForbiddenDownloadDialogFragmentInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerForbiddenDownloadComponent implements ForbiddenDownloadComponent {
    private Provider<ShortcutsInteractor> provideLauncherShortcutsInteractor$app_releaseProvider;

    private Provider<CalnovoSdkInteractor> provideCalnovoSdkInteractor$app_releaseProvider;

    private Provider<IssueCancelPresenter> provideForbiddenDownloadPresenter$app_releaseProvider;

    private DaggerForbiddenDownloadComponent(DaggerForbiddenDownloadComponentBuilder builder) {
        initialize(builder);
    }

    public static DaggerForbiddenDownloadComponentBuilder builder() {
        return new DaggerForbiddenDownloadComponentBuilder();
    }

    /**
     * The cancel listener that acts as the view is cached. The presenter factory reads it, so it
     * must be created before the presenter.
     */
    private Provider<CancelIssueListener> provideForbiddenDownloadView$app_releaseProvider;

    private CalnovoSdkRepositoryProvider calnovoSdkRepositoryProvider;

    private AppProvider appProvider;

    private Provider<ShortcutsRepository> provideLauncherShortcutsRepository$app_releaseProvider;

    private Provider<Navigator> provideNavigator$app_releaseProvider;

    /**
     * The cached fragment provider lets the navigator and anything else built here share one
     * Fragment instance.
     */
    private Provider<Fragment> fragment$app_releaseProvider;

    /**
     * The order follows the dependencies, because each factory captures the fields passed to it.
     * The view and both adapters come first, then the repository, interactor, SDK interactor,
     * fragment and navigator, and the presenter last. No object is created until the first get().
     */
    private void initialize(final DaggerForbiddenDownloadComponentBuilder builder) {

        this.provideForbiddenDownloadView$app_releaseProvider = DoubleCheck.provider(ForbiddenDownloadViewFactory.create(builder.forbiddenDownloadModule));

        this.calnovoSdkRepositoryProvider = new CalnovoSdkRepositoryProvider(builder.applicationComponent);

        this.appProvider = new AppProvider(builder.applicationComponent);

        this.provideLauncherShortcutsRepository$app_releaseProvider = DoubleCheck.provider(LauncherShortcutsRepositoryFactory.create(builder.fragmentModule, appProvider));

        this.provideLauncherShortcutsInteractor$app_releaseProvider = DoubleCheck.provider(LauncherShortcutsInteractorFactory.create(builder.fragmentModule, provideLauncherShortcutsRepository$app_releaseProvider));

        // The SDK interactor combines the issue library manager adapter with the cached shortcuts
        // interactor, so both must be assigned above.
        this.provideCalnovoSdkInteractor$app_releaseProvider = DoubleCheck.provider(CalnovoSdkInteractorFactory.create(builder.fragmentModule, calnovoSdkRepositoryProvider, provideLauncherShortcutsInteractor$app_releaseProvider));

        this.fragment$app_releaseProvider = DoubleCheck.provider(FragmentProviderFactory.create(builder.fragmentModule));

        // The navigator depends on the fragment provider assigned just above; in the reverse order
        // it would capture null.
        this.provideNavigator$app_releaseProvider = DoubleCheck.provider(NavigatorFactory.create(builder.fragmentModule, fragment$app_releaseProvider));

        // The presenter receives the view listener, the SDK interactor and the navigator. Because
        // it is cached, repeated injections through this component share one presenter.
        this.provideForbiddenDownloadPresenter$app_releaseProvider = DoubleCheck.provider(ForbiddenDownloadPresenterFactory.create(builder.forbiddenDownloadModule, provideForbiddenDownloadView$app_releaseProvider, provideCalnovoSdkInteractor$app_releaseProvider, provideNavigator$app_releaseProvider));
    }

    /**
     * The first call creates the presenter and its whole chain. A null from the application
     * component throws NullPointerException here rather than at build time.
     */
    private ForbiddenDownloadDialogFragment injectForbiddenDownloadDialogFragment(ForbiddenDownloadDialogFragment instance) {
        ForbiddenDownloadDialogFragmentInjector.injectPresenter(instance, provideForbiddenDownloadPresenter$app_releaseProvider.get());
        return instance;
    }

    @Override
    public void inject(ForbiddenDownloadDialogFragment dialog) {
        injectForbiddenDownloadDialogFragment(dialog);
    }

    /**
     * Each setter throws NullPointerException on null and returns the builder for chaining; a
     * repeated call overwrites the earlier value.
     */
    public static final class DaggerForbiddenDownloadComponentBuilder {
        private ForbiddenDownloadModule forbiddenDownloadModule;

        private FragmentModule2 fragmentModule;

        private ApplicationComponent2 applicationComponent;

        private DaggerForbiddenDownloadComponentBuilder() {
        }

        public DaggerForbiddenDownloadComponentBuilder forbiddenDownloadModule(
                ForbiddenDownloadModule forbiddenDownloadModule) {
            this.forbiddenDownloadModule = Preconditions.checkNotNull(forbiddenDownloadModule);
            return this;
        }

        public DaggerForbiddenDownloadComponentBuilder fragmentModule(FragmentModule2 fragmentModule) {
            this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
            return this;
        }

        public DaggerForbiddenDownloadComponentBuilder applicationComponent(
                ApplicationComponent2 applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * All three parts are required; the first unset one causes an IllegalStateException naming
         * its class.
         */
        public ForbiddenDownloadComponent build() {
            Preconditions.checkBuilderRequirement(forbiddenDownloadModule, ForbiddenDownloadModule.class);
            Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule2.class);
            Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
            return new DaggerForbiddenDownloadComponent(this);
        }
    }

    /**
     * A non-caching adapter that rejects a null issue library manager with NullPointerException.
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
     * Supplies the App for the shortcuts repository; like the adapter above, it rejects null.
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
}
