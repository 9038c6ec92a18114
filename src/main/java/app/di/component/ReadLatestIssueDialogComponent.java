/*
 * Supplies a ReadLatestIssueDialogFragment with its ReadLatestIssuePresenter, wired from a
 * ReadLatestIssueDialogModule, a FragmentModule2 and an ApplicationComponent2. The presenter takes
 * a Navigator made from the fragment and a CalnovoSdkInteractor. That interactor is built from the
 * IssueLibraryManager and a ShortcutsInteractor over a ShortcutsRepository backed by the App.
 * Module-made objects are wrapped in DoubleCheck, so they are built at the first inject and reused
 * by later injects through the same component. Application objects are fetched afresh from the
 * parent component on each request.
 */
package app.di.component;

import androidx.fragment.app.Fragment;

import app.application.App;
import app.domain.interactor.CalnovoSdkInteractor;
import app.injection.module.FragmentModule2;
import app.injection.module.FragmentProviderFactory;
import app.injection.module.LauncherShortcutsInteractorFactory;
import app.injection.module.LauncherShortcutsRepositoryFactory;
import app.injection.module.NavigatorFactory;
import app.injection.module.ReadLatestIssueDialogModule;
import app.injection.module.ReadLatestIssuePresenterFactory;
import app.injection.module.CalnovoSdkInteractorFactory;
import app.issue.IssueLibraryManager;
import app.navigation.Navigator;
import app.shortcuts.interactor.ShortcutsInteractor;
import app.shortcuts.repository.ShortcutsRepository;

import com.calnovo.baseapplication.common.presentation.common.view.ReadLatestIssuePresenter;
import com.calnovo.baseapplication.common.presentation.common.view.dialog.ReadLatestIssueDialogFragment;
import com.calnovo.baseapplication.common.presentation.common.view.dialog.ReadLatestIssueDialogFragmentMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReadLatestIssueDialogComponent implements ReadLatestIssueDialogInjector {
  private Provider<ReadLatestIssuePresenter> provideReadLatestIssueDialogPresenter$app_releaseProvider;

  private Provider<ShortcutsInteractor> provideLauncherShortcutsInteractor$app_releaseProvider;

  private Provider<ShortcutsRepository> provideLauncherShortcutsRepository$app_releaseProvider;

  private Provider<CalnovoSdkInteractor> provideCalnovoSdkInteractor$app_releaseProvider;

  private AppProvider appProvider;

  private Provider<Fragment> fragment$app_releaseProvider;

  private Provider<Navigator> provideNavigator$app_releaseProvider;

  private CalnovoSdkRepositoryProvider calnovoSdkRepositoryProvider;

  private ReadLatestIssueDialogComponent(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each line reads provider fields assigned on earlier lines, so the order must follow the
   * dependencies: fragment before navigator, app before repository, repository before interactor,
   * and everything before the presenter. Nothing is constructed until the presenter is first
   * requested.
   */
  private void initialize(final Builder builder) {
    this.fragment$app_releaseProvider = DoubleCheck.provider(FragmentProviderFactory.create(builder.fragmentModule));
    // Here the Navigator comes from the fragment module and the fragment provider, rather than
    // from an activity.
    this.provideNavigator$app_releaseProvider = DoubleCheck.provider(NavigatorFactory.create(builder.fragmentModule, fragment$app_releaseProvider));
    this.calnovoSdkRepositoryProvider = new CalnovoSdkRepositoryProvider(builder.applicationComponent);
    this.appProvider = new AppProvider(builder.applicationComponent);
    // The shortcuts factories come from the fragment module here, so the FragmentModule2 instance
    // decides how the repository and interactor are made.
    this.provideLauncherShortcutsRepository$app_releaseProvider = DoubleCheck.provider(LauncherShortcutsRepositoryFactory.create(builder.fragmentModule, appProvider));
    this.provideLauncherShortcutsInteractor$app_releaseProvider = DoubleCheck.provider(LauncherShortcutsInteractorFactory.create(builder.fragmentModule, provideLauncherShortcutsRepository$app_releaseProvider));
    // The sdk interactor combines the IssueLibraryManager fetched from the parent component with
    // the cached ShortcutsInteractor.
    this.provideCalnovoSdkInteractor$app_releaseProvider = DoubleCheck.provider(CalnovoSdkInteractorFactory.create(builder.fragmentModule, calnovoSdkRepositoryProvider, provideLauncherShortcutsInteractor$app_releaseProvider));
    // The presenter is the only object built from the dialog module; it takes the navigator and
    // the sdk interactor.
    this.provideReadLatestIssueDialogPresenter$app_releaseProvider = DoubleCheck.provider(ReadLatestIssuePresenterFactory.create(builder.readLatestIssueDialogModule, provideNavigator$app_releaseProvider, provideCalnovoSdkInteractor$app_releaseProvider));
  }

  private ReadLatestIssueDialogFragment injectReadLatestIssueDialogFragment(
      ReadLatestIssueDialogFragment instance) {
    // This get() triggers construction of the whole cached chain on first use; later fragments
    // injected through this component share the result.
    ReadLatestIssueDialogFragmentMembersInjector.injectPresenter(instance, provideReadLatestIssueDialogPresenter$app_releaseProvider.get());
    return instance;
  }

  @Override
  public void inject(ReadLatestIssueDialogFragment fragment) {
    injectReadLatestIssueDialogFragment(fragment);
  }

  /**
   * All three inputs are required with no defaults; each setter throws NullPointerException on
   * null.
   */
  public static final class Builder {
    private ReadLatestIssueDialogModule readLatestIssueDialogModule;

    private FragmentModule2 fragmentModule;

    private ApplicationComponent2 applicationComponent;

    private Builder() {
    }

    public Builder readLatestIssueDialogModule(
        ReadLatestIssueDialogModule readLatestIssueDialogModule) {
      this.readLatestIssueDialogModule = Preconditions.checkNotNull(readLatestIssueDialogModule);
      return this;
    }

    public Builder fragmentModule(FragmentModule2 fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ReadLatestIssueDialogInjector build() {
      // build throws IllegalStateException naming the first missing input class, so a component is
      // never created half-wired.
      Preconditions.checkBuilderRequirement(readLatestIssueDialogModule, ReadLatestIssueDialogModule.class);
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
      return new ReadLatestIssueDialogComponent(this);
    }
  }

  /**
   * This is not cached: each get() asks the parent component for the App and throws
   * NullPointerException if it gets null.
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
   * This follows the same uncached pattern for the IssueLibraryManager that feeds the sdk
   * interactor.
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
}
