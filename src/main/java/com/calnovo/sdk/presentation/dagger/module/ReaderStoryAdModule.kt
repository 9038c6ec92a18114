/*
 * Dagger module for one ad page of the HTML reader, with each binding marked @PerFragment. It
 * returns the view it was constructed with. It builds the interactor from database, file-system
 * and user repositories, and the presenter from the view, that interactor and a FilesInteractor.
 * The module must be constructed with the page's view before a component can use it.
 */
package com.calnovo.sdk.presentation.dagger.module

import com.calnovo.sdk.domain.interactor.FilesInteractor
import com.calnovo.sdk.domain.interactor.StoryAdViewInteractor
import com.calnovo.sdk.domain.interactor.StoryAdViewInteractorImpl
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.dagger.PerFragment
import com.calnovo.sdk.presentation.reader.StoryAdViewPresenter
import com.calnovo.sdk.presentation.reader.view.StoryAdViewContract
import dagger.Module
import dagger.Provides

/**
 * Providers of one ad page of the HTML reader.
 */
@Module
class ReaderStoryAdModule(private val view: StoryAdViewContract.View) {

    /**
     * Returns the constructor's view, which reaches provideReaderStoryPresenter as its
     * contractInstance parameter.
     */
    @Provides @PerFragment
    fun provideReadAdView(): StoryAdViewContract.View = view

    /**
     * The three repositories are not bound in this module, so the graph it is installed in has to
     * supply them.
     */
    @Provides @PerFragment
    fun provideReaderStoryInteractor(
        databaseRepository: DatabaseRepository,
        fileSystemRepository: FileSystemRepository,
        userRepository: UserRepository
    ): StoryAdViewInteractor = StoryAdViewInteractorImpl(databaseRepository, fileSystemRepository, userRepository)

    /**
     * FilesInteractor is not bound here and comes from the enclosing graph, while the ad
     * interactor comes from the binding above.
     */
    @Provides @PerFragment
    fun provideReaderStoryPresenter(
        contractInstance: StoryAdViewContract.View,
        interactor: StoryAdViewInteractor,
        filesInteractor: FilesInteractor
    ): StoryAdViewContract.ViewActions = StoryAdViewPresenter(contractInstance, interactor, filesInteractor)
}
