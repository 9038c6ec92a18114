/*
 * Implements Dagger's MembersInjector for PublicationIssueListActivity by filling its
 * package-private presenter field from a provider. PublicationIssueListActivity calls
 * getComponent().inject(this) right after building the component, which fills this same field.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import app.issue.presenter.PublicationIssueListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublicationIssueListActivityMembersInjector implements MembersInjector<PublicationIssueListActivity> {
  private final Provider<PublicationIssueListPresenter> publicationIssueListPresenterProvider;

  public PublicationIssueListActivityMembersInjector(
      Provider<PublicationIssueListPresenter> publicationIssueListPresenterProvider) {
    this.publicationIssueListPresenterProvider = publicationIssueListPresenterProvider;
  }

  public static MembersInjector<PublicationIssueListActivity> create(
      Provider<PublicationIssueListPresenter> publicationIssueListPresenterProvider) {
    return new PublicationIssueListActivityMembersInjector(publicationIssueListPresenterProvider);
  }

  @Override
  public void injectMembers(PublicationIssueListActivity instance) {
    // One provider call per injection, with the result assigned through the static helper.
    injectPublicationIssueListPresenter(instance, publicationIssueListPresenterProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance; the value is assigned as given.
   */
  public static void injectPublicationIssueListPresenter(PublicationIssueListActivity instance,
      PublicationIssueListPresenter publicationIssueListPresenter) {
    instance.publicationIssueListPresenter = publicationIssueListPresenter;
  }
}
