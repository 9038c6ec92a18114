/*
 * Supplies the how-to-navigate presenter to Dagger by taking a ReaderCustomizationInteractor from
 * its provider and passing it to the module's provideHowToNavigatePresenter. The instance method
 * get() forwards to the static provideInstance, which resolves the provider and then calls
 * proxyProvideHowToNavigatePresenter. That last step makes the module call and rejects a null
 * result. Because the static methods take the module and the provider as arguments, they can be
 * called without a factory object.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor;
import com.calnovo.sdk.presentation.reader.view.HowToNavigateContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory of the how-to-navigate presenter.
 */
public final class HowToNavigateModule_ProvideHowToNavigatePresenterFactory implements Factory<HowToNavigateContract.ViewActions> {
  /**
   * Module whose provideHowToNavigatePresenter builds each result; it is held for the factory's
   * whole life.
   */
  private final HowToNavigateModule module;

  private final Provider<ReaderCustomizationInteractor> readerCustomizationInteractorProvider;

  public HowToNavigateModule_ProvideHowToNavigatePresenterFactory(
      HowToNavigateModule module,
      Provider<ReaderCustomizationInteractor> readerCustomizationInteractorProvider) {
    this.module = module;
    this.readerCustomizationInteractorProvider = readerCustomizationInteractorProvider;
  }

  @Override
  public HowToNavigateContract.ViewActions get() {
    // Each call builds a new presenter through the module. Whether the interactor is shared
    // between presenters depends on what the provider returns, not on this factory.
    return provideInstance(module, readerCustomizationInteractorProvider);
  }

  public static HowToNavigateModule_ProvideHowToNavigatePresenterFactory create(
      HowToNavigateModule module,
      Provider<ReaderCustomizationInteractor> readerCustomizationInteractorProvider) {
    return new HowToNavigateModule_ProvideHowToNavigatePresenterFactory(module, readerCustomizationInteractorProvider);
  }

  public static HowToNavigateContract.ViewActions provideInstance(
      HowToNavigateModule module,
      Provider<ReaderCustomizationInteractor> readerCustomizationInteractorProvider) {
    // The provider is resolved here, before the module is called, so a failure in building the
    // interactor surfaces before any presenter code runs.
    return proxyProvideHowToNavigatePresenter(module, readerCustomizationInteractorProvider.get());
  }

  public static HowToNavigateContract.ViewActions proxyProvideHowToNavigatePresenter(
      HowToNavigateModule instance,
      ReaderCustomizationInteractor readerCustomizationInteractor) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null, so get() never yields null.
    return Preconditions.checkNotNull(
        instance.provideHowToNavigatePresenter(readerCustomizationInteractor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
