/*
 * Builds the how-to-navigate presenter. A ReaderCustomizationInteractorImpl wrapping
 * UserRepository is bound per activity and handed, together with the constructor's view, to
 * HowToNavigatePresenter.
 */
package com.calnovo.sdk.presentation.dagger.module

import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractorImpl
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.dagger.PerActivity
import com.calnovo.sdk.presentation.reader.HowToNavigatePresenter
import com.calnovo.sdk.presentation.reader.view.HowToNavigateContract

import dagger.Module
import dagger.Provides

@Module
class HowToNavigateModule(private val view: HowToNavigateContract.View) {

    @Provides @PerActivity
    fun providesReaderCustomizationInteractor(userRepository: UserRepository): ReaderCustomizationInteractor =
        ReaderCustomizationInteractorImpl(userRepository)

    /**
     * The view comes from the module's constructor field, not from the graph.
     */
    @Provides @PerActivity
    fun provideHowToNavigatePresenter(readerCustomizationInteractor: ReaderCustomizationInteractor): HowToNavigateContract.ViewActions =
        HowToNavigatePresenter(view, readerCustomizationInteractor)
}
