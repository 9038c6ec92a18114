/*
 * Builds the table-of-contents graph for an activity. The constructor's view is bound,
 * TocInteractorImpl combines the database repository with a TocMapper, and TocPresenter takes the
 * view, the interactor, the mapper and the coroutine dispatchers. Each binding is @PerActivity, so
 * within one component the presenter receives the same interactor instance that is injected
 * elsewhere.
 */
package com.calnovo.sdk.presentation.dagger.module

import app.coroutines.CoroutineDispatchers

import com.calnovo.sdk.data.database.mapper.TocMapper
import com.calnovo.sdk.domain.interactor.TocInteractor
import com.calnovo.sdk.domain.interactor.TocInteractorImpl
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.presentation.dagger.PerActivity
import com.calnovo.sdk.presentation.reader.view.TocContract
import com.calnovo.sdk.presentation.reader.view.custom.toc.TocPresenter

import dagger.Module
import dagger.Provides

@Module
class TocModule(private val tocView: TocContract.View) {

    @Provides @PerActivity
    @JvmName("provideTocView\$reader_release")
    internal fun provideTocView(): TocContract.View = tocView

    @Provides @PerActivity
    @JvmName("provideTocInteractor\$reader_release")
    internal fun provideTocInteractor(
        databaseRepository: DatabaseRepository,
        tocMapper: TocMapper
    ): TocInteractor =
        TocInteractorImpl(databaseRepository, tocMapper)

    /**
     * The presenter takes the same database-layer TocMapper that the interactor uses.
     */
    @Provides @PerActivity
    @JvmName("provideTocPresenter\$reader_release")
    internal fun provideTocPresenter(
        contract: TocContract.View,
        tocInteractor: TocInteractor,
        tocMapper: TocMapper,
        coroutineDispatchers: CoroutineDispatchers
    ): TocContract.ViewActions =
        TocPresenter(contract, tocInteractor, tocMapper, coroutineDispatchers)

}
