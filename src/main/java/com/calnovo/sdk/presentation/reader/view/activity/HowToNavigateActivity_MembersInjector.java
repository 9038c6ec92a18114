/*
 * Supplies a HowToNavigateActivity with its presenter for Dagger. The provider kept from create or
 * the constructor is asked for a presenter in injectMembers, and the static injectPresenter writes
 * it through the activity's setter; until then the activity's presenter is unset.
 */
package com.calnovo.sdk.presentation.reader.view.activity;

import com.calnovo.sdk.presentation.reader.view.HowToNavigateContract;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected members of HowToNavigateActivity.
 */
public final class HowToNavigateActivity_MembersInjector implements MembersInjector<HowToNavigateActivity> {
  private final Provider<HowToNavigateContract.ViewActions> presenterProvider;

  public HowToNavigateActivity_MembersInjector(Provider<HowToNavigateContract.ViewActions> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HowToNavigateActivity> create(Provider<HowToNavigateContract.ViewActions> presenterProvider) {
    return new HowToNavigateActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HowToNavigateActivity instance) {
    // The provider is asked on every call, so whether the same presenter comes back depends on its
    // binding.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(HowToNavigateActivity instance, HowToNavigateContract.ViewActions presenter) {
    instance.setPresenter(presenter);
  }
}
