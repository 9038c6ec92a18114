package app.home

/**
 * The home screen, as the fragments it hosts see it.
 */
interface HomeNavigator {

    /**
     * Called once the search fragment is ready, so a search waiting for it can run.
     */
    fun onSearchFragmentLoaded()
}
