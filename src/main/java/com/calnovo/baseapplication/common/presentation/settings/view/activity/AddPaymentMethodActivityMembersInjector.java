/*
 * Dagger members injector for AddPaymentMethodActivity. create wraps a PaymentPresenter provider,
 * and injectMembers draws one presenter from it and hands it to the static injectPresenter, which
 * writes it into the activity's field. Callers that already hold a presenter can call
 * injectPresenter directly.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity;

import cydenex.view.PaymentPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected presenter of a AddPaymentMethodActivity.
 */
public final class AddPaymentMethodActivityMembersInjector implements MembersInjector<AddPaymentMethodActivity> {
  private final Provider<PaymentPresenter> presenterProvider;

  public AddPaymentMethodActivityMembersInjector(Provider<PaymentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddPaymentMethodActivity> create(Provider<PaymentPresenter> presenterProvider) {
    return new AddPaymentMethodActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddPaymentMethodActivity instance) {
    // The provider is asked again on every call, so injecting twice asks it twice.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AddPaymentMethodActivity instance, PaymentPresenter presenter) {
    instance.presenter = presenter;
  }
}
