/*
 * Dagger members injector for FacebookAuthButton: it holds a provider of
 * SocialLoginPresenterContract, and injectMembers takes a presenter from it and stores it in the
 * button's presenter field.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected presenter of a FacebookAuthButton.
 */
public final class FacebookAuthButtonMembersInjector implements MembersInjector<FacebookAuthButton> {
  private final Provider<SocialLoginPresenterContract> presenterProvider;

  public FacebookAuthButtonMembersInjector(Provider<SocialLoginPresenterContract> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FacebookAuthButton> create(Provider<SocialLoginPresenterContract> presenterProvider) {
    return new FacebookAuthButtonMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FacebookAuthButton instance) {
    // The provider is read on each injection, so the presenter assigned is whichever instance it
    // supplies at that call.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FacebookAuthButton instance, SocialLoginPresenterContract presenter) {
    instance.presenter = presenter;
  }
}
