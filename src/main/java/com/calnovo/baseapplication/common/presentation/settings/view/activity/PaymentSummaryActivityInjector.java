/*
 * Dagger members injector for PaymentSummaryActivity. The stored provider of
 * PaymentSummaryContract is asked once per injectMembers call, and the value goes through the
 * static injectFreePurchasePresenter into the activity's freePurchasePresenter field.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity;

import cydenex.view.PaymentSummaryContract;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected presenter of a PaymentSummaryActivity.
 */
public final class PaymentSummaryActivityInjector implements MembersInjector<PaymentSummaryActivity> {
  private final Provider<PaymentSummaryContract> freePurchasePresenterProvider;

  public PaymentSummaryActivityInjector(Provider<PaymentSummaryContract> freePurchasePresenterProvider) {
    this.freePurchasePresenterProvider = freePurchasePresenterProvider;
  }

  public static MembersInjector<PaymentSummaryActivity> create(
      Provider<PaymentSummaryContract> freePurchasePresenterProvider) {
    return new PaymentSummaryActivityInjector(freePurchasePresenterProvider);
  }

  @Override
  public void injectMembers(PaymentSummaryActivity instance) {
    injectFreePurchasePresenter(instance, freePurchasePresenterProvider.get());
  }

  public static void injectFreePurchasePresenter(PaymentSummaryActivity instance,
      PaymentSummaryContract freePurchasePresenter) {
    // This is the only member set. The value's type is PaymentSummaryContract, the same as the
    // provider's type.
    instance.freePurchasePresenter = freePurchasePresenter;
  }
}
