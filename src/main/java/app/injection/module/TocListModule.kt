/*
 * Wires the table-of-contents screen. It exposes the view it was given, builds the interactor from
 * the search middleware and the tracker, and builds the presenter from that view, the interactor
 * and the SDK interactor. All three bindings are @PerView.
 */
package app.injection.module

import app.domain.interactor.CalnovoSdkInteractor
import app.domain.interactor.IssueTocRepository
import app.domain.interactor.IssueTocRepositoryImpl
import app.issue.detail.view.TocListPresenterContract
import app.issue.detail.view.TocView
import app.issue.presenter.TocListPresenter
import app.service.ApiSearchMiddlewareRepository
import app.tracking.api.Tracker
import dagger.Module
import dagger.Provides
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Wires the table-of-contents screen around the view it is built with.
 */
@Module
class TocListModule(private val view: TocView) {

    /**
     * Returns the constructor's view unchanged, which lets the presenter method and other
     * consumers take TocView from the graph.
     */
    @Provides
    @PerView
    internal fun provideView(): TocView = view

    @Provides
    @PerView
    internal fun provideTocListInteractor(
        apiSearchMiddlewareRepository: ApiSearchMiddlewareRepository,
        calnovoAnalyticsRepository: Tracker
    ): IssueTocRepository = IssueTocRepositoryImpl(apiSearchMiddlewareRepository, calnovoAnalyticsRepository)

    /**
     * The view arrives as a parameter from provideView, which returns the same object as the
     * field. The RxJava main-thread scheduler comes before the IO one, after the interactors.
     */
    @Provides
    @PerView
    internal fun provideTocListPresenter(
        view: TocView,
        tocListInteractor: IssueTocRepository,
        calnovoSdkInteractor: CalnovoSdkInteractor
    ): TocListPresenterContract = TocListPresenter(
        view,
        tocListInteractor,
        calnovoSdkInteractor,
        AndroidSchedulers.mainThread(),
        Schedulers.io()
    )
}
