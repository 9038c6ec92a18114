/*
 * Implements Dagger's MembersInjector for MagazineProfileActivity by assigning its presenter field
 * from a SubscriptionPurchaseView provider.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import app.issue.detail.view.SubscriptionPurchaseView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MagazineProfileActivityMembersInjector implements MembersInjector<MagazineProfileActivity> {
  private final Provider<SubscriptionPurchaseView> presenterProvider;

  public MagazineProfileActivityMembersInjector(Provider<SubscriptionPurchaseView> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MagazineProfileActivity> create(
      Provider<SubscriptionPurchaseView> presenterProvider) {
    return new MagazineProfileActivityMembersInjector(presenterProvider);
  }

  @Override public void injectMembers(MagazineProfileActivity instance) {
    // The provider is asked once per injection, and its result goes through the static helper.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so callers can set the field directly without building an injector.
   */
  public static void injectPresenter(MagazineProfileActivity instance,
      SubscriptionPurchaseView presenter) {
    instance.presenter = presenter;
  }
}
