/*
 * Implements Dagger's MembersInjector for ThankYouActivity by assigning its presenter field from a
 * TrackingView provider.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import app.issue.detail.view.TrackingView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThankYouActivityMembersInjector implements MembersInjector<ThankYouActivity> {
  private final Provider<TrackingView> presenterProvider;

  public ThankYouActivityMembersInjector(Provider<TrackingView> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ThankYouActivity> create(Provider<TrackingView> presenterProvider) {
    return new ThankYouActivityMembersInjector(presenterProvider);
  }

  @Override public void injectMembers(ThankYouActivity instance) {
    // Asks the provider on each call, then assigns through the static helper.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance.
   */
  public static void injectPresenter(ThankYouActivity instance, TrackingView presenter) {
    instance.presenter = presenter;
  }
}
