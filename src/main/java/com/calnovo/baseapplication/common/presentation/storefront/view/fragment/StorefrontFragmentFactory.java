/*
 * Dagger members injector for StorefrontFragment that sets its package-private presenter field.
 * Each injectMembers call takes one value from the provider, so whether the presenter is shared or
 * new depends on the provider's binding. injectPresenter lets a component assign a presenter it
 * already holds without going through the provider.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.modules.base.common.presentation.storefront.contract.StorefrontPresenter;

public final class StorefrontFragmentFactory
    implements MembersInjector<StorefrontFragment> {
  private final Provider<StorefrontPresenter> presenterProvider;

  public StorefrontFragmentFactory(Provider<StorefrontPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StorefrontFragment> create(
      Provider<StorefrontPresenter> presenterProvider) {
    return new StorefrontFragmentFactory(presenterProvider);
  }

  public static void injectPresenter(StorefrontFragment instance,
      StorefrontPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(StorefrontFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }
}
