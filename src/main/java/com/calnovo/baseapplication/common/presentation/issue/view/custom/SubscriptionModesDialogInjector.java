/*
 * A Dagger members injector for SubscriptionModesDialogFragment. injectMembers takes one presenter
 * from the provider for each call and hands it to the static injectPresenter. Callers that already
 * hold a presenter can also call injectPresenter directly.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom;

import app.issue.detail.view.MagazineSubscriptionDialogView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter field of SubscriptionModesDialogFragment from the provider.
 */
public final class SubscriptionModesDialogInjector implements MembersInjector<SubscriptionModesDialogFragment> {
  private final Provider<MagazineSubscriptionDialogView> presenterProvider;

  public SubscriptionModesDialogInjector(Provider<MagazineSubscriptionDialogView> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SubscriptionModesDialogFragment> create(
      Provider<MagazineSubscriptionDialogView> presenterProvider) {
    return new SubscriptionModesDialogInjector(presenterProvider);
  }

  @Override public void injectMembers(SubscriptionModesDialogFragment instance) {
    // get() runs once for each injection. Whether two fragments end up with the same presenter
    // depends on how the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SubscriptionModesDialogFragment instance,
      MagazineSubscriptionDialogView presenter) {
    // A direct field write. It compiles only because the fragment's presenter field is not private
    // and the fragment is in this package.
    instance.presenter = presenter;
  }
}
