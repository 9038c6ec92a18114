/*
 * Dagger members injector for FHSignInButton: it holds a provider of the sign-in presenter
 * contract, and injectMembers fetches one from it and assigns it directly to the button's
 * presenter field.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected presenter of a FHSignInButton.
 */
public final class FHSignInButtonMembersInjector implements MembersInjector<FHSignInButton> {
  private final Provider<FhSignInButtonPresenterContract> presenterProvider;

  public FHSignInButtonMembersInjector(Provider<FhSignInButtonPresenterContract> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FHSignInButton> create(Provider<FhSignInButtonPresenterContract> presenterProvider) {
    return new FHSignInButtonMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FHSignInButton instance) {
    // The provider is consulted on every call, so injecting the same button twice replaces its
    // presenter with whatever the provider returns then.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FHSignInButton instance, FhSignInButtonPresenterContract presenter) {
    instance.presenter = presenter;
  }
}
