/*
 * Supplies the reader customization interactor for Dagger. get() resolves the user repository
 * provider and passes the result to PdfReaderModule.providesReaderCustomizationInteractor, which
 * wraps it in a ReaderCustomizationInteractorImpl. Nothing is cached, so each get() looks up the
 * repository again and calls the module again.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor;
import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PdfReaderModule_ProvidesReaderCustomizationInteractorFactory implements Factory<ReaderCustomizationInteractor> {
    private final PdfReaderModule module;

    private final Provider<UserRepository> userRepositoryProvider;

    public PdfReaderModule_ProvidesReaderCustomizationInteractorFactory(
            PdfReaderModule module,
            Provider<UserRepository> userRepositoryProvider) {
        this.module = module;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public static PdfReaderModule_ProvidesReaderCustomizationInteractorFactory create(
            PdfReaderModule module,
            Provider<UserRepository> userRepositoryProvider) {
        return new PdfReaderModule_ProvidesReaderCustomizationInteractorFactory(
                module, userRepositoryProvider);
    }

    public static ReaderCustomizationInteractor provideInstance(
            PdfReaderModule module,
            Provider<UserRepository> userRepositoryProvider) {
        // The repository is fetched on every call; an exception from its provider propagates out
        // of get().
        return proxyProvidesReaderCustomizationInteractor(module, userRepositoryProvider.get());
    }

    public static ReaderCustomizationInteractor proxyProvidesReaderCustomizationInteractor(
            PdfReaderModule instance,
            UserRepository userRepository) {
        // The module creates the object with new, which never yields null, so this check passes
        // for the current module; it throws a NullPointerException with this message only if the
        // module returns null.
        return Preconditions.checkNotNull(instance.providesReaderCustomizationInteractor(userRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ReaderCustomizationInteractor get() {
        return provideInstance(module, userRepositoryProvider);
    }
}
