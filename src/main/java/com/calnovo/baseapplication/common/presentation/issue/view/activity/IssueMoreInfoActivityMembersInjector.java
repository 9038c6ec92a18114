/*
 * Implements Dagger's MembersInjector for IssueMoreInfoActivity by assigning its presenter field
 * from a CategoryNavigator provider.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import app.issue.detail.view.CategoryNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IssueMoreInfoActivityMembersInjector implements MembersInjector<IssueMoreInfoActivity> {
  private final Provider<CategoryNavigator> presenterProvider;

  public IssueMoreInfoActivityMembersInjector(Provider<CategoryNavigator> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<IssueMoreInfoActivity> create(Provider<CategoryNavigator> presenterProvider) {
    return new IssueMoreInfoActivityMembersInjector(presenterProvider);
  }

  @Override public void injectMembers(IssueMoreInfoActivity instance) {
    // Asks the provider on each call and passes the result to the static helper.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance.
   */
  public static void injectPresenter(IssueMoreInfoActivity instance, CategoryNavigator presenter) {
    instance.presenter = presenter;
  }
}
