/*
 * Dagger member injection for StoryAdViewFragment: injectMembers takes one presenter from the
 * provider passed to the constructor and hands it to the fragment's setPresenter.
 */
package com.calnovo.sdk.presentation.reader.view.fragment;

import com.calnovo.sdk.presentation.reader.view.StoryAdViewContract;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected members of StoryAdViewFragment.
 */
public final class StoryAdViewFragment_MembersInjector implements MembersInjector<StoryAdViewFragment> {
  private final Provider<StoryAdViewContract.ViewActions> presenterProvider;

  public StoryAdViewFragment_MembersInjector(Provider<StoryAdViewContract.ViewActions> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StoryAdViewFragment> create(Provider<StoryAdViewContract.ViewActions> presenterProvider) {
    return new StoryAdViewFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StoryAdViewFragment instance) {
    // Asks the provider on every call; whether the same presenter comes back each time is up to
    // the provider.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a caller with a presenter already in hand can set it without a provider.
   */
  public static void injectPresenter(StoryAdViewFragment instance, StoryAdViewContract.ViewActions presenter) {
    instance.setPresenter(presenter);
  }
}
