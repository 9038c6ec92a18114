/*
 * Assembles the presenter for the issues-by-title activity and sets it on the activity's presenter
 * field. The builder gathers two modules and the application component. initialize wraps every
 * module-built binding in DoubleCheck, so each one is created on its first get() and then reused.
 * Nothing is built until inject runs. The presenter's provider then pulls the view, the navigator,
 * the SDK interactor and the other interactors. The SDK interactor is a single instance shared by
 * the presenter, the AYCR common interactor and the checkout interactor.
 */
package app.shared.base.common.core.di.dagger.component;

import app.di.component.ApplicationComponent2;
import app.domain.interactor.CalnovoSdkInteractor;
import app.domain.interactor.CheckoutInteractor;
import app.domain.interactor.IssueAccessGate;
import app.domain.interactor.LibraryIssuesInteractor;
import app.domain.interactor.RecommendationTracker;
import app.injection.module.AYCRModule;
import app.injection.module.AycrCommonInteractorFactory;
import app.injection.module.CheckoutInteractorFactory;
import app.injection.module.MyLibraryIssuesByTitleModule;
import app.navigation.Navigator;

import com.calnovo.baseapplication.common.presentation.mylibrary.view.IssueActionsView;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryView;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.activity.MyLibraryIssuesByTitleActivity;
import com.calnovo.sdk.presentation.dagger.module.ActivityModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the issue-actions presenter of the issues-by-title screen from the by-title module, an
 * AYCR module and the application component. Module-built objects are created once per component
 * instance; application-level objects are asked of the application component on every use.
 */
public final class MyLibraryComponent {
  /**
   * Each provider is assigned once in initialize and never reassigned; all are
   * DoubleCheck-wrapped, so each yields one instance per component.
   */
  private Provider<MyLibraryView> provideMyLibraryView$app_releaseProvider;

  private Provider<Navigator> provideNavigator$app_releaseProvider;

  private Provider<CalnovoSdkInteractor> provideCalnovoSdkInteractor$app_releaseProvider;

  private Provider<IssueAccessGate> provideAycrCommonInteractorProvider;

  private Provider<CheckoutInteractor> providesCheckoutInteractorProvider;

  private Provider<LibraryIssuesInteractor> provideMyLibraryInteractor$app_releaseProvider;

  private Provider<RecommendationTracker> provideRecommendationsInteractor$app_releaseProvider;

  private Provider<IssueActionsView> providePresenter$app_releaseProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked the required
   * inputs before the wiring runs.
   */
  private MyLibraryComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before the line that hands it on.
   */
  private void initialize(final Builder builder) {
    // The module and the application component are copied into final locals that the anonymous
    // providers capture, so later setter calls on the same builder do not change a component
    // already built.
    final MyLibraryIssuesByTitleModule module = builder.myLibraryIssuesByTitleModule;
    final ApplicationComponent2 applicationComponent = builder.applicationComponent;
    this.provideMyLibraryView$app_releaseProvider = DoubleCheck.provider(new Provider<MyLibraryView>() {
      @Override
      public MyLibraryView get() {
        // A null from the module method fails here with a NullPointerException on the first get(),
        // not at build time; DoubleCheck stores nothing after a failed call, so the next get()
        // tries again.
        return Preconditions.checkNotNull(module.provideMyLibraryView$app_release(), "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    this.provideNavigator$app_releaseProvider = DoubleCheck.provider(new Provider<Navigator>() {
      @Override
      public Navigator get() {
        return Preconditions.checkNotNull(module.provideNavigator$app_release(), "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    this.provideCalnovoSdkInteractor$app_releaseProvider = DoubleCheck.provider(new Provider<CalnovoSdkInteractor>() {
      @Override
      public CalnovoSdkInteractor get() {
        // The app and the SDK repository are read from the application component only when this
        // interactor is first created; after that the memoized interactor is reused.
        return Preconditions.checkNotNull(module.provideCalnovoSdkInteractor$app_release(
            checkComponent(applicationComponent.app()),
            checkComponent(applicationComponent.calnovoSdkRepository())), "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    // Built by the AYCR module's factory rather than the by-title module, from user preferences,
    // connectivity and the memoized SDK interactor.
    this.provideAycrCommonInteractorProvider = DoubleCheck.provider(AycrCommonInteractorFactory.create(builder.aYCRModule,
        new Provider<app.preferences.UserPreferencesStore>() {
          @Override
          public app.preferences.UserPreferencesStore get() {
            // Not memoized here: each get() on this adapter asks the application component again.
            return checkComponent(applicationComponent.userManagerRepository());
          }
        },
        new Provider<com.calnovo.sdk.domain.repository.ConnectivityRepository>() {
          @Override
          public com.calnovo.sdk.domain.repository.ConnectivityRepository get() {
            return checkComponent(applicationComponent.connectivityRepository());
          }
        },
        provideCalnovoSdkInteractor$app_releaseProvider));
    // Uses the same AYCR module instance as the common interactor, either the one passed to the
    // builder or the default made in build.
    this.providesCheckoutInteractorProvider = DoubleCheck.provider(CheckoutInteractorFactory.create(builder.aYCRModule,
        new Provider<app.service.IssueAccessService>() {
          @Override
          public app.service.IssueAccessService get() {
            return checkComponent(applicationComponent.entitlementApiRepository());
          }
        },
        new Provider<app.preferences.UserPreferencesStore>() {
          @Override
          public app.preferences.UserPreferencesStore get() {
            return checkComponent(applicationComponent.userManagerRepository());
          }
        },
        provideCalnovoSdkInteractor$app_releaseProvider));
    this.provideMyLibraryInteractor$app_releaseProvider = DoubleCheck.provider(new Provider<LibraryIssuesInteractor>() {
      @Override
      public LibraryIssuesInteractor get() {
        // All seven application-level objects are fetched before the module method runs, so a null
        // from any of them throws before the interactor is built.
        return Preconditions.checkNotNull(module.provideMyLibraryInteractor$app_release(
            checkComponent(applicationComponent.newsstandsBackendRepository()),
            checkComponent(applicationComponent.newsstandsDatabaseRepository()),
            checkComponent(applicationComponent.calnovoSdkRepository()),
            checkComponent(applicationComponent.userManagerRepository()),
            checkComponent(applicationComponent.configurationRepository()),
            checkComponent(applicationComponent.authenticationDatabaseRepository()),
            checkComponent(applicationComponent.calnovoAnalyticsRepository())), "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    this.provideRecommendationsInteractor$app_releaseProvider = DoubleCheck.provider(new Provider<RecommendationTracker>() {
      @Override
      public RecommendationTracker get() {
        return Preconditions.checkNotNull(module.provideRecommendationsInteractor$app_release(
            checkComponent(applicationComponent.configurationRepository()),
            checkComponent(applicationComponent.recommendationsRepository())), "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    // The presenter is the root of this graph. It is memoized, so repeated injects on one
    // component instance share it.
    this.providePresenter$app_releaseProvider = DoubleCheck.provider(new Provider<IssueActionsView>() {
      @Override
      public IssueActionsView get() {
        // Java evaluates these arguments left to right. If, for example, the checkout interactor
        // fails, the view, navigator, SDK, AYCR and library bindings are already memoized, and a
        // retried get() reuses them, building again only from the checkout interactor onward.
        return Preconditions.checkNotNull(module.providePresenter$app_release(
            provideMyLibraryView$app_releaseProvider.get(),
            provideNavigator$app_releaseProvider.get(),
            provideCalnovoSdkInteractor$app_releaseProvider.get(),
            provideAycrCommonInteractorProvider.get(),
            provideMyLibraryInteractor$app_releaseProvider.get(),
            providesCheckoutInteractorProvider.get(),
            checkComponent(applicationComponent.archiveInteractor()),
            checkComponent(applicationComponent.calnovoAnalyticsRepository()),
            provideRecommendationsInteractor$app_releaseProvider.get(),
            checkComponent(applicationComponent.provideCoroutineDispatchers())), "Cannot return null from a non-@Nullable @Provides method");
      }
    });
  }

  public void inject(MyLibraryIssuesByTitleActivity activity) {
    injectMyLibraryIssuesByTitleActivity(activity);
  }

  /**
   * The first call builds the whole graph through the presenter provider; later calls only read
   * the memoized presenter.
   */
  private MyLibraryIssuesByTitleActivity injectMyLibraryIssuesByTitleActivity(
      MyLibraryIssuesByTitleActivity instance) {
    instance.presenter = providePresenter$app_releaseProvider.get();
    return instance;
  }

  /**
   * Dagger's Preconditions.checkNotNull throws NullPointerException with this message, so a null
   * from any application component accessor surfaces where the dependent binding is first created.
   */
  private static <T> T checkComponent(T instance) {
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The by-title module and the application component are required. The AYCR module is optional
   * and gets a default instance; the activity module is accepted but nothing here uses it.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private MyLibraryIssuesByTitleModule myLibraryIssuesByTitleModule;

    private AYCRModule aYCRModule;

    private ApplicationComponent2 applicationComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Each setter rejects null at once, so passing null fails at the call rather than later in
      // build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder myLibraryIssuesByTitleModule(MyLibraryIssuesByTitleModule myLibraryIssuesByTitleModule) {
      this.myLibraryIssuesByTitleModule = Preconditions.checkNotNull(myLibraryIssuesByTitleModule);
      return this;
    }

    public Builder aYCRModule(AYCRModule aYCRModule) {
      this.aYCRModule = Preconditions.checkNotNull(aYCRModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public MyLibraryComponent build() {
      // The order of checks decides the error: with both the by-title module and the application
      // component missing, the failure names MyLibraryIssuesByTitleModule. An AYCR module set
      // earlier is kept; only a missing one is replaced.
      Preconditions.checkBuilderRequirement(myLibraryIssuesByTitleModule, MyLibraryIssuesByTitleModule.class);
      if (aYCRModule == null) {
        this.aYCRModule = new AYCRModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
      return new MyLibraryComponent(this);
    }
  }
}
