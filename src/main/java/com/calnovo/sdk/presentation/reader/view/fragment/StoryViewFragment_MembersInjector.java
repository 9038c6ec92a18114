/*
 * Dagger member injection for StoryViewFragment: each injectMembers call takes a
 * StoryViewPresenter from the provider given to the constructor and passes it to setPresenter.
 */
package com.calnovo.sdk.presentation.reader.view.fragment;

import com.calnovo.sdk.presentation.reader.StoryViewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected members of StoryViewFragment.
 */
public final class StoryViewFragment_MembersInjector implements MembersInjector<StoryViewFragment> {
  private final Provider<StoryViewPresenter> presenterProvider;

  public StoryViewFragment_MembersInjector(Provider<StoryViewPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StoryViewFragment> create(Provider<StoryViewPresenter> presenterProvider) {
    return new StoryViewFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StoryViewFragment instance) {
    // One provider call per injection; whether it yields a new presenter is up to the provider.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so an existing presenter can be set directly, without a provider.
   */
  public static void injectPresenter(StoryViewFragment instance, StoryViewPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
