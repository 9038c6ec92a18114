/*
 * Implements Dagger's MembersInjector for PurchaseConfirmationActivity by assigning its presenter
 * field from a PaymentView provider.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import app.issue.detail.view.PaymentView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseConfirmationActivityMembersInjector implements MembersInjector<PurchaseConfirmationActivity> {
  private final Provider<PaymentView> presenterProvider;

  public PurchaseConfirmationActivityMembersInjector(Provider<PaymentView> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PurchaseConfirmationActivity> create(
      Provider<PaymentView> presenterProvider) {
    return new PurchaseConfirmationActivityMembersInjector(presenterProvider);
  }

  @Override public void injectMembers(PurchaseConfirmationActivity instance) {
    // Asks the provider on each call and assigns the result through the static helper.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance.
   */
  public static void injectPresenter(PurchaseConfirmationActivity instance, PaymentView presenter) {
    instance.presenter = presenter;
  }
}
