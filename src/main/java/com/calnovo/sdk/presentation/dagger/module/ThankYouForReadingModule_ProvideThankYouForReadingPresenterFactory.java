/*
 * Produces the ThankYouForReadingContract.ViewActions for the thank-you screen by resolving the
 * view, a ThankYouForReadingInteractor and CalnovoProPreferences from providers and passing them
 * to ThankYouForReadingModule.provideThankYouForReadingPresenter. get() goes through
 * provideInstance, which resolves the providers, to the proxy, which calls the module and rejects
 * null. The module method constructs a new ThankYouForReadingPresenter on each call, so each get()
 * on this factory yields a new presenter.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.CalnovoProPreferences;
import com.calnovo.sdk.domain.interactor.ThankYouForReadingInteractor;
import com.calnovo.sdk.presentation.reader.view.ThankYouForReadingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThankYouForReadingModule_ProvideThankYouForReadingPresenterFactory
    implements Factory<ThankYouForReadingContract.ViewActions> {
  private final ThankYouForReadingModule module;

  /**
   * Supplies the view the presenter talks to; it is resolved once per get(), together with the
   * interactor and preferences providers.
   */
  private final Provider<ThankYouForReadingContract.View> contractProvider;

  private final Provider<ThankYouForReadingInteractor> interactorProvider;

  private final Provider<CalnovoProPreferences> calnovoProPreferencesProvider;

  public ThankYouForReadingModule_ProvideThankYouForReadingPresenterFactory(
      ThankYouForReadingModule module,
      Provider<ThankYouForReadingContract.View> contractProvider,
      Provider<ThankYouForReadingInteractor> interactorProvider,
      Provider<CalnovoProPreferences> calnovoProPreferencesProvider) {
    this.module = module;
    this.contractProvider = contractProvider;
    this.interactorProvider = interactorProvider;
    this.calnovoProPreferencesProvider = calnovoProPreferencesProvider;
  }

  @Override
  public ThankYouForReadingContract.ViewActions get() {
    return provideInstance(
        module, contractProvider, interactorProvider, calnovoProPreferencesProvider);
  }

  public static ThankYouForReadingModule_ProvideThankYouForReadingPresenterFactory create(
      ThankYouForReadingModule module,
      Provider<ThankYouForReadingContract.View> contractProvider,
      Provider<ThankYouForReadingInteractor> interactorProvider,
      Provider<CalnovoProPreferences> calnovoProPreferencesProvider) {
    return new ThankYouForReadingModule_ProvideThankYouForReadingPresenterFactory(
        module, contractProvider, interactorProvider, calnovoProPreferencesProvider);
  }

  public static ThankYouForReadingContract.ViewActions provideInstance(
      ThankYouForReadingModule module,
      Provider<ThankYouForReadingContract.View> contractProvider,
      Provider<ThankYouForReadingInteractor> interactorProvider,
      Provider<CalnovoProPreferences> calnovoProPreferencesProvider) {
    // Providers are resolved left to right: view, interactor, then preferences; an exception in
    // one stops the rest and skips the module call.
    return proxyProvideThankYouForReadingPresenter(
        module, contractProvider.get(), interactorProvider.get(), calnovoProPreferencesProvider.get());
  }

  public static ThankYouForReadingContract.ViewActions proxyProvideThankYouForReadingPresenter(
      ThankYouForReadingModule instance,
      ThankYouForReadingContract.View contract,
      ThankYouForReadingInteractor interactor,
      CalnovoProPreferences preferences) {
    // The argument named preferences goes to the module's third parameter, the
    // CalnovoProPreferences one; a null result from the module throws a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        instance.provideThankYouForReadingPresenter(contract, interactor, preferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
