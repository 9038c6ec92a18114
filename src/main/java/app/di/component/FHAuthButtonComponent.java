/*
 * Supplies presenters to FHSignInButton and FHSignUpButton views from one component built on an
 * FHAuthActionsModule, an ActivityModule2 and an ApplicationComponent2. Both presenters use one
 * Navigator, made from the Activity of the activity module. Both also draw a Tracker from the
 * parent component, and the sign-in presenter also takes the AppConfig. Module-made objects are
 * wrapped in DoubleCheck, so every button of one kind injected through the same component receives
 * the same presenter instance.
 */
package app.di.component;

import android.app.Activity;

import app.config2.AppConfig;
import app.injection.module.ActivityFactory;
import app.injection.module.ActivityModule2;
import app.injection.module.FHAuthActionsModule;
import app.injection.module.FHAuthSignInPresenterFactory;
import app.injection.module.NavigatorFactory2;
import app.injection.module.FHAuthSignUpPresenterFactory;
import app.navigation.Navigator;
import app.tracking.api.Tracker;

import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FHSignInButton;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FHSignInButtonMembersInjector;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FHSignUpButton;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FHSignUpButtonMembersInjector;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FhSignInButtonPresenterContract;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.PartialSignInPresenterContract;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FHAuthButtonComponent implements FHAuthButtonInjector {
  private CalnovoAnalyticsRepositoryProvider calnovoAnalyticsRepositoryProvider;

  private Provider<PartialSignInPresenterContract> provideFHAuthSignUpPresenter$app_releaseProvider;

  private Provider<FhSignInButtonPresenterContract> provideFHAuthSignInPresenter$app_releaseProvider;

  private Provider<Activity> activity$app_releaseProvider;

  private Provider<Navigator> provideNavigator$app_releaseProvider;

  private ConfigurationRepositoryProvider configurationRepositoryProvider;

  private FHAuthButtonComponent(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters because each factory captures the provider fields as they stand when it is
   * created. The activity and navigator must exist before either presenter factory, and the config
   * provider must exist before the sign-in factory.
   */
  private void initialize(final Builder builder) {
    this.activity$app_releaseProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
    this.provideNavigator$app_releaseProvider = DoubleCheck.provider(NavigatorFactory2.create(builder.activityModule, activity$app_releaseProvider));
    this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(builder.applicationComponent);
    // The sign-up presenter is built from the navigator and the tracker only, with no
    // configuration.
    this.provideFHAuthSignUpPresenter$app_releaseProvider = DoubleCheck.provider(FHAuthSignUpPresenterFactory.create(builder.fHAuthActionsModule, provideNavigator$app_releaseProvider, calnovoAnalyticsRepositoryProvider));
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(builder.applicationComponent);
    // The sign-in presenter reuses the same cached navigator and adds the AppConfig, but it gets
    // its own tracker request because the tracker provider is not cached.
    this.provideFHAuthSignInPresenter$app_releaseProvider = DoubleCheck.provider(FHAuthSignInPresenterFactory.create(builder.fHAuthActionsModule, provideNavigator$app_releaseProvider, configurationRepositoryProvider, calnovoAnalyticsRepositoryProvider));
  }

  private FHSignInButton injectFHSignInButton(FHSignInButton instance) {
    // The first call builds the sign-in presenter, the navigator and the activity; later sign-in
    // buttons get the stored presenter.
    FHSignInButtonMembersInjector.injectPresenter(instance, provideFHAuthSignInPresenter$app_releaseProvider.get());
    return instance;
  }

  private FHSignUpButton injectFHSignUpButton(FHSignUpButton instance) {
    // Sign-up buttons share the navigator already cached for sign-in buttons, if one was injected
    // first.
    FHSignUpButtonMembersInjector.injectPresenter(instance, provideFHAuthSignUpPresenter$app_releaseProvider.get());
    return instance;
  }

  @Override
  public void inject(FHSignInButton fHSignInButton) {
    injectFHSignInButton(fHSignInButton);
  }

  @Override
  public void inject(FHSignUpButton fHSignUpButton) {
    injectFHSignUpButton(fHSignUpButton);
  }

  /**
   * Only the activity module and the parent component are mandatory; setters throw
   * NullPointerException on null.
   */
  public static final class Builder {
    private FHAuthActionsModule fHAuthActionsModule;

    private ActivityModule2 activityModule;

    private ApplicationComponent2 applicationComponent;

    private Builder() {
    }

    public Builder fHAuthActionsModule(FHAuthActionsModule fHAuthActionsModule) {
      this.fHAuthActionsModule = Preconditions.checkNotNull(fHAuthActionsModule);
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

    public FHAuthButtonInjector build() {
      // FHAuthActionsModule is the one optional input: when it is unset, a new default instance is
      // stored in the builder, because the constructor reads it from there.
      if (fHAuthActionsModule == null) {
        this.fHAuthActionsModule = new FHAuthActionsModule();
      }
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
      return new FHAuthButtonComponent(this);
    }
  }

  /**
   * Each get() goes back to the parent component with no caching and throws NullPointerException
   * if the result is null.
   */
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
   * This supplies the Tracker that both presenter factories receive, fetched afresh on every
   * request.
   */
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
}
