/*
 * Dagger members injector for RestorePurchaseActivity. The provider of RestorePurchasesPresenter
 * is kept in a final field, injectMembers takes a presenter from it on each call, and the static
 * injectPresenter stores it in the activity's presenter field.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity;

import app.settings.presenter.RestorePurchasesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter field of RestorePurchaseActivity from the provider.
 */
public final class RestorePurchaseActivityInjector implements MembersInjector<RestorePurchaseActivity> {
  private final Provider<RestorePurchasesPresenter> presenterProvider;

  public RestorePurchaseActivityInjector(Provider<RestorePurchasesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RestorePurchaseActivity> create(
      Provider<RestorePurchasesPresenter> presenterProvider) {
    return new RestorePurchaseActivityInjector(presenterProvider);
  }

  @Override public void injectMembers(RestorePurchaseActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RestorePurchaseActivity instance,
      RestorePurchasesPresenter presenter) {
    // The activity calls initializeInjector before wiring its restore button to this presenter.
    instance.presenter = presenter;
  }
}
