/*
 * A Dagger MembersInjector that fills SplashActivity's @Inject splashPresenter field.
 * injectMembers takes a value from the provider and passes it to the static injectSplashPresenter,
 * which writes the field directly, so that field must stay accessible from this package.
 */
package com.calnovo.baseapplication.common.presentation.splash.view.activity;

import app.splash.presenter.SplashPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected splashPresenter of a SplashActivity.
 */
public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresenter> splashPresenterProvider;

  public SplashActivityMembersInjector(Provider<SplashPresenter> splashPresenterProvider) {
    this.splashPresenterProvider = splashPresenterProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<SplashPresenter> splashPresenterProvider) {
    return new SplashActivityMembersInjector(splashPresenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // The provider is asked again on every call; whether this returns a new presenter depends on
    // how it is bound.
    injectSplashPresenter(instance, splashPresenterProvider.get());
  }

  public static void injectSplashPresenter(SplashActivity instance, SplashPresenter splashPresenter) {
    instance.splashPresenter = splashPresenter;
  }
}
