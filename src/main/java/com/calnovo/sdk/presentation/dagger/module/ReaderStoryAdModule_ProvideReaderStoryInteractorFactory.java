/*
 * Builds a StoryAdViewInteractor by taking a DatabaseRepository, a FileSystemRepository and a
 * UserRepository from their providers and passing them to
 * ReaderStoryAdModule.provideReaderStoryInteractor. The path runs from get() to provideInstance,
 * which resolves the providers, and then to proxyProvideReaderStoryInteractor, which calls the
 * module and rejects a null result. The two static methods can also be called directly by code
 * that already holds the module or the resolved repositories. The factory keeps no instance, so
 * each get() resolves all three providers and calls the module method again.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.StoryAdViewInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReaderStoryAdModule_ProvideReaderStoryInteractorFactory
    implements Factory<StoryAdViewInteractor> {
  private final ReaderStoryAdModule module;

  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  private final Provider<FileSystemRepository> fileSystemRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ReaderStoryAdModule_ProvideReaderStoryInteractorFactory(
      ReaderStoryAdModule module,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.fileSystemRepositoryProvider = fileSystemRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public StoryAdViewInteractor get() {
    return provideInstance(
        module,
        databaseRepositoryProvider,
        fileSystemRepositoryProvider,
        userRepositoryProvider);
  }

  /**
   * Only wraps the module and providers in a new factory; nothing is resolved until get() or
   * provideInstance runs.
   */
  public static ReaderStoryAdModule_ProvideReaderStoryInteractorFactory create(
      ReaderStoryAdModule module,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ReaderStoryAdModule_ProvideReaderStoryInteractorFactory(
        module, databaseRepositoryProvider, fileSystemRepositoryProvider, userRepositoryProvider);
  }

  public static StoryAdViewInteractor provideInstance(
      ReaderStoryAdModule module,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Java evaluates arguments left to right, so the database provider is asked first, then the
    // file system one, then the user one; if one throws, the rest and the module call are skipped.
    return proxyProvideReaderStoryInteractor(
        module,
        databaseRepositoryProvider.get(),
        fileSystemRepositoryProvider.get(),
        userRepositoryProvider.get());
  }

  public static StoryAdViewInteractor proxyProvideReaderStoryInteractor(
      ReaderStoryAdModule instance,
      DatabaseRepository databaseRepository,
      FileSystemRepository fileSystemRepository,
      UserRepository userRepository) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message, so get() never hands out null.
    return Preconditions.checkNotNull(
        instance.provideReaderStoryInteractor(
            databaseRepository, fileSystemRepository, userRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
