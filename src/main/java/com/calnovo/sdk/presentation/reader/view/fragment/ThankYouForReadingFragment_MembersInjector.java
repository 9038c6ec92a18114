/*
 * Dagger member injection for ThankYouForReadingFragment: the provider passed in at construction
 * supplies a presenter on every injectMembers call, and injectPresenter hands it to the fragment's
 * setPresenter.
 */
package com.calnovo.sdk.presentation.reader.view.fragment;

import com.calnovo.sdk.presentation.reader.view.ThankYouForReadingContract;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected members of ThankYouForReadingFragment.
 */
public final class ThankYouForReadingFragment_MembersInjector implements MembersInjector<ThankYouForReadingFragment> {
  private final Provider<ThankYouForReadingContract.ViewActions> presenterProvider;

  public ThankYouForReadingFragment_MembersInjector(Provider<ThankYouForReadingContract.ViewActions> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ThankYouForReadingFragment> create(Provider<ThankYouForReadingContract.ViewActions> presenterProvider) {
    return new ThankYouForReadingFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ThankYouForReadingFragment instance) {
    // The provider is asked once per call; whether the same presenter comes back each time depends
    // on the provider.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a presenter the caller already has can be set with no provider involved.
   */
  public static void injectPresenter(ThankYouForReadingFragment instance, ThankYouForReadingContract.ViewActions presenter) {
    instance.setPresenter(presenter);
  }
}
