/*
 * Dagger members injector for FhLoginActivity: create wraps a presenter provider, and
 * injectMembers takes a FhLoginPresenter from it and writes it straight into the activity's
 * presenter field.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected presenter of a FhLoginActivity.
 */
public final class FhLoginActivityInjector implements MembersInjector<FhLoginActivity> {
  private final Provider<FhLoginPresenter> presenterProvider;

  public FhLoginActivityInjector(Provider<FhLoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FhLoginActivity> create(Provider<FhLoginPresenter> presenterProvider) {
    return new FhLoginActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FhLoginActivity instance) {
    // The provider is asked on every injection, and its scope decides whether that yields a new
    // presenter each time.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FhLoginActivity instance, FhLoginPresenter presenter) {
    instance.presenter = presenter;
  }
}
