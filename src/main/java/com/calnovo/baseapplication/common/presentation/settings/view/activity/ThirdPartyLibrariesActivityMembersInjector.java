/*
 * Dagger members injector for ThirdPartyLibrariesActivity. It keeps a provider of
 * ThirdPartyLicensesPresenterContract, asks it for one presenter on every injectMembers call and
 * stores that presenter through the static injectPresenter, which can also be used on its own.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity;

import com.calnovo.baseapplication.common.presentation.settings.view.ThirdPartyLicensesPresenterContract;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected presenter of a ThirdPartyLibrariesActivity.
 */
public final class ThirdPartyLibrariesActivityMembersInjector implements MembersInjector<ThirdPartyLibrariesActivity> {
  private final Provider<ThirdPartyLicensesPresenterContract> presenterProvider;

  public ThirdPartyLibrariesActivityMembersInjector(Provider<ThirdPartyLicensesPresenterContract> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ThirdPartyLibrariesActivity> create(Provider<ThirdPartyLicensesPresenterContract> presenterProvider) {
    return new ThirdPartyLibrariesActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ThirdPartyLibrariesActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ThirdPartyLibrariesActivity instance, ThirdPartyLicensesPresenterContract presenter) {
    // ThirdPartyLibrariesActivity asks this presenter for the licences at the end of onCreate, so
    // the field must be set before then.
    instance.presenter = presenter;
  }
}
