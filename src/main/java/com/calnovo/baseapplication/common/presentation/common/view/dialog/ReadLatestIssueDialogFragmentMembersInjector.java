/*
 * Fills the injected presenter field of a ReadLatestIssueDialogFragment as a Dagger
 * MembersInjector: create wraps a presenter provider, and injectMembers asks that provider for a
 * presenter and stores it through injectPresenter.
 */
package com.calnovo.baseapplication.common.presentation.common.view.dialog;

import com.calnovo.baseapplication.common.presentation.common.view.ReadLatestIssuePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected presenter of a ReadLatestIssueDialogFragment.
 */
public final class ReadLatestIssueDialogFragmentMembersInjector implements MembersInjector<ReadLatestIssueDialogFragment> {
  private final Provider<ReadLatestIssuePresenter> presenterProvider;

  public ReadLatestIssueDialogFragmentMembersInjector(Provider<ReadLatestIssuePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReadLatestIssueDialogFragment> create(Provider<ReadLatestIssuePresenter> presenterProvider) {
    return new ReadLatestIssueDialogFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReadLatestIssueDialogFragment instance) {
    // The provider is asked again on each call, so whether fragments share one presenter depends
    // on how that provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ReadLatestIssueDialogFragment instance, ReadLatestIssuePresenter presenter) {
    instance.presenter = presenter;
  }
}
