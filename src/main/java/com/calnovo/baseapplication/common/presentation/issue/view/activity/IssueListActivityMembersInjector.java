/*
 * Implements Dagger's MembersInjector for IssueListActivity by filling its list presenter field
 * from a provider.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import app.issue.presenter.CydenexIssueListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IssueListActivityMembersInjector implements MembersInjector<IssueListActivity> {
  private final Provider<CydenexIssueListPresenter> issueListPresenterProvider;

  public IssueListActivityMembersInjector(Provider<CydenexIssueListPresenter> issueListPresenterProvider) {
    this.issueListPresenterProvider = issueListPresenterProvider;
  }

  public static MembersInjector<IssueListActivity> create(
      Provider<CydenexIssueListPresenter> issueListPresenterProvider) {
    return new IssueListActivityMembersInjector(issueListPresenterProvider);
  }

  @Override
  public void injectMembers(IssueListActivity instance) {
    // The provider is asked once per injection and the result goes through the static helper.
    injectIssueListPresenter(instance, issueListPresenterProvider.get());
  }

  /**
   * Public and static, so CampaignIssueListActivityMembersInjector can reuse it to fill this field
   * on its subclass instance.
   */
  public static void injectIssueListPresenter(IssueListActivity instance,
      CydenexIssueListPresenter issueListPresenter) {
    instance.issueListPresenter = issueListPresenter;
  }
}
