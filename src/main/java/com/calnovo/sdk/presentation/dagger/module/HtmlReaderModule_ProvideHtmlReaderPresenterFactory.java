/*
 * Builds the HTML reader's presenter, an HtmlReaderContract.ViewActions, for Dagger from ten
 * dependencies by way of HtmlReaderModule.provideHtmlReaderPresenter. A call to get() passes the
 * stored providers to provideInstance, which resolves each one. provideInstance then calls
 * proxyProvideHtmlReaderPresenter, which invokes the module and rejects a null result. The static
 * create() and proxy methods let a caller build the factory, or call the module with values it
 * already holds, without going through get(). The factory keeps no result, so every get() calls
 * the module method again; any reuse depends on what wraps this factory.
 */
package com.calnovo.sdk.presentation.dagger.module;

import app.coroutines.CoroutineDispatchers;
import app.tracking.api.Tracker;

import com.calnovo.sdk.CalnovoProEngine;
import com.calnovo.sdk.domain.interactor.BookmarkInteractor;
import com.calnovo.sdk.domain.interactor.HtmlReaderInteractor;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.reader.view.HtmlReaderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HtmlReaderModule_ProvideHtmlReaderPresenterFactory implements Factory<HtmlReaderContract.ViewActions> {
    /**
     * The module whose provideHtmlReaderPresenter does the actual construction; it is held for the
     * factory's lifetime and used by every get() call.
     */
    private final HtmlReaderModule module;

    private final Provider<HtmlReaderContract.View> contractProvider;

    private final Provider<HtmlReaderInteractor> interactorProvider;

    private final Provider<BookmarkInteractor> bookmarkInteractorProvider;

    private final Provider<SdkNavigator> sdkNavigatorProvider;

    private final Provider<FileSystemRepository> fileSystemRepositoryProvider;

    /**
     * Yields a boxed Boolean that provideInstance unboxes with booleanValue(), so a provider
     * returning null makes get() throw a NullPointerException before the module is called.
     */
    private final Provider<Boolean> hasThankYouPageProvider;

    private final Provider<CalnovoProEngine> engineManagerProvider;

    private final Provider<Tracker> calnovoAnalyticsRepositoryProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

    /**
     * Only stores the module and providers and calls none of them, so dependencies are resolved on
     * each get() rather than when the factory is built.
     */
    public HtmlReaderModule_ProvideHtmlReaderPresenterFactory(
            HtmlReaderModule module,
            Provider<HtmlReaderContract.View> contractProvider,
            Provider<HtmlReaderInteractor> interactorProvider,
            Provider<BookmarkInteractor> bookmarkInteractorProvider,
            Provider<SdkNavigator> sdkNavigatorProvider,
            Provider<FileSystemRepository> fileSystemRepositoryProvider,
            Provider<Boolean> hasThankYouPageProvider,
            Provider<CalnovoProEngine> engineManagerProvider,
            Provider<Tracker> calnovoAnalyticsRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
        this.module = module;
        this.contractProvider = contractProvider;
        this.interactorProvider = interactorProvider;
        this.bookmarkInteractorProvider = bookmarkInteractorProvider;
        this.sdkNavigatorProvider = sdkNavigatorProvider;
        this.fileSystemRepositoryProvider = fileSystemRepositoryProvider;
        this.hasThankYouPageProvider = hasThankYouPageProvider;
        this.engineManagerProvider = engineManagerProvider;
        this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    }

    /**
     * Does the same as the constructor, with the same parameter order; a new dependency has to be
     * added here, in the constructor and in provideInstance alike.
     */
    public static HtmlReaderModule_ProvideHtmlReaderPresenterFactory create(
            HtmlReaderModule module,
            Provider<HtmlReaderContract.View> contractProvider,
            Provider<HtmlReaderInteractor> interactorProvider,
            Provider<BookmarkInteractor> bookmarkInteractorProvider,
            Provider<SdkNavigator> sdkNavigatorProvider,
            Provider<FileSystemRepository> fileSystemRepositoryProvider,
            Provider<Boolean> hasThankYouPageProvider,
            Provider<CalnovoProEngine> engineManagerProvider,
            Provider<Tracker> calnovoAnalyticsRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
        return new HtmlReaderModule_ProvideHtmlReaderPresenterFactory(
                module, contractProvider, interactorProvider, bookmarkInteractorProvider, sdkNavigatorProvider, fileSystemRepositoryProvider, hasThankYouPageProvider, engineManagerProvider, calnovoAnalyticsRepositoryProvider, userRepositoryProvider, coroutineDispatchersProvider);
    }

    public static HtmlReaderContract.ViewActions provideInstance(
            HtmlReaderModule module,
            Provider<HtmlReaderContract.View> contractProvider,
            Provider<HtmlReaderInteractor> interactorProvider,
            Provider<BookmarkInteractor> bookmarkInteractorProvider,
            Provider<SdkNavigator> sdkNavigatorProvider,
            Provider<FileSystemRepository> fileSystemRepositoryProvider,
            Provider<Boolean> hasThankYouPageProvider,
            Provider<CalnovoProEngine> engineManagerProvider,
            Provider<Tracker> calnovoAnalyticsRepositoryProvider, 
            Provider<UserRepository> userRepositoryProvider,
            Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
        // Java evaluates arguments left to right, so the view provider is queried first and the
        // dispatchers provider last; if one throws, the later providers are not called and the
        // module is never reached.
        return proxyProvideHtmlReaderPresenter(module, contractProvider.get(), interactorProvider.get(), bookmarkInteractorProvider.get(), sdkNavigatorProvider.get(), fileSystemRepositoryProvider.get(), hasThankYouPageProvider.get().booleanValue(), engineManagerProvider.get(), calnovoAnalyticsRepositoryProvider.get(), userRepositoryProvider.get(), coroutineDispatchersProvider.get());
    }

    /**
     * Takes resolved values instead of providers, so a caller that already holds the dependencies
     * can have the module build the presenter directly.
     */
    public static HtmlReaderContract.ViewActions proxyProvideHtmlReaderPresenter(
            HtmlReaderModule instance,
            HtmlReaderContract.View contract,
            HtmlReaderInteractor interactor,
            BookmarkInteractor bookmarkInteractor,
            SdkNavigator sdkNavigator,
            FileSystemRepository fileSystemRepository,
            boolean hasThankYouPage,
            CalnovoProEngine engineManager,
            Tracker calnovoAnalyticsRepository,
            UserRepository userRepository,
            CoroutineDispatchers coroutineDispatchers) {
        // checkNotNull throws a NullPointerException carrying this message when the module returns
        // null, so callers of get() never receive null.
        return Preconditions.checkNotNull(instance.provideHtmlReaderPresenter(contract, interactor, bookmarkInteractor, sdkNavigator, fileSystemRepository, hasThankYouPage, engineManager, calnovoAnalyticsRepository, userRepository, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Routes through the static path with the stored providers; nothing is cached, so two calls
     * mean two rounds of provider lookups and two module calls.
     */
    @Override
    public HtmlReaderContract.ViewActions get() {
        return provideInstance(module, contractProvider, interactorProvider, bookmarkInteractorProvider, sdkNavigatorProvider, fileSystemRepositoryProvider, hasThankYouPageProvider, engineManagerProvider, calnovoAnalyticsRepositoryProvider, userRepositoryProvider, coroutineDispatchersProvider);
    }
}
