/*
 * Loads categories into the categories view and hands category clicks to the navigator.
 * loadCategories shows a loading state, then subscribes to the provider so that the work runs on
 * subscribeOnScheduler and the view is called on observeOnScheduler. The subscription is passed to
 * addSubscription. Each emission and each error hides the loading state again.
 */
package app.presentation.search

import app.categories.view.CategoriesView
import app.domain.interactor.CategoryProvider
import app.navigation.Navigator
import app.ui.util.isNetworkError
import reader.presenter.BasePresenter
import rx.Scheduler
import rx.lang.kotlin.subscribeBy

class CategoriesPresenter(
        private val view: CategoriesView,
        private val categoriesInteractor: CategoryProvider,
        observeOnScheduler: Scheduler,
        subscribeOnScheduler: Scheduler,
        private val navigator: Navigator
) : BasePresenter(observeOnScheduler, subscribeOnScheduler), app.categories.view.CategoriesPresenter {

    override fun clickOnCategoryItem(view: Any, position: Int, categoryTitle: String) {
        navigator.navigateToCategoryIssueList(view, position, categoryTitle)
    }

    override fun loadCategories() {
        view.showLoadingCategories()
        addSubscription(categoriesInteractor
                .getCategories()
                .observeOn(observeOnScheduler)
                .subscribeOn(subscribeOnScheduler)
                .subscribeBy(onNext = { categories ->
                    view.showCategories(categories)
                    view.hideLoadingCategories()
                }, onError = { error ->
                    if (error.isNetworkError()) {
                        // Errors that isNetworkError recognises get the network message, and all
                        // other errors get the generic one.
                        view.onNetworkCategoriesError()
                    } else {
                        view.onUnexpectedCategoriesError()
                    }
                    view.hideLoadingCategories()
                }))
    }
}
