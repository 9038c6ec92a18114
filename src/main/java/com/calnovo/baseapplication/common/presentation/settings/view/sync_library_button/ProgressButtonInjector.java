/*
 * A Dagger MembersInjector that fills ProgressButton's @Inject presenter field. injectMembers
 * takes a value from the provider and passes it to the static injectPresenter, which writes the
 * field directly, so that field must stay accessible from this package.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.sync_library_button;

import com.calnovo.baseapplication.common.presentation.mylibrary.view.LibrarySyncContract;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected sync presenter of a ProgressButton.
 */
public final class ProgressButtonInjector implements MembersInjector<ProgressButton> {
  private final Provider<LibrarySyncContract> presenterProvider;

  public ProgressButtonInjector(Provider<LibrarySyncContract> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProgressButton> create(Provider<LibrarySyncContract> presenterProvider) {
    return new ProgressButtonInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProgressButton instance) {
    // The provider is asked again on every call; whether this returns a new presenter depends on
    // how it is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ProgressButton instance, LibrarySyncContract presenter) {
    instance.presenter = presenter;
  }
}
