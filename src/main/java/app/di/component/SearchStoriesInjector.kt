package app.di.component

import app.search.view.SearchStoriesFragment

/**
 * Graph of the story results (built by SearchStoriesComponent).
 */
interface SearchStoriesInjector {
    fun inject(fragment: SearchStoriesFragment)
}
