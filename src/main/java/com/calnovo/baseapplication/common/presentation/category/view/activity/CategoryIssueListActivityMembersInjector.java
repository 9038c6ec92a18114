/*
 * A Dagger MembersInjector for CategoryIssueListActivity that keeps a Provider of the presenter.
 * create is a static factory for it, and injectMembers takes a presenter from the provider and
 * hands it to the static field setter.
 */
package com.calnovo.baseapplication.common.presentation.category.view.activity;

import app.category.presenter.CategoryIssueListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects issueListPresenter into CategoryIssueListActivity.
 */
public final class CategoryIssueListActivityMembersInjector implements MembersInjector<CategoryIssueListActivity> {
  private final Provider<CategoryIssueListPresenter> issueListPresenterProvider;

  public CategoryIssueListActivityMembersInjector(Provider<CategoryIssueListPresenter> issueListPresenterProvider) {
    this.issueListPresenterProvider = issueListPresenterProvider;
  }

  public static MembersInjector<CategoryIssueListActivity> create(
      Provider<CategoryIssueListPresenter> issueListPresenterProvider) {
    return new CategoryIssueListActivityMembersInjector(issueListPresenterProvider);
  }

  @Override
  public void injectMembers(CategoryIssueListActivity instance) {
    // get() is called on every injection, so whether the activity receives a fresh or a shared
    // presenter depends on the provider's binding.
    injectIssueListPresenter(instance, issueListPresenterProvider.get());
  }

  /**
   * Direct field assignment; the field must be visible from this package.
   */
  public static void injectIssueListPresenter(CategoryIssueListActivity instance,
      CategoryIssueListPresenter issueListPresenter) {
    instance.issueListPresenter = issueListPresenter;
  }
}
