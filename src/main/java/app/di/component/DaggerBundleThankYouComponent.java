/*
 * Builds the object graph that hands BundleThankYouActivity its presenter. The Builder collects
 * the application component and two modules. initialize() links the providers in dependency order:
 * the activity, then the navigator, then the presenter, which also takes the tracker. inject()
 * pulls the presenter through that chain and sets it on the activity. Only the tracker comes from
 * the application component; the activity, navigator and presenter are memoized by DoubleCheck.
 */
package app.di.component;

import android.app.Activity;

import app.injection.module.ActivityFactory;
import app.injection.module.ActivityModule2;
import app.injection.module.BundleThankYouModule;
import app.injection.module.BundleThankYouPresenterFactory;
import app.injection.module.NavigatorFactory2;
import app.issue.detail.view.BundlePurchaseNavigator;
import app.navigation.Navigator;
import app.tracking.api.Tracker;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.BundleThankYouActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.BundleThankYouActivityMembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Object graph for BundleThankYouActivity, built from an ActivityModule2, a BundleThankYouModule
 * and the application component. The presenter exists once per instance of this class.
 */
public final class DaggerBundleThankYouComponent implements BundleThankYouComponent {
  /**
   * Not memoized, so each get() asks the application component again, and the tracker lives as
   * long as that component decides.
   */
  private CalnovoAnalyticsRepositoryProvider calnovoAnalyticsRepositoryProvider;

  private Provider<Activity> activityProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<BundlePurchaseNavigator> presenterProvider;

  private DaggerBundleThankYouComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each DoubleCheck wraps a factory that captures an earlier field, so the navigator needs
   * activityProvider already assigned and the presenter needs navigatorProvider. Nothing is
   * created here; instances appear on the first get().
   */
  private void initialize(final Builder builder) {
    this.calnovoAnalyticsRepositoryProvider =
        new CalnovoAnalyticsRepositoryProvider(builder.applicationComponent);
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
    this.navigatorProvider =
        DoubleCheck.provider(NavigatorFactory2.create(builder.activityModule, activityProvider));
    this.presenterProvider =
        DoubleCheck.provider(
            BundleThankYouPresenterFactory.create(
                builder.bundleThankYouModule, navigatorProvider, calnovoAnalyticsRepositoryProvider));
  }

  private BundleThankYouActivity injectBundleThankYouActivity(BundleThankYouActivity instance) {
    // On the first call, get() runs the lazy chain: ActivityFactory, then NavigatorFactory2, then
    // the presenter factory, which also reads the tracker from the application component at that
    // moment.
    BundleThankYouActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(BundleThankYouActivity bundleThankYouActivity) {
    injectBundleThankYouActivity(bundleThankYouActivity);
  }

  public static final class Builder {
    private ApplicationComponent2 applicationComponent;

    private ActivityModule2 activityModule;

    private BundleThankYouModule bundleThankYouModule;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent2 applicationComponent) {
      // checkNotNull rejects null here with a NullPointerException, so build() only has to detect
      // a setter that was never called.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder activityModule(ActivityModule2 activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder bundleThankYouModule(BundleThankYouModule bundleThankYouModule) {
      this.bundleThankYouModule = Preconditions.checkNotNull(bundleThankYouModule);
      return this;
    }

    /**
     * The module has no state, so a fresh one is used when none was set. Throws
     * IllegalStateException when the activity module or the application component is missing.
     */
    public BundleThankYouComponent build() {
      if (bundleThankYouModule == null) {
        this.bundleThankYouModule = new BundleThankYouModule();
      }
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
      return new DaggerBundleThankYouComponent(this);
    }
  }

  /**
   * Adapts one application component method to a Provider so a factory can take it. A null from
   * that method throws a NullPointerException with the message below on get(), not at build time.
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
}
