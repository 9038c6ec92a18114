/*
 * Builds the PDF reader presenter, a PdfReaderContract.ViewActions, for Dagger from nine
 * dependencies by way of PdfReaderModule.providePdfReaderPresenter. get() hands the stored
 * providers to provideInstance, which resolves each one and passes the values to
 * proxyProvidePdfReaderPresenter. That method calls the module, which adds its own issue
 * information, and it rejects a null result. create() and the proxy method are static, so a caller
 * can build the factory or invoke the module without going through get(). No result is kept
 * between calls.
 */
package com.calnovo.sdk.presentation.dagger.module;

import app.coroutines.CoroutineDispatchers;
import app.tracking.api.Tracker;

import com.calnovo.sdk.CalnovoProEngine;
import com.calnovo.sdk.domain.interactor.BookmarkInteractor;
import com.calnovo.sdk.domain.interactor.PdfReaderInteractor;
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.reader.view.PdfReaderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PdfReaderModule_ProvidePdfReaderPresenterFactory implements Factory<PdfReaderContract.ViewActions> {
    private final PdfReaderModule module;

    /**
     * Resolves to whatever the component binds for PdfReaderContract.View; in PdfReaderModule,
     * that is the view given to the module's constructor.
     */
    private final Provider<PdfReaderContract.View> contractProvider;

    private final Provider<PdfReaderInteractor> interactorProvider;

    private final Provider<BookmarkInteractor> bookmarkInteractorProvider;

    /**
     * In PdfReaderModule, this binding builds a ReaderCustomizationInteractorImpl over the user
     * repository.
     */
    private final Provider<ReaderCustomizationInteractor> readerCustomizationInteractorProvider;

    private final Provider<SdkNavigator> sdkNavigatorProvider;

    private final Provider<CalnovoProEngine> engineManagerProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<Tracker> calnovoAnalyticsRepositoryProvider;

    private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

    /**
     * Only stores its arguments; no provider is touched until get().
     */
    public PdfReaderModule_ProvidePdfReaderPresenterFactory(
            PdfReaderModule module,
            Provider<PdfReaderContract.View> contractProvider,
            Provider<PdfReaderInteractor> interactorProvider,
            Provider<BookmarkInteractor> bookmarkInteractorProvider,
            Provider<ReaderCustomizationInteractor> readerCustomizationInteractorProvider,
            Provider<SdkNavigator> sdkNavigatorProvider,
            Provider<CalnovoProEngine> engineManagerProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<Tracker> calnovoAnalyticsRepositoryProvider,
            Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
        this.module = module;
        this.contractProvider = contractProvider;
        this.interactorProvider = interactorProvider;
        this.bookmarkInteractorProvider = bookmarkInteractorProvider;
        this.readerCustomizationInteractorProvider = readerCustomizationInteractorProvider;
        this.sdkNavigatorProvider = sdkNavigatorProvider;
        this.engineManagerProvider = engineManagerProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    }

    /**
     * The constructor's static twin, with the same parameter order; a new dependency belongs here,
     * in the constructor and in provideInstance alike.
     */
    public static PdfReaderModule_ProvidePdfReaderPresenterFactory create(
            PdfReaderModule module,
            Provider<PdfReaderContract.View> contractProvider,
            Provider<PdfReaderInteractor> interactorProvider,
            Provider<BookmarkInteractor> bookmarkInteractorProvider,
            Provider<ReaderCustomizationInteractor> readerCustomizationInteractorProvider,
            Provider<SdkNavigator> sdkNavigatorProvider,
            Provider<CalnovoProEngine> engineManagerProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<Tracker> calnovoAnalyticsRepositoryProvider,
            Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
        return new PdfReaderModule_ProvidePdfReaderPresenterFactory(
                module, contractProvider, interactorProvider, bookmarkInteractorProvider, readerCustomizationInteractorProvider, sdkNavigatorProvider, engineManagerProvider, userRepositoryProvider, calnovoAnalyticsRepositoryProvider, coroutineDispatchersProvider);
    }

    public static PdfReaderContract.ViewActions provideInstance(
            PdfReaderModule module,
            Provider<PdfReaderContract.View> contractProvider,
            Provider<PdfReaderInteractor> interactorProvider,
            Provider<BookmarkInteractor> bookmarkInteractorProvider,
            Provider<ReaderCustomizationInteractor> readerCustomizationInteractorProvider,
            Provider<SdkNavigator> sdkNavigatorProvider,
            Provider<CalnovoProEngine> engineManagerProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<Tracker> calnovoAnalyticsRepositoryProvider,
            Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
        // Arguments are evaluated left to right, so the view provider is called first and the
        // dispatchers provider last; if one throws, the later providers are not called and the
        // module is never reached.
        return proxyProvidePdfReaderPresenter(module, contractProvider.get(), interactorProvider.get(), bookmarkInteractorProvider.get(), readerCustomizationInteractorProvider.get(), sdkNavigatorProvider.get(), engineManagerProvider.get(), userRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get(), coroutineDispatchersProvider.get());
    }

    /**
     * Takes already resolved values, so a caller holding them can skip the providers; the issue
     * information is not a parameter because the module instance supplies it.
     */
    public static PdfReaderContract.ViewActions proxyProvidePdfReaderPresenter(
            PdfReaderModule instance,
            PdfReaderContract.View contract,
            PdfReaderInteractor interactor,
            BookmarkInteractor bookmarkInteractor,
            ReaderCustomizationInteractor readerCustomizationInteractor,
            SdkNavigator sdkNavigator,
            CalnovoProEngine engineManager,
            UserRepository userRepository,
            Tracker calnovoAnalyticsRepository,
            CoroutineDispatchers coroutineDispatchers) {
        // checkNotNull throws a NullPointerException with this message when the module returns
        // null, so callers of get() never see null.
        return Preconditions.checkNotNull(instance.providePdfReaderPresenter(contract, interactor, bookmarkInteractor, readerCustomizationInteractor, sdkNavigator, engineManager, userRepository, calnovoAnalyticsRepository, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call reruns every provider and the module method; whether the same presenter comes back
     * depends on what wraps this factory.
     */
    @Override
    public PdfReaderContract.ViewActions get() {
        return provideInstance(module, contractProvider, interactorProvider, bookmarkInteractorProvider, readerCustomizationInteractorProvider, sdkNavigatorProvider, engineManagerProvider, userRepositoryProvider, calnovoAnalyticsRepositoryProvider, coroutineDispatchersProvider);
    }
}
