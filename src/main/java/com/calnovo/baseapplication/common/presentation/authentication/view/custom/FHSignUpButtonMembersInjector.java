/*
 * Dagger members injector for FHSignUpButton: it keeps a provider of
 * PartialSignInPresenterContract, and injectMembers pulls an instance from it and assigns it to
 * the button's presenter field.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected presenter of a FHSignUpButton.
 */
public final class FHSignUpButtonMembersInjector implements MembersInjector<FHSignUpButton> {
  private final Provider<PartialSignInPresenterContract> presenterProvider;

  public FHSignUpButtonMembersInjector(Provider<PartialSignInPresenterContract> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FHSignUpButton> create(Provider<PartialSignInPresenterContract> presenterProvider) {
    return new FHSignUpButtonMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FHSignUpButton instance) {
    // Each call asks the provider again, so repeated injection sets whatever instance the provider
    // hands out at that moment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FHSignUpButton instance, PartialSignInPresenterContract presenter) {
    instance.presenter = presenter;
  }
}
