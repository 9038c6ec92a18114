/*
 * Dagger module for the HTML text-mode reader screen. It returns the view it was constructed with
 * and binds the thank-you-page flag as a plain Boolean. It builds the interactor from database,
 * user and configuration repositories. The presenter combines those with many graph services and
 * with the issue information and story ID stored in the module. The module must be constructed
 * with all four values before a component can use its bindings.
 */
package com.calnovo.sdk.presentation.dagger.module

import app.coroutines.CoroutineDispatchers
import app.tracking.api.Tracker
import com.calnovo.sdk.CalnovoProEngine
import com.calnovo.sdk.domain.interactor.BookmarkInteractor
import com.calnovo.sdk.domain.interactor.HtmlReaderInteractor
import com.calnovo.sdk.domain.interactor.HtmlReaderInteractorImpl
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.repository.ConfigurationRepository
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.common.SdkNavigator
import com.calnovo.sdk.presentation.dagger.PerActivity
import com.calnovo.sdk.presentation.reader.HtmlReaderPresenter
import com.calnovo.sdk.presentation.reader.view.HtmlReaderContract
import dagger.Module
import dagger.Provides

/**
 * Providers of the HTML (text mode) reader: the screen, the issue it shows, whether the stories end
 * with the thank-you-for-reading page and the story to open first.
 */
@Module
class HtmlReaderModule(
    private val view: HtmlReaderContract.View,
    private val issueInformation: IssueInformation,
    private val hasThankYouPage: Boolean,
    private val storyId: Int
) {

    /**
     * Returns the constructor's view, which reaches provideHtmlReaderPresenter as its contract
     * parameter.
     */
    @Provides @PerActivity
    fun provideHtmlReaderView(): HtmlReaderContract.View = view

    /**
     * The three repositories are not bound in this module, so the enclosing graph has to supply
     * them.
     */
    @Provides @PerActivity
    fun provideHtmlReaderInteractor(
        databaseRepository: DatabaseRepository,
        userRepository: UserRepository,
        configurationRepository: ConfigurationRepository
    ): HtmlReaderInteractor = HtmlReaderInteractorImpl(databaseRepository, userRepository, configurationRepository)

    /**
     * Binds an unqualified Boolean, so any Boolean requested from this graph resolves to this
     * flag.
     */
    @Provides @PerActivity
    fun provideHasThankYouPage(): Boolean = hasThankYouPage

    /**
     * hasThankYouPage here is the injected parameter, filled from the Boolean binding above, and
     * it shadows the field of the same name. issueInformation and storyId are read from fields.
     * The constructor arguments are positional and ordered differently from the parameters, so a
     * change must follow HtmlReaderPresenter's signature.
     */
    @Suppress("LongParameterList")
    @Provides @PerActivity
    fun provideHtmlReaderPresenter(
        contract: HtmlReaderContract.View,
        interactor: HtmlReaderInteractor,
        bookmarkInteractor: BookmarkInteractor,
        sdkNavigator: SdkNavigator,
        fileSystemRepository: FileSystemRepository,
        hasThankYouPage: Boolean,
        engineManager: CalnovoProEngine,
        calnovoAnalyticsRepository: Tracker,
        userRepository: UserRepository,
        coroutineDispatchers: CoroutineDispatchers
    ): HtmlReaderContract.ViewActions = HtmlReaderPresenter(
        issueInformation, contract, interactor, bookmarkInteractor, sdkNavigator, engineManager,
        hasThankYouPage, storyId, calnovoAnalyticsRepository, fileSystemRepository, userRepository,
        coroutineDispatchers
    )
}
