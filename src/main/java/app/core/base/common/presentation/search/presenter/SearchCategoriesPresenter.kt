package app.core.base.common.presentation.search.presenter

/**
 * The presenter of the category grid shown in the Search tab, under the name the grid uses.
 */
typealias SearchCategoriesPresenter = app.presentation.search.CategoriesPresenter
