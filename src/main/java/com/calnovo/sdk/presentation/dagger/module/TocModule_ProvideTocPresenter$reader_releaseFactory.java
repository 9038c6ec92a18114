/*
 * Supplies a TocContract.ViewActions by calling the TocModule method
 * provideTocPresenter$reader_release with a view, interactor, mapper and coroutine dispatchers
 * taken from four providers. get() passes the stored module and providers to provideInstance,
 * which resolves each provider and hands the values to the proxy method. The proxy method calls
 * the module and rejects a null result. This class keeps no presenter between calls, so each get()
 * asks the module again.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.TocInteractor;
import com.calnovo.sdk.presentation.reader.view.TocContract;
import com.calnovo.sdk.data.database.mapper.TocMapper;

import app.coroutines.CoroutineDispatchers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TocModule_ProvideTocPresenter$reader_releaseFactory implements Factory<TocContract.ViewActions> {

    /**
     * The module whose method builds the presenter; every path through this factory ends in a call
     * on it.
     */
    private final TocModule module;
    private final Provider<TocContract.View> contractProvider;
    private final Provider<TocInteractor> tocInteractorProvider;
    private final Provider<TocMapper> tocMapperProvider;
    private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

    public TocModule_ProvideTocPresenter$reader_releaseFactory(TocModule module,
            Provider<TocContract.View> contractProvider,
            Provider<TocInteractor> tocInteractorProvider,
            Provider<TocMapper> tocMapperProvider,
            Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
        this.module = module;
        this.contractProvider = contractProvider;
        this.tocInteractorProvider = tocInteractorProvider;
        this.tocMapperProvider = tocMapperProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    }

    /**
     * Static entry point that does the same as the constructor.
     */
    public static TocModule_ProvideTocPresenter$reader_releaseFactory create(TocModule module,
            Provider<TocContract.View> contractProvider,
            Provider<TocInteractor> tocInteractorProvider,
            Provider<TocMapper> tocMapperProvider,
            Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
        return new TocModule_ProvideTocPresenter$reader_releaseFactory(module, contractProvider,
                tocInteractorProvider, tocMapperProvider, coroutineDispatchersProvider);
    }

    /**
     * Calls get() once on each provider, in parameter order (view, interactor, mapper,
     * dispatchers), before the module is invoked, so a failing provider stops the call before any
     * presenter is built.
     */
    public static TocContract.ViewActions provideInstance(
            TocModule module,
            Provider<TocContract.View> contractProvider,
            Provider<TocInteractor> tocInteractorProvider,
            Provider<TocMapper> tocMapperProvider,
            Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
        return proxyProvideTocPresenter$reader_release(module,
                contractProvider.get(),
                tocInteractorProvider.get(),
                tocMapperProvider.get(),
                coroutineDispatchersProvider.get());
    }

    /**
     * Takes already-resolved dependencies, so a caller holding concrete values can use the module
     * method without providers; Preconditions.checkNotNull throws a NullPointerException with the
     * given message if the module returns null.
     */
    public static TocContract.ViewActions proxyProvideTocPresenter$reader_release(
            TocModule instance,
            TocContract.View contract,
            TocInteractor tocInteractor,
            TocMapper tocMapper,
            CoroutineDispatchers coroutineDispatchers) {
        return Preconditions.checkNotNull(
                instance.provideTocPresenter$reader_release(contract,
                        tocInteractor,
                        tocMapper,
                        coroutineDispatchers),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Builds a fresh result on each call by resolving all four providers again; nothing is cached
     * here.
     */
    @Override
    public TocContract.ViewActions get() {
        return provideInstance(module,
                contractProvider,
                tocInteractorProvider,
                tocMapperProvider,
                coroutineDispatchersProvider);
    }
}
