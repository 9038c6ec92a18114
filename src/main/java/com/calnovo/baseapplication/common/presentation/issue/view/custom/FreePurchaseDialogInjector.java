/*
 * Fills the presenter field of FreePurchaseDialogFragment. An instance built by create keeps the
 * provider; each injectMembers call asks it for a presenter and stores that through
 * injectPresenter. The static injectPresenter can also assign a presenter that is already at hand.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom;

import app.issue.detail.view.PurchaseDataPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter field of FreePurchaseDialogFragment from the provider.
 */
public final class FreePurchaseDialogInjector implements MembersInjector<FreePurchaseDialogFragment> {
  private final Provider<PurchaseDataPresenter> presenterProvider;

  public FreePurchaseDialogInjector(Provider<PurchaseDataPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FreePurchaseDialogFragment> create(
      Provider<PurchaseDataPresenter> presenterProvider) {
    return new FreePurchaseDialogInjector(presenterProvider);
  }

  @Override public void injectMembers(FreePurchaseDialogFragment instance) {
    // The provider is asked on every injection; its scope decides whether the presenter is shared.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FreePurchaseDialogFragment instance,
      PurchaseDataPresenter presenter) {
    // Assigns the field directly instead of through a setter.
    instance.presenter = presenter;
  }
}
