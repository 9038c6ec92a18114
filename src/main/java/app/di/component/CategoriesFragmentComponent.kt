package app.di.component

import app.categories.view.CategoriesFragment

/**
 * Graph of the category grid (built by DaggerCategoriesFragmentComponent).
 */
interface CategoriesFragmentComponent {
    fun inject(fragment: CategoriesFragment)
}
