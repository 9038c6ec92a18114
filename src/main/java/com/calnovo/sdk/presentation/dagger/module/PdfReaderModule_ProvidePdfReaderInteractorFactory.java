/*
 * Builds the PDF reader interactor for Dagger by resolving four repository providers and passing
 * them to PdfReaderModule.providePdfReaderInteractor, which combines them with the module's own
 * issue information. get() calls provideInstance, which calls each provider's get().
 * provideInstance then calls proxyProvidePdfReaderInteractor, which invokes the module and rejects
 * null. The factory stores only the module and the providers and caches nothing, so each get()
 * repeats the lookups and the module call.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.PdfReaderInteractor;
import com.calnovo.sdk.domain.repository.ConfigurationRepository;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PdfReaderModule_ProvidePdfReaderInteractorFactory implements Factory<PdfReaderInteractor> {
    /**
     * The module whose providePdfReaderInteractor does the construction; its issue information
     * goes into every interactor this factory returns.
     */
    private final PdfReaderModule module;

    private final Provider<DatabaseRepository> databaseRepositoryProvider;

    private final Provider<FileSystemRepository> fileSystemRepositoryProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<ConfigurationRepository> configurationRepositoryProvider;

    /**
     * Stores the providers without calling them; resolution waits until get().
     */
    public PdfReaderModule_ProvidePdfReaderInteractorFactory(
            PdfReaderModule module,
            Provider<DatabaseRepository> databaseRepositoryProvider,
            Provider<FileSystemRepository> fileSystemRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ConfigurationRepository> configurationRepositoryProvider) {
        this.module = module;
        this.databaseRepositoryProvider = databaseRepositoryProvider;
        this.fileSystemRepositoryProvider = fileSystemRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
    }

    /**
     * Same effect as the constructor, offered as a static method; the parameter order must match
     * the constructor's.
     */
    public static PdfReaderModule_ProvidePdfReaderInteractorFactory create(
            PdfReaderModule module,
            Provider<DatabaseRepository> databaseRepositoryProvider,
            Provider<FileSystemRepository> fileSystemRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ConfigurationRepository> configurationRepositoryProvider) {
        return new PdfReaderModule_ProvidePdfReaderInteractorFactory(
                module, databaseRepositoryProvider, fileSystemRepositoryProvider, userRepositoryProvider, configurationRepositoryProvider);
    }

    public static PdfReaderInteractor provideInstance(
            PdfReaderModule module,
            Provider<DatabaseRepository> databaseRepositoryProvider,
            Provider<FileSystemRepository> fileSystemRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ConfigurationRepository> configurationRepositoryProvider) {
        // Providers are called left to right, database first and configuration last; an exception
        // from one skips the rest and the module call.
        return proxyProvidePdfReaderInteractor(module, databaseRepositoryProvider.get(), fileSystemRepositoryProvider.get(), userRepositoryProvider.get(), configurationRepositoryProvider.get());
    }

    public static PdfReaderInteractor proxyProvidePdfReaderInteractor(
            PdfReaderModule instance,
            DatabaseRepository databaseRepository,
            FileSystemRepository fileSystemRepository,
            UserRepository userRepository,
            ConfigurationRepository configurationRepository) {
        // checkNotNull throws a NullPointerException with this message if the module returns null,
        // so get() never yields null.
        return Preconditions.checkNotNull(instance.providePdfReaderInteractor(databaseRepository, fileSystemRepository, userRepository, configurationRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Reuses the static path with the stored fields, so each call performs fresh lookups.
     */
    @Override
    public PdfReaderInteractor get() {
        return provideInstance(module, databaseRepositoryProvider, fileSystemRepositoryProvider, userRepositoryProvider, configurationRepositoryProvider);
    }
}
