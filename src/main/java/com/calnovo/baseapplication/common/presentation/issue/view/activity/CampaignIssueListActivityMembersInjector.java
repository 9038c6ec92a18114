/*
 * Fills two presenter fields of a CampaignIssueListActivity from two providers. The list presenter
 * field is set through IssueListActivityMembersInjector's static helper, which takes an
 * IssueListActivity. A CampaignIssueListActivity is therefore also an IssueListActivity, and that
 * inherited field is filled the same way as on a plain list activity.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import app.issue.presenter.IssueDetailPresenter;
import app.issue.presenter.CydenexIssueListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CampaignIssueListActivityMembersInjector implements MembersInjector<CampaignIssueListActivity> {
  private final Provider<CydenexIssueListPresenter> issueListPresenterProvider;

  /**
   * Supplies the IssueDetailPresenter stored in the campaignIssueListPresenter field.
   */
  private final Provider<IssueDetailPresenter> campaignIssueListPresenterProvider;

  public CampaignIssueListActivityMembersInjector(Provider<CydenexIssueListPresenter> issueListPresenterProvider,
      Provider<IssueDetailPresenter> campaignIssueListPresenterProvider) {
    this.issueListPresenterProvider = issueListPresenterProvider;
    this.campaignIssueListPresenterProvider = campaignIssueListPresenterProvider;
  }

  public static MembersInjector<CampaignIssueListActivity> create(
      Provider<CydenexIssueListPresenter> issueListPresenterProvider,
      Provider<IssueDetailPresenter> campaignIssueListPresenterProvider) {
    return new CampaignIssueListActivityMembersInjector(issueListPresenterProvider, campaignIssueListPresenterProvider);
  }

  @Override
  public void injectMembers(CampaignIssueListActivity instance) {
    // Fills the inherited field first, then this class's own field; each provider is asked once
    // per call.
    IssueListActivityMembersInjector.injectIssueListPresenter(instance, issueListPresenterProvider.get());
    injectCampaignIssueListPresenter(instance, campaignIssueListPresenterProvider.get());
  }

  public static void injectCampaignIssueListPresenter(CampaignIssueListActivity instance,
      IssueDetailPresenter campaignIssueListPresenter) {
    instance.campaignIssueListPresenter = campaignIssueListPresenter;
  }
}
