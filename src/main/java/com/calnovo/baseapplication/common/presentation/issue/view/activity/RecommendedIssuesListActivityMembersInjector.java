/*
 * Implements Dagger's MembersInjector for RecommendedIssuesListActivity by filling its
 * recommendations presenter field from a provider. That activity's list operations go through this
 * presenter, so injection has to run before them.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import app.issue.presenter.RecommendationsIssueListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendedIssuesListActivityMembersInjector implements MembersInjector<RecommendedIssuesListActivity> {
  private final Provider<RecommendationsIssueListPresenter> recommendationsPresenterProvider;

  public RecommendedIssuesListActivityMembersInjector(
      Provider<RecommendationsIssueListPresenter> recommendationsPresenterProvider) {
    this.recommendationsPresenterProvider = recommendationsPresenterProvider;
  }

  public static MembersInjector<RecommendedIssuesListActivity> create(
      Provider<RecommendationsIssueListPresenter> recommendationsPresenterProvider) {
    return new RecommendedIssuesListActivityMembersInjector(recommendationsPresenterProvider);
  }

  @Override
  public void injectMembers(RecommendedIssuesListActivity instance) {
    // The provider is asked once per injection, and its result goes through the static helper.
    injectRecommendationsPresenter(instance, recommendationsPresenterProvider.get());
  }

  /**
   * Static, so callers can set the field without an injector instance; the value is assigned as
   * given.
   */
  public static void injectRecommendationsPresenter(RecommendedIssuesListActivity instance,
      RecommendationsIssueListPresenter recommendationsPresenter) {
    instance.recommendationsPresenter = recommendationsPresenter;
  }
}
