/*
 * Creates a StoryViewInteractor by resolving a DatabaseRepository and a UserRepository from their
 * providers and passing them to ReaderStoryModule.provideReaderStoryInteractor$reader_release.
 * get() delegates to the static provideInstance, which does the resolving, and that in turn to the
 * static proxy, which calls the module and rejects null. Nothing is cached here, so each get()
 * resolves both providers and calls the module again.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.StoryViewInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReaderStoryModule_ProvideReaderStoryInteractor$reader_releaseFactory
    implements Factory<StoryViewInteractor> {
  private final ReaderStoryModule module;

  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ReaderStoryModule_ProvideReaderStoryInteractor$reader_releaseFactory(
      ReaderStoryModule module,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public StoryViewInteractor get() {
    return provideInstance(module, databaseRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Only stores the module and providers; nothing is resolved until get() or provideInstance runs.
   */
  public static ReaderStoryModule_ProvideReaderStoryInteractor$reader_releaseFactory create(
      ReaderStoryModule module,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ReaderStoryModule_ProvideReaderStoryInteractor$reader_releaseFactory(
        module, databaseRepositoryProvider, userRepositoryProvider);
  }

  public static StoryViewInteractor provideInstance(
      ReaderStoryModule module,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // The database provider is asked before the user provider, because Java evaluates arguments
    // left to right; a throw from the first skips the second.
    return proxyProvideReaderStoryInteractor$reader_release(
        module, databaseRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static StoryViewInteractor proxyProvideReaderStoryInteractor$reader_release(
      ReaderStoryModule instance,
      DatabaseRepository databaseRepository,
      UserRepository userRepository) {
    // If the module returns null, checkNotNull throws a NullPointerException with the message
    // below, so callers of get() never receive null.
    return Preconditions.checkNotNull(
        instance.provideReaderStoryInteractor$reader_release(databaseRepository, userRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
