/*
 * Builds the email and Gigya option-view presenters for one activity and injects them into six
 * views. build() defaults the ZenithAuthModule and requires the activity module and application
 * component. initialize chains the activity provider into the navigator provider, and both
 * presenter providers take that navigator and a tracker. The three email views (ZenithSignInLabel,
 * SignInView, SignUpView) share one ZenithAuthPresenter, and the three Gigya views share one
 * AuthenticationNavigation, so six inject calls on one component create at most two presenters.
 */
package app.core.base.common.presentation.feature.di.component;

import android.app.Activity;

import app.core.base.common.presentation.feature.di.module.AuthenticationNavigationFactory;
import app.core.base.common.presentation.feature.di.module.ZenithAuthModule;
import app.core.base.common.presentation.feature.di.module.ZenithAuthPresenterFactory;
import app.di.component.ApplicationComponent2;
import app.injection.module.ActivityFactory;
import app.injection.module.ActivityModule2;
import app.injection.module.NavigatorFactory2;
import app.navigation.Navigator;
import app.tracking.api.Tracker;

import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthenticationNavigation;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaSignInLabelView;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaSignInView;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaSignUpView;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.SignInView;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.SignUpView;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithAuthPresenter;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithSignInLabel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the presenters of the email and Gigya sign-in and sign-up option views. Memoized bindings
 * live as long as one instance of this component, so the views injected through it share their
 * presenters.
 */
public final class DaggerZenithAuthComponent implements ZenithAuthComponent {
  private Provider<Activity> activity$app_releaseProvider;

  private Provider<Navigator> provideNavigator$app_releaseProvider;

  private CalnovoAnalyticsRepositoryProvider calnovoAnalyticsRepositoryProvider;

  private Provider<ZenithAuthPresenter> provideZenithAuthPresenter$app_releaseProvider;

  private Provider<AuthenticationNavigation> provideAuthenticationNavigation$app_releaseProvider;

  private DaggerZenithAuthComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each line reads fields set by earlier lines. The navigator must come after the activity
   * provider, and both presenters after the navigator and tracker; reordering would pass null
   * providers to the factories.
   */
  private void initialize(final Builder builder) {
    this.activity$app_releaseProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
    this.provideNavigator$app_releaseProvider = DoubleCheck.provider(NavigatorFactory2.create(builder.activityModule, activity$app_releaseProvider));
    this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(builder.applicationComponent);
    // Both presenters take the memoized navigator, so they drive the same Navigator instance. The
    // unmemoized tracker provider is asked separately by each presenter when that presenter is
    // first built.
    this.provideZenithAuthPresenter$app_releaseProvider = DoubleCheck.provider(ZenithAuthPresenterFactory.create(builder.zenithAuthModule, provideNavigator$app_releaseProvider, calnovoAnalyticsRepositoryProvider));
    this.provideAuthenticationNavigation$app_releaseProvider = DoubleCheck.provider(AuthenticationNavigationFactory.create(builder.zenithAuthModule, provideNavigator$app_releaseProvider, calnovoAnalyticsRepositoryProvider));
  }

  @Override
  public void inject(ZenithSignInLabel zenithSignInLabel) {
    // Whichever email view is injected first builds the presenter; the other two email views then
    // get that same object.
    zenithSignInLabel.presenter = provideZenithAuthPresenter$app_releaseProvider.get();
  }

  @Override
  public void inject(SignInView signInView) {
    signInView.presenter = provideZenithAuthPresenter$app_releaseProvider.get();
  }

  @Override
  public void inject(SignUpView signUpView) {
    signUpView.presenter = provideZenithAuthPresenter$app_releaseProvider.get();
  }

  @Override
  public void inject(GigyaSignInView gigyaSignInView) {
    // The Gigya views use the other provider, so they never share a presenter with the email
    // views, only with each other.
    gigyaSignInView.presenter = provideAuthenticationNavigation$app_releaseProvider.get();
  }

  @Override
  public void inject(GigyaSignInLabelView gigyaSignInLabelView) {
    gigyaSignInLabelView.presenter = provideAuthenticationNavigation$app_releaseProvider.get();
  }

  @Override
  public void inject(GigyaSignUpView gigyaSignUpView) {
    gigyaSignUpView.presenter = provideAuthenticationNavigation$app_releaseProvider.get();
  }

  public static final class Builder {
    private ZenithAuthModule zenithAuthModule;

    private ActivityModule2 activityModule;

    private ApplicationComponent2 applicationComponent;

    private Builder() {
    }

    public Builder zenithAuthModule(ZenithAuthModule zenithAuthModule) {
      this.zenithAuthModule = Preconditions.checkNotNull(zenithAuthModule);
      return this;
    }

    public Builder activityModule(ActivityModule2 activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * A null argument throws NullPointerException at once, here in the setter; a value that is
     * never set is caught later in build().
     */
    public Builder applicationComponent(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * The module has a default; the activity module and the application component do not.
     */
    public ZenithAuthComponent build() {
      if (zenithAuthModule == null) {
        this.zenithAuthModule = new ZenithAuthModule();
      }
      // Throws IllegalStateException naming the missing type if either was never set.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
      return new DaggerZenithAuthComponent(this);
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
      // instead of reaching a presenter.
      return Preconditions.checkNotNull(applicationComponent.calnovoAnalyticsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
