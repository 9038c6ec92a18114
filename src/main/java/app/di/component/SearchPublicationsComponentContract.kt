package app.di.component

import app.search.view.PublicationsSearchFragment

/**
 * Graph of the publication results (built by SearchPublicationsComponent).
 */
interface SearchPublicationsComponentContract {
    fun inject(publicationsSearchFragment: PublicationsSearchFragment)
}
