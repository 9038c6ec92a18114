/*
 * Implements Dagger's MembersInjector for TocListActivity by assigning its presenter field from a
 * TocListPresenterContract provider.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import app.issue.detail.view.TocListPresenterContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TocListActivityMembersInjector implements MembersInjector<TocListActivity> {
  private final Provider<TocListPresenterContract> presenterProvider;

  public TocListActivityMembersInjector(Provider<TocListPresenterContract> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TocListActivity> create(
      Provider<TocListPresenterContract> presenterProvider) {
    return new TocListActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TocListActivity instance) {
    // One provider call per injection, with the result assigned through the static helper.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so callers can set the field directly without an injector instance.
   */
  public static void injectPresenter(TocListActivity instance, TocListPresenterContract presenter) {
    instance.presenter = presenter;
  }
}
