/*
 * Builds the StoryViewPresenter for the story reader from four dependencies: the
 * StoryViewContract.View, a StoryViewInteractor, an SdkNavigator and a FileSystemRepository, each
 * drawn from its own provider. get() hands the stored providers to provideInstance, which resolves
 * them and calls proxyProvideReaderStoryPresenter$reader_release. That method calls the module and
 * throws if the result is null. No instance is kept, so each get() repeats both the resolution and
 * the module call.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.StoryViewInteractor;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.reader.StoryViewPresenter;
import com.calnovo.sdk.presentation.reader.view.StoryViewContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReaderStoryModule_ProvideReaderStoryPresenter$reader_releaseFactory
    implements Factory<StoryViewPresenter> {
  private final ReaderStoryModule module;

  private final Provider<StoryViewContract.View> contractProvider;

  private final Provider<StoryViewInteractor> interactorProvider;

  private final Provider<SdkNavigator> sdkNavigatorProvider;

  private final Provider<FileSystemRepository> fileSystemRepositoryProvider;

  /**
   * The constructor only stores the module and the four providers and calls none of them, so
   * building the factory does not yet create any dependency.
   */
  public ReaderStoryModule_ProvideReaderStoryPresenter$reader_releaseFactory(
      ReaderStoryModule module,
      Provider<StoryViewContract.View> contractProvider,
      Provider<StoryViewInteractor> interactorProvider,
      Provider<SdkNavigator> sdkNavigatorProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider) {
    this.module = module;
    this.contractProvider = contractProvider;
    this.interactorProvider = interactorProvider;
    this.sdkNavigatorProvider = sdkNavigatorProvider;
    this.fileSystemRepositoryProvider = fileSystemRepositoryProvider;
  }

  @Override
  public StoryViewPresenter get() {
    return provideInstance(
        module,
        contractProvider,
        interactorProvider,
        sdkNavigatorProvider,
        fileSystemRepositoryProvider);
  }

  public static ReaderStoryModule_ProvideReaderStoryPresenter$reader_releaseFactory create(
      ReaderStoryModule module,
      Provider<StoryViewContract.View> contractProvider,
      Provider<StoryViewInteractor> interactorProvider,
      Provider<SdkNavigator> sdkNavigatorProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider) {
    return new ReaderStoryModule_ProvideReaderStoryPresenter$reader_releaseFactory(
        module,
        contractProvider,
        interactorProvider,
        sdkNavigatorProvider,
        fileSystemRepositoryProvider);
  }

  public static StoryViewPresenter provideInstance(
      ReaderStoryModule module,
      Provider<StoryViewContract.View> contractProvider,
      Provider<StoryViewInteractor> interactorProvider,
      Provider<SdkNavigator> sdkNavigatorProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider) {
    // Providers are resolved in argument order: view, interactor, navigator, then file system
    // repository; a failure in one skips the rest and the module call.
    return proxyProvideReaderStoryPresenter$reader_release(
        module,
        contractProvider.get(),
        interactorProvider.get(),
        sdkNavigatorProvider.get(),
        fileSystemRepositoryProvider.get());
  }

  public static StoryViewPresenter proxyProvideReaderStoryPresenter$reader_release(
      ReaderStoryModule instance,
      StoryViewContract.View contractInstance,
      StoryViewInteractor interactor,
      SdkNavigator sdkNavigator,
      FileSystemRepository fileSystemRepository) {
    // checkNotNull returns the presenter unchanged when it is non-null and otherwise throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideReaderStoryPresenter$reader_release(
            contractInstance, interactor, sdkNavigator, fileSystemRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
