package app.di.component

import search.fragment.SearchFragment

/**
 * Graph of the Search tab (built by SearchComponent).
 */
interface SearchInjector {
    fun inject(fragment: SearchFragment)
}
