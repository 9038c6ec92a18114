package app.init2

/**
 * Contract for performing app initialization routines.
 */
interface AppInitializer {
    /**
     * Execute the initialization procedure
     */
    fun initialize()
}
