/*
 * Fills the injected presenter field of ForbiddenDownloadDialogFragment. An instance built by
 * create holds a provider; each injectMembers call takes a presenter from it and assigns it
 * through injectPresenter. The static injectPresenter can also set a given presenter directly.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom;

import app.issue.detail.view.IssueCancelPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected presenter of a ForbiddenDownloadDialogFragment.
 */
public final class ForbiddenDownloadDialogFragmentInjector implements MembersInjector<ForbiddenDownloadDialogFragment> {
  private final Provider<IssueCancelPresenter> presenterProvider;

  public ForbiddenDownloadDialogFragmentInjector(Provider<IssueCancelPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForbiddenDownloadDialogFragment> create(Provider<IssueCancelPresenter> presenterProvider) {
    return new ForbiddenDownloadDialogFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForbiddenDownloadDialogFragment instance) {
    // A new get per call, so whether two fragments share a presenter depends on the provider's
    // scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ForbiddenDownloadDialogFragment instance, IssueCancelPresenter presenter) {
    // The direct assignment works because a Kotlin lateinit property exposes its field with the
    // setter's visibility.
    instance.presenter = presenter;
  }
}
