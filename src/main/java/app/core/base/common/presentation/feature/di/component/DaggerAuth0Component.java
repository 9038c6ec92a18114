/*
 * Builds one Auth0 presenter graph from a Builder and injects it into the Auth0 sign-in button and
 * sign-up label. build() fills in a default SignInModule and requires the activity module and
 * application component. The constructor then runs initialize, which chains the providers in
 * order: activity, then navigator from that activity, then the tracker from the application
 * component, then the presenter from all three. The activity, navigator and presenter providers
 * are memoized, so every inject call on one component hands out the same presenter, while a new
 * component builds a new one.
 */
package app.core.base.common.presentation.feature.di.component;

import android.app.Activity;

import app.core.base.common.presentation.feature.di.module.Auth0SignInPresenterFactory;
import app.core.base.common.presentation.feature.di.module.SignInModule;
import app.di.component.ApplicationComponent2;
import app.injection.module.ActivityFactory;
import app.injection.module.ActivityModule2;
import app.injection.module.NavigatorFactory2;
import app.navigation.Navigator;
import app.tracking.api.Tracker;

import com.calnovo.baseapplication.common.presentation.authentication.view.custom.Auth0SignInButton;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.Auth0SignInView;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.Auth0SignUpLabel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the presenter of the Auth0 option views from the activity module, the Auth0 sign-in module
 * and the application component. The presenter is memoized per instance of this component.
 */
public final class DaggerAuth0Component implements Auth0Component {
  private Provider<Activity> activity$app_releaseProvider;

  private Provider<Navigator> provideNavigator$app_releaseProvider;

  private CalnovoAnalyticsRepositoryProvider calnovoAnalyticsRepositoryProvider;

  private Provider<Auth0SignInView> provideAuth0SignInPresenter$app_releaseProvider;

  private DaggerAuth0Component(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each line reads fields set by the lines before it. Creating the
   * presenter provider before the activity or navigator provider would store a null provider, and
   * the first inject would then fail with a NullPointerException.
   */
  private void initialize(final Builder builder) {
    this.activity$app_releaseProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
    this.provideNavigator$app_releaseProvider = DoubleCheck.provider(NavigatorFactory2.create(builder.activityModule, activity$app_releaseProvider));
    // This provider is not memoized, so each get asks the application component again; the
    // presenter provider calls it only the first time the presenter is built.
    this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(builder.applicationComponent);
    this.provideAuth0SignInPresenter$app_releaseProvider = DoubleCheck.provider(Auth0SignInPresenterFactory.create(builder.auth0AuthModule, activity$app_releaseProvider, provideNavigator$app_releaseProvider, calnovoAnalyticsRepositoryProvider));
  }

  @Override
  public void inject(Auth0SignInButton auth0SignInButton) {
    // The button and the label get the same instance from this component: whichever inject runs
    // first builds the presenter, and the other reuses it.
    auth0SignInButton.presenter = provideAuth0SignInPresenter$app_releaseProvider.get();
  }

  @Override
  public void inject(Auth0SignUpLabel auth0SignUpLabel) {
    auth0SignUpLabel.presenter = provideAuth0SignInPresenter$app_releaseProvider.get();
  }

  public static final class Builder {
    private SignInModule auth0AuthModule;

    private ActivityModule2 activityModule;

    private ApplicationComponent2 applicationComponent;

    private Builder() {
    }

    public Builder auth0AuthModule(SignInModule auth0AuthModule) {
      this.auth0AuthModule = Preconditions.checkNotNull(auth0AuthModule);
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
     * The module has a default; the activity module and the application component do not.
     */
    public Auth0Component build() {
      if (auth0AuthModule == null) {
        this.auth0AuthModule = new SignInModule();
      }
      // Throws IllegalStateException naming the missing type if either was never set, before any
      // provider is created.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
      return new DaggerAuth0Component(this);
    }
  }

  private static class CalnovoAnalyticsRepositoryProvider implements Provider<Tracker> {
    private final ApplicationComponent2 applicationComponent;

    CalnovoAnalyticsRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Tracker get() {
      // A null tracker from the application component fails here with a NullPointerException
      // carrying this message, so it never reaches a presenter.
      return Preconditions.checkNotNull(applicationComponent.calnovoAnalyticsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
