/*
 * Dagger members injector for LegalInformationActivity. It holds a provider of LegalInfoContract,
 * and injectMembers gets one value from it per call and passes it to the static
 * injectLegalInformationPresenter, which assigns the activity's legalInformationPresenter field.
 * The static setter can also be called directly with an existing presenter.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity;

import cydenex.view.LegalInfoContract;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected legalInformationPresenter of a LegalInformationActivity.
 */
public final class LegalInformationActivityMembersInjector implements MembersInjector<LegalInformationActivity> {
  private final Provider<LegalInfoContract> legalInformationPresenterProvider;

  public LegalInformationActivityMembersInjector(Provider<LegalInfoContract> legalInformationPresenterProvider) {
    this.legalInformationPresenterProvider = legalInformationPresenterProvider;
  }

  public static MembersInjector<LegalInformationActivity> create(Provider<LegalInfoContract> legalInformationPresenterProvider) {
    return new LegalInformationActivityMembersInjector(legalInformationPresenterProvider);
  }

  @Override
  public void injectMembers(LegalInformationActivity instance) {
    // get() is called on every injection, so injecting the same activity twice asks the provider
    // twice.
    injectLegalInformationPresenter(instance, legalInformationPresenterProvider.get());
  }

  public static void injectLegalInformationPresenter(LegalInformationActivity instance, LegalInfoContract legalInformationPresenter) {
    instance.legalInformationPresenter = legalInformationPresenter;
  }
}
