/*
 * Supplies the StoryAdViewContract.ViewActions for the story ad screen by passing the view, a
 * StoryAdViewInteractor and a FilesInteractor, each taken from a provider, to
 * ReaderStoryAdModule.provideReaderStoryPresenter. get() leads to provideInstance, which resolves
 * each provider, and then to proxyProvideReaderStoryPresenter, which calls the module and refuses
 * a null result. No instance is cached here, so each get() triggers a fresh module call.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.FilesInteractor;
import com.calnovo.sdk.domain.interactor.StoryAdViewInteractor;
import com.calnovo.sdk.presentation.reader.view.StoryAdViewContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReaderStoryAdModule_ProvideReaderStoryPresenterFactory
    implements Factory<StoryAdViewContract.ViewActions> {
  private final ReaderStoryAdModule module;

  /**
   * Supplies the view the presenter is built for; it is resolved on every get() together with the
   * other two providers.
   */
  private final Provider<StoryAdViewContract.View> contractProvider;

  private final Provider<StoryAdViewInteractor> interactorProvider;

  private final Provider<FilesInteractor> filesInteractorProvider;

  public ReaderStoryAdModule_ProvideReaderStoryPresenterFactory(
      ReaderStoryAdModule module,
      Provider<StoryAdViewContract.View> contractProvider,
      Provider<StoryAdViewInteractor> interactorProvider,
      Provider<FilesInteractor> filesInteractorProvider) {
    this.module = module;
    this.contractProvider = contractProvider;
    this.interactorProvider = interactorProvider;
    this.filesInteractorProvider = filesInteractorProvider;
  }

  @Override
  public StoryAdViewContract.ViewActions get() {
    return provideInstance(module, contractProvider, interactorProvider, filesInteractorProvider);
  }

  public static ReaderStoryAdModule_ProvideReaderStoryPresenterFactory create(
      ReaderStoryAdModule module,
      Provider<StoryAdViewContract.View> contractProvider,
      Provider<StoryAdViewInteractor> interactorProvider,
      Provider<FilesInteractor> filesInteractorProvider) {
    return new ReaderStoryAdModule_ProvideReaderStoryPresenterFactory(
        module, contractProvider, interactorProvider, filesInteractorProvider);
  }

  public static StoryAdViewContract.ViewActions provideInstance(
      ReaderStoryAdModule module,
      Provider<StoryAdViewContract.View> contractProvider,
      Provider<StoryAdViewInteractor> interactorProvider,
      Provider<FilesInteractor> filesInteractorProvider) {
    // The three providers are resolved left to right: view, interactor, files interactor; if one
    // throws, the later ones are not asked and the module is not called.
    return proxyProvideReaderStoryPresenter(
        module, contractProvider.get(), interactorProvider.get(), filesInteractorProvider.get());
  }

  public static StoryAdViewContract.ViewActions proxyProvideReaderStoryPresenter(
      ReaderStoryAdModule instance,
      StoryAdViewContract.View contractInstance,
      StoryAdViewInteractor interactor,
      FilesInteractor filesInteractor) {
    // A null from the module method makes checkNotNull throw a NullPointerException with this
    // message instead of returning.
    return Preconditions.checkNotNull(
        instance.provideReaderStoryPresenter(contractInstance, interactor, filesInteractor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
