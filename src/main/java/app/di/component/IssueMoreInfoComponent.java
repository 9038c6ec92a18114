/*
 * Builds the issue more-info screen's graph and hands its presenter to the activity. It implements
 * no interface, so callers use the class and its public inject directly. initialize links three
 * pairs: a Tracker adapter over the application component feeds the interactor, the activity feeds
 * the navigator, and the interactor and navigator feed the presenter. Every provider except the
 * adapter is wrapped in DoubleCheck, so one component yields one interactor, one navigator and one
 * presenter.
 */
package app.di.component;

import android.app.Activity;

import app.domain.interactor.AnalyticsTracker;
import app.injection.module.ActivityFactory;
import app.injection.module.ActivityModule2;
import app.injection.module.IssueMoreInfoInteractorFactory;
import app.injection.module.IssueMoreInfoModule;
import app.injection.module.IssueMoreInfoPresenterFactory;
import app.injection.module.NavigatorFactory2;
import app.issue.detail.view.CategoryNavigator;
import app.navigation.Navigator;
import app.tracking.api.Tracker;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.calnovo.baseapplication.common.presentation.issue.view.activity.IssueMoreInfoActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.IssueMoreInfoActivityMembersInjector;

import javax.inject.Provider;

/**
 * Wires the issue "more info" screen from IssueMoreInfoModule, an activity module and the
 * application component. Cached objects live as long as this instance.
 */
public final class IssueMoreInfoComponent {
  /**
   * This is the one uncached provider here: every get() asks the application component again.
   */
  private CalnovoAnalyticsRepositoryProvider calnovoAnalyticsRepositoryProvider;

  /**
   * This is the cached interactor, built from the more-info module and the Tracker adapter. Only
   * the presenter factory takes it.
   */
  private Provider<AnalyticsTracker> provideIssueMoreInfoInteractorProvider;

  private Provider<Activity> activityProvider;

  private Provider<Navigator> provideNavigatorProvider;

  /**
   * This is the cached presenter, typed as CategoryNavigator. inject hands this same instance to
   * every activity passed to this component.
   */
  private Provider<CategoryNavigator> provideIssueMoreInfoPresenterProvider;

  private IssueMoreInfoComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider must be assigned before it is passed to a later create call; otherwise that
   * consumer receives null.
   */
  private void initialize(final Builder builder) {
    this.calnovoAnalyticsRepositoryProvider =
        new CalnovoAnalyticsRepositoryProvider(builder.applicationComponent);
    this.provideIssueMoreInfoInteractorProvider =
        DoubleCheck.provider(IssueMoreInfoInteractorFactory.create(
                builder.issueMoreInfoModule, calnovoAnalyticsRepositoryProvider));
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
    this.provideNavigatorProvider =
        DoubleCheck.provider(NavigatorFactory2.create(builder.activityModule, activityProvider));
    this.provideIssueMoreInfoPresenterProvider =
        DoubleCheck.provider(IssueMoreInfoPresenterFactory.create(
                builder.issueMoreInfoModule,
                provideIssueMoreInfoInteractorProvider,
                provideNavigatorProvider));
  }

  public void inject(IssueMoreInfoActivity issueMoreInfoActivity) {
    injectIssueMoreInfoActivity(issueMoreInfoActivity);
  }

  private IssueMoreInfoActivity injectIssueMoreInfoActivity(IssueMoreInfoActivity instance) {
    // The first get() on this provider builds the presenter and caches it. Later calls return that
    // same object.
    IssueMoreInfoActivityMembersInjector.injectPresenter(instance, provideIssueMoreInfoPresenterProvider.get());
    return instance;
  }

  /**
   * All three inputs are required. A null setter argument throws NullPointerException at once, and
   * an input that was never set throws IllegalStateException from build.
   */
  public static final class Builder {
    private IssueMoreInfoModule issueMoreInfoModule;

    private ActivityModule2 activityModule;

    private ApplicationComponent2 applicationComponent;

    private Builder() {
    }

    public Builder issueMoreInfoModule(IssueMoreInfoModule issueMoreInfoModule) {
      this.issueMoreInfoModule = Preconditions.checkNotNull(issueMoreInfoModule);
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

    /**
     * Example: builder().issueMoreInfoModule(m).activityModule(a).build() fails on the
     * application-component check, so no half-built component is returned.
     */
    public IssueMoreInfoComponent build() {
      Preconditions.checkBuilderRequirement(issueMoreInfoModule, IssueMoreInfoModule.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
      return new IssueMoreInfoComponent(this);
    }
  }

  /**
   * This adapter does not cache. If the application component's analytics accessor returns null,
   * get() throws NullPointerException with the message below.
   */
  private static class CalnovoAnalyticsRepositoryProvider implements Provider<Tracker> {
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
}
