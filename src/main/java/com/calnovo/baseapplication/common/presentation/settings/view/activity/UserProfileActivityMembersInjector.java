/*
 * A Dagger MembersInjector that fills UserProfileActivity's @Inject presenter field. injectMembers
 * takes a value from the provider and passes it to the static injectPresenter, which writes the
 * field directly, so that field must stay accessible from this package.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity;

import cydenex.view.AccountPresenterContract;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected presenter of a UserProfileActivity.
 */
public final class UserProfileActivityMembersInjector implements MembersInjector<UserProfileActivity> {
  private final Provider<AccountPresenterContract> presenterProvider;

  public UserProfileActivityMembersInjector(Provider<AccountPresenterContract> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserProfileActivity> create(Provider<AccountPresenterContract> presenterProvider) {
    return new UserProfileActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserProfileActivity instance) {
    // The provider is asked again on every call; whether this returns a new presenter depends on
    // how it is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(UserProfileActivity instance, AccountPresenterContract presenter) {
    instance.presenter = presenter;
  }
}
