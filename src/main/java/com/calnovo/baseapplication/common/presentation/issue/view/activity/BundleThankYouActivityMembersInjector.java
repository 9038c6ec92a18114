/*
 * Implements Dagger's MembersInjector for BundleThankYouActivity by assigning its presenter field
 * from a provider.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import app.issue.detail.view.BundlePurchaseNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BundleThankYouActivityMembersInjector implements MembersInjector<BundleThankYouActivity> {
  private final Provider<BundlePurchaseNavigator> presenterProvider;

  public BundleThankYouActivityMembersInjector(Provider<BundlePurchaseNavigator> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BundleThankYouActivity> create(
      Provider<BundlePurchaseNavigator> presenterProvider) {
    return new BundleThankYouActivityMembersInjector(presenterProvider);
  }

  @Override public void injectMembers(BundleThankYouActivity instance) {
    // Asks the provider for an instance on each call, then assigns it through the static helper.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so callers can set the field without an injector instance; the value is assigned as
   * given.
   */
  public static void injectPresenter(BundleThankYouActivity instance,
      BundlePurchaseNavigator presenter) {
    instance.presenter = presenter;
  }
}
