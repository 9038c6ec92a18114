/*
 * Implements Dagger's MembersInjector for FreeTrialActivity by assigning its presenter field from
 * a provider.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import app.issue.detail.view.FreeTrialPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FreeTrialActivityMembersInjector implements MembersInjector<FreeTrialActivity> {
  private final Provider<FreeTrialPresenter> presenterProvider;

  public FreeTrialActivityMembersInjector(Provider<FreeTrialPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FreeTrialActivity> create(Provider<FreeTrialPresenter> presenterProvider) {
    return new FreeTrialActivityMembersInjector(presenterProvider);
  }

  @Override public void injectMembers(FreeTrialActivity instance) {
    // Takes a new value from the provider each time injection runs.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance.
   */
  public static void injectPresenter(FreeTrialActivity instance, FreeTrialPresenter presenter) {
    instance.presenter = presenter;
  }
}
