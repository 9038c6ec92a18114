/*
 * Chooses between the category list and an empty view on the search screen, using
 * CategoryDisplayPolicy.
 */
package app.presentation.search

import app.domain.interactor.CategoryDisplayPolicy
import reader.presenter.BasePresenter
import rx.Scheduler
import search.fragment.SearchPresenterActions
import search.fragment.SearchScreen

class SearchPresenter(private val view: SearchScreen,
                      private val searchInteractor: CategoryDisplayPolicy,
                      observeOnScheduler: Scheduler,
                      subscribeOnScheduler: Scheduler
) : BasePresenter(observeOnScheduler, subscribeOnScheduler),
    SearchPresenterActions {

    override fun shouldShowCategories(showCategories: Boolean) {
        // The policy decides whether categories may appear at all. Only when it allows them does
        // the caller's flag reach the view, so the flag can never override the policy.
        if (searchInteractor.shouldShowCategories()) {
            view.showCategories(showCategories)
        } else {
            view.showEmptyView()
        }
    }
}
