package app.di

/**
 * A screen that builds its own Dagger component and injects itself into it.
 */
interface ActivityInjectable {
    /**
     * Builds the screen's component and injects this screen. Call it before the first use of an
     * injected field.
     */
    fun initializeInjector()
}
