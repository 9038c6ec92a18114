/*
 * Dagger members injector for PreferencesActivity. It keeps a provider of PreferencesContract,
 * takes one presenter from it in each injectMembers call and assigns it through the static
 * injectPresenter.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity;

import cydenex.view.PreferencesContract;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected presenter of a PreferencesActivity.
 */
public final class PreferencesActivityMembersInjector implements MembersInjector<PreferencesActivity> {
  private final Provider<PreferencesContract> presenterProvider;

  public PreferencesActivityMembersInjector(Provider<PreferencesContract> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PreferencesActivity> create(Provider<PreferencesContract> presenterProvider) {
    return new PreferencesActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PreferencesActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PreferencesActivity instance, PreferencesContract presenter) {
    // PreferencesActivity reads this field in onCreate right after injecting, so it must be set by
    // then.
    instance.presenter = presenter;
  }
}
